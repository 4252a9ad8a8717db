// Stand-in backend (stubs/server): the real server can't be had; this part of the stand-in answers in its place.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.privanex.access.security.MD5Util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 替身服务器的内存状态，启动时从种子文件（seed.json）读入。
 * data 保存种子文件的全部内容，各业务操作按自己的顶层键读写（如 "users"）。
 */
public class Store {

	/** 会话空闲超过此时长即失效 */
	static final long SESSION_IDLE_MILLIS = 30L * 60 * 1000;

	public final JSONObject data;
	private final Map<String, String> sessionUser = new HashMap<String, String>();
	private final Map<String, Long> sessionUsed = new HashMap<String, Long>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Set<String> verifiedMobiles = new HashSet<String>();
	private final SecureRandom random = new SecureRandom();
	private long nextUserId;

	public Store(String seedPath) throws IOException {
		data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
		long maxId = 10000000L;
		for (Object o : users()) {
			JSONObject user = (JSONObject) o;
			// 种子里的密码是明文，按App的方式加密后保存
			if (user.containsKey("password")) {
				user.put("loginPass", encryptPassword(user.getString("password")));
				user.remove("password");
			}
			maxId = Math.max(maxId, user.getLongValue("userID"));
		}
		nextUserId = maxId + 1;
	}

	/** App发送密码的形式：pwdEncrypt(MD5(明文)) */
	public static String encryptPassword(String plain) {
		return MD5Util.pwdEncrypt(MD5Util.getMD5EncryPack(plain.getBytes()));
	}

	public JSONArray users() {
		JSONArray users = data.getJSONArray("users");
		if (users == null) {
			users = new JSONArray();
			data.put("users", users);
		}
		return users;
	}

	/** 按字段值查找用户 */
	public JSONObject findUser(String field, String value) {
		return value == null || value.length() == 0 ? null : find(users(), field, value);
	}

	/** 列表中 field 的值等于 value 的第一项，没有时为 null */
	public static JSONObject find(JSONArray list, String field, String value) {
		for (Object o : list) {
			String v = ((JSONObject) o).getString(field);
			if (v != null && v.equals(value)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** 顶层对象 key（如按用户编号分开的数据），缺少时新建 */
	public JSONObject section(String key) {
		JSONObject section = data.getJSONObject(key);
		if (section == null) {
			section = new JSONObject();
			data.put(key, section);
		}
		return section;
	}

	/** 顶层对象 key 中编号 id 的列表，缺少时新建 */
	public JSONArray list(String key, String id) {
		JSONObject section = section(key);
		JSONArray list = section.getJSONArray(id);
		if (list == null) {
			list = new JSONArray();
			section.put(id, list);
		}
		return list;
	}

	/** 顶层对象 key 中编号 id 的列表，只读：缺少时为不存入的空列表 */
	public JSONArray readList(String key, String id) {
		JSONObject section = data.getJSONObject(key);
		JSONArray list = section == null ? null : section.getJSONArray(id);
		return list == null ? new JSONArray() : list;
	}

	/** 顶层对象 key 中编号 id 的对象，缺少时按 defaults（JSON文本）新建 */
	public JSONObject entry(String key, String id, String defaults) {
		JSONObject section = section(key);
		JSONObject entry = section.getJSONObject(id);
		if (entry == null) {
			entry = JSON.parseObject(defaults);
			section.put(id, entry);
		}
		return entry;
	}

	public JSONObject addUser(String mobile, String loginPass, String nickName, String wechatId) {
		JSONObject user = new JSONObject();
		user.put("userID", String.valueOf(nextUserId++));
		user.put("mobile", mobile);
		user.put("loginPass", loginPass);
		user.put("nickName", nickName);
		user.put("wechatId", wechatId);
		JSONObject properties = data.getJSONObject("newUserProperties");
		user.put("properties", properties == null ? new JSONObject() : properties.clone());
		users().add(user);
		return user;
	}

	/** 新会话，返回令牌 */
	public String openSession(String userId) {
		String token = UUID.randomUUID().toString().replace("-", "");
		sessionUser.put(token, userId);
		sessionUsed.put(token, System.currentTimeMillis());
		return token;
	}

	/** 令牌对应的用户编号；令牌未知或已过期返回null */
	public String sessionUser(String token) {
		Long used = token == null ? null : sessionUsed.get(token);
		if (used == null) {
			return null;
		}
		long now = System.currentTimeMillis();
		if (now - used > SESSION_IDLE_MILLIS) {
			closeSession(token);
			return null;
		}
		sessionUsed.put(token, now);
		return sessionUser.get(token);
	}

	public void closeSession(String token) {
		sessionUser.remove(token);
		sessionUsed.remove(token);
	}

	/** 生成短信验证码；替身服务器不发短信，只在标准输出打印 */
	public String sendSmsCode(String mobile, String smsType) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(mobile, code);
		System.out.println("[stub-server] SMS to " + mobile + " (smsType " + smsType + "): " + code);
		return code;
	}

	/** 校验短信验证码，成功后该手机号记为已验证，验证码作废 */
	public boolean checkSmsCode(String mobile, String code) {
		String expected = smsCodes.get(mobile);
		if (expected == null || !expected.equals(code)) {
			return false;
		}
		smsCodes.remove(mobile);
		verifiedMobiles.add(mobile);
		return true;
	}

	public boolean isMobileVerified(String mobile) {
		return verifiedMobiles.contains(mobile);
	}
}
