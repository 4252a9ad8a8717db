// Stand-in backend (stubs/server): the real server can't be had; this part of the stand-in answers in its place.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 消息中心的操作：消息列表、删除消息、消息详情（查看后记为已读）；头头消息（别人对我的话题的评论、点赞）：
 * 新消息列表（取过即不再是新消息）、历史消息、清空。
 * 数据取自 seed.json 的 messages（按用户编号分开的 MessageInfo 列表）和 friendDynamics（按用户编号分开的 TouFriendDynamic 列表，isNew 标记新消息）。
 * isRead 按 App 的 MessageCenterAdapter 的读法："0" 不显示未读标记，其他值显示。
 */
final class MessageOperations {

	static final String MESSAGE_NOT_FOUND = "0201";

	private MessageOperations() {
	}

	static void register(StubServer server) {
		server.register("messageList", true, MessageOperations::messageList);
		server.register("deleteMessage", true, MessageOperations::deleteMessage);
		server.register("messageDetail", false, MessageOperations::messageDetail);
		server.register("touFriendDynamicList", true, MessageOperations::newDynamics);
		server.register("historyDynamicList", true, MessageOperations::historyDynamics);
		server.register("clearDynamicMessage", true, MessageOperations::clearDynamics);
	}

	/** 会话用户的消息；没有消息的用户得到一个新的空列表 */
	private static JSONArray messagesOf(Call call, String userId) {
		return call.store.list("messages", userId);
	}

	/** 未读消息数 */
	static int unread(JSONArray list) {
		int unread = 0;
		for (Object o : list) {
			unread += "0".equals(((JSONObject) o).getString("isRead")) ? 0 : 1;
		}
		return unread;
	}

	static JSONObject messageList(Call call) {
		JSONArray list = messagesOf(call, call.sessionUserId);
		JSONObject answer = Answers.ok("");
		answer.put("messageCount", String.valueOf(unread(list)));
		answer.put("messageList", list);
		return answer;
	}

	/** isDeleteAll 为 "true" 时删除全部，否则删除 messageId 这一条 */
	static JSONObject deleteMessage(Call call) {
		JSONArray list = messagesOf(call, call.sessionUserId);
		if ("true".equals(call.param("isDeleteAll"))) {
			list.clear();
			return Answers.ok("消息已清空");
		}
		JSONObject message = find(list, call.param("messageId"));
		if (message == null) {
			return Answers.error(MESSAGE_NOT_FOUND, "该消息不存在");
		}
		list.remove(message);
		return Answers.ok("消息已删除");
	}

	/** 消息详情；从推送打开时可能未登录（userID 为空），此时在所有用户的消息中查找，不改已读状态 */
	static JSONObject messageDetail(Call call) {
		String messageId = call.param("messageId");
		JSONObject message = null;
		if (call.sessionUserId != null && call.sessionUserId.equals(call.param("userID"))) {
			message = find(messagesOf(call, call.sessionUserId), messageId);
			if (message != null) {
				message.put("isRead", "0");
			}
		} else {
			for (Object list : call.store.data.getJSONObject("messages").values()) {
				message = message != null ? message : find((JSONArray) list, messageId);
			}
		}
		if (message == null) {
			return Answers.error(MESSAGE_NOT_FOUND, "该消息不存在");
		}
		JSONObject answer = Answers.ok("");
		answer.put("messageDetails", message);
		return answer;
	}

	private static JSONObject find(JSONArray list, String messageId) {
		return Store.find(list, "messageId", messageId);
	}

	/** 会话用户的头头消息，新的在前 */
	private static JSONArray dynamicsOf(Call call) {
		return call.store.list("friendDynamics", call.sessionUserId);
	}

	/** 新消息；返回后这些消息转为历史消息 */
	static JSONObject newDynamics(Call call) {
		JSONArray fresh = new JSONArray();
		for (Object o : dynamicsOf(call)) {
			JSONObject dynamic = (JSONObject) o;
			if (dynamic.getBooleanValue("isNew")) {
				fresh.add(dynamic.clone());
				dynamic.put("isNew", false);
			}
		}
		JSONObject answer = Answers.ok("");
		answer.put("newReplyDynamic", fresh);
		return answer;
	}

	/** 全部消息（新的和历史的） */
	static JSONObject historyDynamics(Call call) {
		JSONObject answer = Answers.ok("");
		answer.put("newReplyDynamic", dynamicsOf(call));
		return answer;
	}

	static JSONObject clearDynamics(Call call) {
		dynamicsOf(call).clear();
		return Answers.ok("消息已清空");
	}
}
