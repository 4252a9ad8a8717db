// Stand-in backend (stubs/server): the real server can't be had; this part of the stand-in answers in its place.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * 账户类操作：唯一性校验、短信验证码、注册、登录（返回令牌）、微信登录、退出、用户属性、找回登录/交易密码。
 * businType 与 App 的 Settings.getAPIAddress() 中的一致。
 */
final class AccountOperations {

	private AccountOperations() {
	}

	static void register(StubServer server) {
		server.register("only", false, AccountOperations::only);
		server.register("getVerification", false, AccountOperations::sendSmsCode);
		server.register("verification", false, AccountOperations::checkSmsCode);
		server.register("registerUser", false, AccountOperations::registerUser);
		server.register("userLogin", false, AccountOperations::login);
		server.register("wechatLogin", false, AccountOperations::wechatLogin);
		server.register("logout", false, AccountOperations::logout);
		server.register("tongDunLoginRegister", false, AccountOperations::tongDun);
		server.register("userPropertyInfos", true, AccountOperations::userProperties);
		server.register("findPasswordOneStep", false, AccountOperations::findPasswordOneStep);
		server.register("findPasswordTwoStep", false, AccountOperations::findPasswordTwoStep);
		server.register("findPasswordThreeStep", false, AccountOperations::findPasswordThreeStep);
	}

	/** 唯一性校验：keyGroup 为 existPhone / existNickName / existCertNo，keycode 为待查的值 */
	static JSONObject only(Call call) {
		String group = call.param("keyGroup");
		String value = call.param("keycode");
		if ("existPhone".equals(group)) {
			if (call.store.findUser("mobile", value) != null) {
				return Answers.error(Answers.PHONE_REGISTERED, "该手机号已注册，请直接登录");
			}
			return codeGroup(Answers.ok("手机号可以注册"), group, group, true);
		} else if ("existNickName".equals(group)) {
			// App 读 list[0].value，"true" 为可用，否则把 list[0].keyGroup 作为提示
			if (call.store.findUser("nickName", value) != null) {
				return codeGroup(Answers.ok("昵称已被使用"), group, "该昵称已被使用，请换一个", false);
			}
			return codeGroup(Answers.ok("昵称可以使用"), group, group, true);
		} else if ("existCertNo".equals(group)) {
			if (call.store.findUser("certNo", value) != null) {
				return Answers.error(Answers.CERT_NO_TAKEN, "该身份证号已被使用");
			}
			return codeGroup(Answers.ok("身份证号可以使用"), group, group, true);
		}
		return Answers.error(Answers.BAD_PARAMS, "不支持的校验类型：" + group);
	}

	private static JSONObject codeGroup(JSONObject answer, String code, String keyGroup, boolean free) {
		JSONObject item = new JSONObject();
		item.put("code", code);
		item.put("keyGroup", keyGroup);
		item.put("value", String.valueOf(free));
		JSONArray list = new JSONArray();
		list.add(item);
		answer.put("list", list);
		return answer;
	}

	/** 发送短信验证码（打印到标准输出） */
	static JSONObject sendSmsCode(Call call) {
		String mobile = call.param("mobile");
		if (!mobile.matches("1\\d{10}")) {
			return Answers.error(Answers.BAD_PARAMS, "请输入正确的手机号");
		}
		call.store.sendSmsCode(mobile, call.param("smsType"));
		return Answers.ok("验证码已发送");
	}

	static JSONObject checkSmsCode(Call call) {
		if (!call.store.checkSmsCode(call.param("mobile"), call.param("vcode"))) {
			return Answers.error(Answers.SMS_CODE_WRONG, "验证码错误");
		}
		return Answers.ok("验证成功");
	}

	/** 注册：手机号须先通过短信验证，手机号、昵称不能重复 */
	static JSONObject registerUser(Call call) {
		String mobile = call.param("mobile");
		String nickName = call.param("nickName");
		String loginPass = call.param("loginPass");
		if (!call.store.isMobileVerified(mobile)) {
			return Answers.error(Answers.MOBILE_NOT_VERIFIED, "请先验证手机号");
		}
		if (call.store.findUser("mobile", mobile) != null) {
			return Answers.error(Answers.PHONE_REGISTERED, "该手机号已注册，请直接登录");
		}
		if (nickName.length() > 0 && call.store.findUser("nickName", nickName) != null) {
			return Answers.error(Answers.NICKNAME_TAKEN, "该昵称已被使用");
		}
		if (loginPass.length() == 0) {
			return Answers.error(Answers.BAD_PARAMS, "密码不能为空");
		}
		JSONObject user = call.store.addUser(mobile, loginPass, nickName, call.param("wechatId"));
		JSONObject answer = Answers.ok("注册成功");
		answer.put("userID", user.getString("userID"));
		return answer;
	}

	/** 登录：password 为 pwdEncrypt(MD5(密码))；成功返回 userID 和新令牌 sstoken */
	static JSONObject login(Call call) {
		JSONObject user = call.store.findUser("mobile", call.param("mobile"));
		if (user == null) {
			return Answers.error(Answers.USER_NOT_FOUND, "该手机号尚未注册");
		}
		if (!call.param("password").equals(user.getString("loginPass"))) {
			return Answers.error(Answers.WRONG_PASSWORD, "手机号或密码错误");
		}
		if (call.param("wechatId").length() > 0) {
			user.put("wechatId", call.param("wechatId"));
		}
		return session(Answers.ok("登录成功"), call.store, user);
	}

