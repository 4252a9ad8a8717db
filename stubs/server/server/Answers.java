// Stand-in backend (stubs/server): the real server can't be had; this part of the stand-in answers in its place.
package server;

import com.alibaba.fastjson.JSONObject;

/**
 * 业务返回码及返回对象。成功码、无数据码与App的 Settings.onResponseSuccess / onResponseEmptyData 一致，
 * 登录失效码与 ErrorMessages.PORT_SECONDARY 一致。
 */
public final class Answers {

	public static final String SUCCESS = "0000";
	public static final String EMPTY_DATA = "0003";
	/** 登录已失效，App据此要求重新登录 */
	public static final String TOKEN_EXPIRED = "2001";

	public static final String WRONG_PASSWORD = "1001";
	public static final String USER_NOT_FOUND = "1002";
	public static final String SMS_CODE_WRONG = "1003";
	public static final String MOBILE_NOT_VERIFIED = "1004";
	public static final String NICKNAME_TAKEN = "1005";
	public static final String CERT_NO_TAKEN = "1006";
	public static final String BAD_PARAMS = "1007";
	public static final String PHONE_REGISTERED = "9999";

	public static final String BAD_SIGNATURE = "1901";
	public static final String BAD_PACKAGE = "1902";
	public static final String UNKNOWN_OPERATION = "1904";

	private Answers() {
	}

	public static JSONObject ok(String message) {
		return error(SUCCESS, message);
	}

	/** 登录已失效 */
	public static JSONObject expired() {
		return error(TOKEN_EXPIRED, "登录已失效，请重新登录");
	}

	public static JSONObject error(String code, String message) {
		JSONObject answer = new JSONObject();
		answer.put("errorCode", code);
		answer.put("errorMessage", message);
		answer.put("errortitle", "");
		return answer;
	}
}
