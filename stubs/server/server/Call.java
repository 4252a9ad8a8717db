package server;

import com.alibaba.fastjson.JSONObject;

/**
 * 一次已验签、已解密的请求：报文头、请求参数、会话用户和服务器状态。
 */
public class Call {

	/** 报文头 Message */
	public final JSONObject message;
	/** 请求参数（{"Request":{...}} 中的对象） */
	public final JSONObject params;
	/** 会话令牌对应的用户编号，未登录或令牌失效时为null */
	public final String sessionUserId;
	public final Store store;

	Call(JSONObject message, JSONObject params, String sessionUserId, Store store) {
		this.message = message;
		this.params = params;
		this.sessionUserId = sessionUserId;
		this.store = store;
	}

	/** 参数的字符串值（数字参数也按字符串取），缺省为"" */
	public String param(String key) {
		String value = params.getString(key);
		return value == null ? "" : value;
	}
}
