// Stand-in backend (stubs/server): the real server can't be had; this part of the stand-in answers in its place.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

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

	/** 整数参数，不是整数时为 fallback */
	public int number(String key, int fallback) {
		try {
			return Integer.parseInt(param(key));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** 参数 key 中的用户编号须是会话用户，返回该用户；否则 null */
	public JSONObject self(String key) {
		String id = param(key);
		return id.equals(sessionUserId) ? store.findUser("userID", id) : null;
	}

	/** 按参数 indexKey（页码，缺省1）、sizeKey（每页条数，缺省15）取一页 */
	public JSONArray page(List<?> all, String indexKey, String sizeKey) {
		return page(all, number(indexKey, 1), number(sizeKey, 15));
	}

	/** 取一页：页码和每页条数从1起（小于1按1算），超出末页为空 */
	public static JSONArray page(List<?> all, int index, int size) {
		size = Math.max(1, size);
		int start = (Math.max(1, index) - 1) * size;
		return new JSONArray(new ArrayList<Object>(all.subList(Math.min(start, all.size()), Math.min(start + size, all.size()))));
	}
}
