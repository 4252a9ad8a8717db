/*
 * Lazily created singleton that maps integer codes to user-facing text. It has helpers to read the
 * code and the text from a one-entry result map. getMessage falls back to the network message for
 * any code without an entry.
 */
package com.privanex.network;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

/**
 * 错误码及错误提示
 */
public class ErrorMessages {

	/** 请求成功 */
	public static final int HTTP_OK = 200;
	/** 网络连接失败 */
	public static final int ERR_NETWORK = 100;
	/** 报文加密失败 */
	public static final int ERR_ENCRYPT = 901;
	/** 报文签名失败 */
	public static final int ERR_SIGN = 902;
	/** 返回报文验签失败 */
	public static final int ERR_VERIFY = 903;
	/** 返回报文解密失败 */
	public static final int ERR_DECRYPT = 904;
	/** 请求异常 */
	public static final int ERR_EXCEPTION = 905;
	/** 系统异常 */
	public static final int ERR_SYSTEM = 906;
	/** 业务错误：按返回的标题和信息弹框提示 */
	public static final int ERR_LOCAL_GENERAL = 2000;
	/** 登录已失效，需重新登录 */
	public static final int PORT_SECONDARY = 2001;

	/**
	 * Created on the first getInstance call; the synchronized method stops two threads from each
	 * building one.
	 */
	private static ErrorMessages mInstance = null;

	@SuppressLint("UseSparseArrays")
	private final Map<Integer, String> messages = new HashMap<Integer, String>();

	private ErrorMessages() {
		messages.put(ERR_NETWORK, "网络连接失败，请检查网络后重试");
		messages.put(ERR_ENCRYPT, "报文加密失败");
		messages.put(ERR_SIGN, "报文签名失败");
		messages.put(ERR_VERIFY, "返回报文验签失败");
		messages.put(ERR_DECRYPT, "返回报文解密失败");
		messages.put(ERR_EXCEPTION, "网络请求异常，请稍后重试");
		messages.put(ERR_SYSTEM, "系统异常，请稍后重试");
		messages.put(ERR_LOCAL_GENERAL, "操作失败");
		messages.put(PORT_SECONDARY, "登录已失效，请重新登录");
	}

	public static synchronized ErrorMessages getInstance() {
		if (mInstance == null) {
			mInstance = new ErrorMessages();
		}
		return mInstance;
	}

	/** 错误码对应的提示，未知错误码按网络连接失败提示 */
	public String getMessage(int code) {
		String message = messages.get(code);
		// HTTP_OK has no entry, so getMessage(200), or a server status such as 500, also returns
		// the network text.
		return message != null ? message : messages.get(ERR_NETWORK);
	}

	/** 结果表（只有一项）中的错误码 */
	public int getCode(HashMap<Integer, String> result) {
		// Returns the first key; an empty map throws NoSuchElementException, and with several
		// entries the HashMap order decides which key is returned.
		return result.keySet().iterator().next();
	}

	/** 结果表（只有一项）中的错误信息 */
	public String getMessageText(HashMap<Integer, String> result) {
		return result.values().iterator().next();
	}
}