	private static JSONObject session(JSONObject answer, Store store, JSONObject user) {
		answer.put("userID", user.getString("userID"));
		answer.put("sstoken", store.openSession(user.getString("userID")));
		return answer;
	}

	/** 微信登录：已绑定 → YES00 和令牌；未绑定 → NO01 */
	static JSONObject wechatLogin(Call call) {
		String wechatId = call.param("wechatId");
		JSONObject user = call.store.findUser("wechatId", wechatId);
		JSONObject relation = new JSONObject();
		relation.put("wechatId", wechatId);
		if (user == null) {
			relation.put("message", "NO01");
		} else {
			relation.put("message", "YES00");
			relation.put("userId", user.getString("userID"));
			relation.put("mobile", user.getString("mobile"));
			relation.put("sStoken", call.store.openSession(user.getString("userID")));
		}
		JSONObject answer = Answers.ok("");
		answer.put("weChatRelation", relation);
		return answer;
	}

	static JSONObject logout(Call call) {
		call.store.closeSession(call.message.getString("sstoken"));
		return Answers.ok("已退出登录");
	}

	/** 风控事件上报：替身服务器只应答 */
	static JSONObject tongDun(Call call) {
		return Answers.ok("");
	}

	/** 用户属性：keyCode 为空返回全部，否则只返回该项 */
	static JSONObject userProperties(Call call) {
		JSONObject user = call.store.findUser("userID", call.param("userID"));
		if (user == null) {
			return Answers.error(Answers.USER_NOT_FOUND, "用户不存在");
		}
		String keyCode = call.param("keyCode");
		JSONObject properties = user.getJSONObject("properties");
		JSONArray list = new JSONArray();
		if (properties != null) {
			for (Map.Entry<String, Object> entry : properties.entrySet()) {
				if (keyCode.length() == 0 || keyCode.equals(entry.getKey())) {
					JSONObject item = new JSONObject();
					item.put("code", entry.getKey());
					item.put("value", String.valueOf(entry.getValue()));
					list.add(item);
				}
			}
		}
		JSONObject answer = Answers.ok("");
		answer.put("list", list);
		return answer;
	}

	/** 找回密码第一步答复：已实名的用户还须核对身份（第二步） */
	static final String IDENTITY_NEEDED = "0001";
	static final String IDENTITY_WRONG = "1008";

	/** 找回密码的进度：手机号 → "identity"（待核对身份）或 "ready"（可设新密码），保存在 data 的 passwordResets */
	private static JSONObject passwordResets(Store store) {
		return store.section("passwordResets");
	}

	/** 找回密码进度为 stage 的用户（按参数 mobile），否则 null */
	private static JSONObject resetting(Call call, String stage) {
		String mobile = call.param("mobile");
		JSONObject user = call.store.findUser("mobile", mobile);
		return user != null && stage.equals(passwordResets(call.store).getString(mobile)) ? user : null;
	}

	/** 找回密码第一步：校验短信验证码（smsType 0 登录密码、5 交易密码） */
	static JSONObject findPasswordOneStep(Call call) {
		String mobile = call.param("mobile");
		JSONObject user = call.store.findUser("mobile", mobile);
		if (user == null) {
			return Answers.error(Answers.USER_NOT_FOUND, "该手机号尚未注册");
		}
		if (!call.store.checkSmsCode(mobile, call.param("vcode"))) {
			return Answers.error(Answers.SMS_CODE_WRONG, "验证码错误");
		}
		if (user.getString("certNo") != null && user.getString("certNo").length() > 0) {
			passwordResets(call.store).put(mobile, "identity");
			return Answers.error(IDENTITY_NEEDED, "请核对您的身份信息");
		}
		passwordResets(call.store).put(mobile, "ready");
		return Answers.ok("验证成功");
	}

	/** 找回密码第二步：姓名和身份证号须与实名信息一致 */
	static JSONObject findPasswordTwoStep(Call call) {
		String mobile = call.param("mobile");
		JSONObject user = resetting(call, "identity");
		if (user == null) {
			return Answers.error(Answers.MOBILE_NOT_VERIFIED, "请先验证手机号");
		}
		if (!call.param("certNo").equalsIgnoreCase(user.getString("certNo")) || !call.param("reallyName").equals(user.getString("realName"))) {
			return Answers.error(IDENTITY_WRONG, "姓名或身份证号不正确");
		}
		passwordResets(call.store).put(mobile, "ready");
		return Answers.ok("身份验证成功");
	}

	/** 找回密码第三步：smsType 0 的新登录密码为明文，5 的新交易密码已加密 */
	static JSONObject findPasswordThreeStep(Call call) {
		String mobile = call.param("mobile");
		JSONObject user = resetting(call, "ready");
		if (user == null) {
			return Answers.error(Answers.MOBILE_NOT_VERIFIED, "请先验证手机号");
		}
		String password = call.param("newLoginPassword");
		if (password.length() == 0 || !password.equals(call.param("confirmLoginPassword"))) {
			return Answers.error(Answers.BAD_PARAMS, "两次输入的密码不一致");
		}
		if ("5".equals(call.param("smsType"))) {
			user.put("transPwd", password);
		} else {
			user.put("loginPass", Store.encryptPassword(password));
		}
		passwordResets(call.store).remove(mobile);
		return Answers.ok("密码重置成功，请牢记新密码");
	}
}
