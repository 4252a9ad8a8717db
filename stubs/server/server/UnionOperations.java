// Stand-in backend (stubs/server): the real server can't be had; this part of the stand-in answers in its place.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 公会类操作：公会列表、详情、改图标、创建权限、创建、加入、成员操作（退出、踢出），
 * 我的公会话题列表、置顶、删除、评论、评论列表、点赞、点赞列表。
 * 数据取自 seed.json 的 unions（成员为 members 中的用户编号）和 unionTopics；
 * 用户的公会状态保存在 users[].properties 的 getUnionID、getUnionName、isleader（App 经 userPropertyInfos 读取）。
 */
final class UnionOperations {

	/** 创建公会：须先实名认证（开户） */
	static final String NEED_REAL_NAME = "0106";
	/** 创建公会：资产不足，须先充值 */
	static final String NEED_DEPOSIT = "0107";
	/** 加入公会：已加入公会 */
	static final String ALREADY_IN_UNION = "0007";
	/** 加入公会：公会人数已满 */
	static final String UNION_FULL = "0008";
	static final String UNION_NOT_FOUND = "0101";
	static final String NAME_TAKEN = "0102";
	static final String NOT_ALLOWED = "0103";
	static final String TOPIC_NOT_FOUND = "0104";
	/** 创建公会所需的最低总资产 */
	static final double CREATE_MIN_ASSET = 10000;

	private UnionOperations() {
	}

	static void register(StubServer server) {
		server.register("unionList", false, UnionOperations::unionList);
		server.register("unionDetailInfo", false, UnionOperations::unionDetail);
		server.register("unionIcon", true, UnionOperations::unionIcon);
		server.register("createUnionPower", true, UnionOperations::createUnionPower);
		server.register("createUnion", true, UnionOperations::createUnion);
		server.register("joinUnion", true, UnionOperations::joinUnion);
		server.register("unionOperate", true, UnionOperations::unionOperate);
		server.register("lastestInviteList", true, UnionOperations::inviteList);
		server.register("personUnionTopicList", false, UnionOperations::topicList);
		server.register("unionTopicPulltop", true, UnionOperations::pulltop);
		server.register("topicDelInfo", true, UnionOperations::deleteTopic);
		server.register("topicCommentInfo", true, UnionOperations::comment);
		server.register("reviewInfo", false, UnionOperations::comments);
		server.register("praiseInfo", true, UnionOperations::praise);
		server.register("topicPraiseList", false, UnionOperations::praiseList);
		server.register("productSearch", false, UnionOperations::productSearch);
	}

	static JSONArray unions(Store store) {
		return store.data.getJSONArray("unions");
	}

	static JSONObject findUnion(Store store, String unionId) {
		return Store.find(unions(store), "unionId", unionId);
	}

	private static JSONObject findTopic(Store store, String topicId) {
		return Store.find(store.data.getJSONArray("unionTopics"), "topicId", topicId);
	}

	/**
	 * 评论或点赞目标的列表：公会话题存在话题内（comments / praisers），
	 * 其他目标（如产品评论 targetType 06 的基金代码）存在 seed 之外新建的 reviews / praises 中，按 targetId 分开
	 */
	private static JSONArray targetList(Store store, String targetId, String topicKey, String otherKey) {
		JSONObject topic = findTopic(store, targetId);
		if (topic != null) {
			return topic.getJSONArray(topicKey);
		}
		return store.list(otherKey, targetId);
	}

	private static String unionOf(JSONObject user) {
		String unionId = user == null ? null : user.getJSONObject("properties").getString("getUnionID");
		return unionId == null ? "" : unionId;
	}

	/** 写入用户属性中的公会状态（App 通过用户属性得知自己所在公会和是否会长） */
	static void setMembership(JSONObject user, JSONObject union, boolean leader) {
		if (user == null) {
			return;
		}
		JSONObject properties = user.getJSONObject("properties");
		properties.put("getUnionID", union == null ? "" : union.getString("unionId"));
		properties.put("getUnionName", union == null ? "" : union.getString("unionName"));
		properties.put("isleader", String.valueOf(leader));
	}

	/** 列表项与详情共用的公会字段（UnionInfo） */
	private static JSONObject unionInfo(JSONObject union) {
		JSONObject info = new JSONObject();
		for (String key : new String[] { "unionId", "unionName", "unionIcon", "customerNo", "nickname", "icon", "grade",
				"unionAphorism", "createDate", "assetRank", "assetRankOrder", "limitMemberNum" }) {
			info.put(key, union.get(key));
		}
		int members = union.getJSONArray("members").size();
		info.put("memberNum", String.valueOf(members));
		info.put("member", members + "/" + union.getIntValue("limitMemberNum"));
		return info;
	}

	/** sortType 01 全部、02 我加入的；按总资产排序，sortBy 0 降序 1 升序；startPage/pageRows 分页 */
	static JSONObject unionList(Call call) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		String mine = unionOf(call.store.findUser("userID", call.sessionUserId));
		for (Object o : unions(call.store)) {
			JSONObject union = (JSONObject) o;
			if (!"02".equals(call.param("sortType")) || union.getString("unionId").equals(mine)) {
				list.add(union);
			}
		}
		Comparator<JSONObject> byAsset = Comparator.comparingDouble(u -> u.getDoubleValue("assetRank"));
		Collections.sort(list, "1".equals(call.param("sortBy")) ? byAsset : byAsset.reversed());
		JSONArray page = new JSONArray();
		for (Object union : call.page(list, "startPage", "pageRows")) {
			page.add(unionInfo((JSONObject) union));
		}
		JSONObject answer = Answers.ok("");
		answer.put("lstUnionsListData", page);
		return answer;
	}

	static JSONObject unionDetail(Call call) {
		JSONObject union = findUnion(call.store, call.param("unionsID"));
		if (union == null) {
			return Answers.error(UNION_NOT_FOUND, "该公会不存在");
		}
		JSONObject answer = Answers.ok("");
		answer.put("unionsInfos", unionInfo(union));
		return answer;
	}

	/** 会长修改公会图标 */
	static JSONObject unionIcon(Call call) {
		JSONObject union = findUnion(call.store, call.param("unionId"));
		if (union == null || !union.getString("customerNo").equals(call.sessionUserId)) {
			return Answers.error(NOT_ALLOWED, "只有会长可以修改公会图标");
		}
		union.put("unionIcon", call.param("unionIcon"));
		return Answers.ok("公会图标修改成功");
	}

	/** 创建公会的条件：未加入公会、已实名开户、总资产不低于 CREATE_MIN_ASSET（资产取自 seed 的 assets） */
	static JSONObject createUnionPower(Call call) {
		JSONObject user = call.store.findUser("userID", call.sessionUserId);
		if (unionOf(user).length() > 0) {
			return Answers.error(ALREADY_IN_UNION, "您已加入公会，不能再创建公会");
		}
		if (!"true".equals(user.getJSONObject("properties").getString("isOpen"))) {
			return Answers.error(NEED_REAL_NAME, "创建公会须先完成实名认证，详询客服");
		}
		JSONObject assets = call.store.data.getJSONObject("assets");
		JSONObject mine = assets == null ? null : assets.getJSONObject(call.sessionUserId);
		if (mine == null || mine.getDoubleValue("totalAsset") < CREATE_MIN_ASSET) {
			return Answers.error(NEED_DEPOSIT, "总资产满1万元才能创建公会，请先充值");
		}
		return Answers.ok("");
	}

	/** 创建公会：创建人成为会长 */
	static JSONObject createUnion(Call call) {
		JSONObject user = call.store.findUser("userID", call.sessionUserId);
		String name = call.param("unionName");
		if (unionOf(user).length() > 0) {
			return Answers.error(ALREADY_IN_UNION, "您已加入公会，不能再创建公会");
		}
		if (name.length() == 0) {
			return Answers.error(Answers.BAD_PARAMS, "公会名称不能为空");
		}
		for (Object o : unions(call.store)) {
			if (((JSONObject) o).getString("unionName").equals(name)) {
				return Answers.error(NAME_TAKEN, "该公会名称已被使用");
			}
		}
		long next = 20000001;
		for (Object o : unions(call.store)) {
			next = Math.max(next, ((JSONObject) o).getLongValue("unionId") + 1);
		}
		JSONObject union = new JSONObject();
		union.put("unionId", String.valueOf(next));
		union.put("unionName", name);
		union.put("unionIcon", call.param("unionIcon"));
		union.put("customerNo", user.getString("userID"));
		union.put("nickname", user.getString("nickName"));
		union.put("icon", "");
		union.put("grade", "1");
		union.put("unionAphorism", call.param("unionAphorism"));
		union.put("createDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		union.put("assetRank", "0.00");
		union.put("assetRankOrder", String.valueOf(unions(call.store).size() + 1));
		union.put("limitMemberNum", 50);
		JSONArray members = new JSONArray();
		members.add(user.getString("userID"));
		union.put("members", members);
		unions(call.store).add(union);
		setMembership(user, union, true);
		JSONObject answer = Answers.ok("公会创建成功");
		answer.put("unionId", union.getString("unionId"));
		return answer;
	}

	/** 申请人 customerNo 加入公会 unionsID；inviterCustomerNo 为会长本人时是邀请 customerNo 加入，存为待处理的邀请 */
	static JSONObject joinUnion(Call call) {
		JSONObject user = call.store.findUser("userID", call.param("customerNo"));
		JSONObject union = findUnion(call.store, call.param("unionsID"));
		if (call.param("inviterCustomerNo").length() > 0) {
			return invite(call, user, union);
		}
		if (user == null || !user.getString("userID").equals(call.sessionUserId)) {
			return Answers.error(NOT_ALLOWED, "只能为自己申请加入公会");
		}
		if (union == null) {
			return Answers.error(UNION_NOT_FOUND, "该公会不存在");
		}
		if (unionOf(user).length() > 0) {
			return Answers.error(ALREADY_IN_UNION, "您已加入公会，请先退出原公会");
		}
		JSONArray members = union.getJSONArray("members");
		if (members.size() >= union.getIntValue("limitMemberNum")) {
			return Answers.error(UNION_FULL, "该公会人数已满");
		}
		members.add(user.getString("userID"));
		setMembership(user, union, false);
		return Answers.ok("已加入" + union.getString("unionName"));
	}

	/** 会长（会话用户 inviterCustomerNo）邀请 user 加入自己的公会：存入 unionInvites 中被邀请人的列表 */
	private static JSONObject invite(Call call, JSONObject user, JSONObject union) {
		if (call.self("inviterCustomerNo") == null || union == null || !union.getString("customerNo").equals(call.sessionUserId)) {
			return Answers.error(NOT_ALLOWED, "只有会长可以邀请加入公会");
		}
		if (user == null) {
			return Answers.error(Answers.USER_NOT_FOUND, "该用户不存在");
		}
		if (unionOf(user).length() > 0) {
			return Answers.error(ALREADY_IN_UNION, "该用户已加入公会");
		}
		JSONArray invites = call.store.list("unionInvites", user.getString("userID"));
		invites.remove(Store.find(invites, "unionId", union.getString("unionId")));
		JSONObject invitation = new JSONObject();
		invitation.put("unionId", union.getString("unionId"));
		invitation.put("invitrNo", call.sessionUserId);
		invitation.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		invites.add(0, invitation);
		return Answers.ok("邀请已发送");
	}

	/** 邀请我（customerNo）加入公会的记录（LastestInviteInfo，customerNo/nickname 为邀请人） */
	static JSONObject inviteList(Call call) {
		JSONObject me = call.self("customerNo");
		if (me == null) {
			return Answers.error(NOT_ALLOWED, "只能查看自己的邀请");
		}
		JSONArray list = new JSONArray();
		for (Object o : call.store.readList("unionInvites", me.getString("userID"))) {
			JSONObject invitation = (JSONObject) o;
			JSONObject union = findUnion(call.store, invitation.getString("unionId"));
			JSONObject inviter = call.store.findUser("userID", invitation.getString("invitrNo"));
			if (union == null || inviter == null) {
				continue;
			}
			JSONObject info = new JSONObject();
			info.put("id", union.getString("unionId") + "-" + me.getString("userID"));
			info.put("unionId", union.getString("unionId"));
			info.put("unionName", union.getString("unionName"));
			info.put("unionIcon", union.getString("unionIcon"));
			info.put("unionPos", union.getString("customerNo").equals(inviter.getString("userID")) ? "1" : "0");
			info.put("customerNo", inviter.getString("userID"));
			info.put("invitrNo", inviter.getString("userID"));
			info.put("nickname", inviter.getString("nickName"));
			info.put("customerName", inviter.getString("nickName"));
			info.put("headerImg", union.getString("icon"));
			info.put("signature", "");
			info.put("yield", "");
			info.put("status", "0");
			info.put("createTime", invitation.getString("createTime"));
			info.put("updateTime", invitation.getString("createTime"));
			list.add(info);
		}
		JSONObject answer = Answers.ok("");
		answer.put("inviteList", list);
		return answer;
	}

	/** 被邀请人（会话用户）type 1 接受、2 拒绝公会 unionsID 的邀请 */
	private static JSONObject answerInvite(Call call, JSONObject union, String type) {
		JSONObject me = call.self("customerNo");
		JSONArray invites = me == null ? new JSONArray() : call.store.readList("unionInvites", me.getString("userID"));
		JSONObject invitation = Store.find(invites, "unionId", union.getString("unionId"));
		if (invitation == null) {
			return Answers.error(NOT_ALLOWED, "该邀请已处理");
		}
		if ("2".equals(type)) {
			invites.remove(invitation);
			return Answers.ok("已拒绝邀请");
		}
		if (unionOf(me).length() > 0) {
			return Answers.error(ALREADY_IN_UNION, "您已加入公会，请先退出原公会");
		}
		JSONArray members = union.getJSONArray("members");
		if (members.size() >= union.getIntValue("limitMemberNum")) {
			return Answers.error(UNION_FULL, "该公会人数已满");
		}
		invites.remove(invitation);
		members.add(me.getString("userID"));
		setMembership(me, union, false);
		return Answers.ok("已加入" + union.getString("unionName"));
	}

	/** inviterType 02 时 type 1/2 为被邀请人接受/拒绝邀请；type 3 退出（会长不能退出）、4 会长踢出成员 inviterCustomerNo */
	static JSONObject unionOperate(Call call) {
		JSONObject union = findUnion(call.store, call.param("unionsID"));
		if (union == null) {
			return Answers.error(UNION_NOT_FOUND, "该公会不存在");
		}
		String type = call.param("type");
		if ("02".equals(call.param("inviterType")) && ("1".equals(type) || "2".equals(type))) {
			return answerInvite(call, union, type);
		}
		String leader = union.getString("customerNo");
		String target;
		if ("3".equals(type)) {
			target = call.sessionUserId;
			if (leader.equals(target)) {
				return Answers.error(NOT_ALLOWED, "会长不能退出公会");
			}
		} else if ("4".equals(type)) {
			target = call.param("inviterCustomerNo");
			if (!leader.equals(call.sessionUserId) || leader.equals(target)) {
				return Answers.error(NOT_ALLOWED, "只有会长可以移除成员");
			}
		} else {
			return Answers.error(Answers.BAD_PARAMS, "不支持的操作类型：" + type);
		}
		if (!union.getJSONArray("members").remove(target)) {
			return Answers.error(NOT_ALLOWED, "该用户不是公会成员");
		}
		setMembership(call.store.findUser("userID", target), null, false);
		return Answers.ok("3".equals(type) ? "已退出公会" : "已移除该成员");
	}

	/** 公会话题（UnionTopicInfo），isPraise/isReply 相对 customerNo */
	private static JSONObject topicInfo(Store store, JSONObject topic, String viewer) {
		JSONObject info = new JSONObject();
		for (String key : new String[] { "topicId", "customerNo", "nickname", "headerimg", "content", "date", "isTop",
				"quoteType", "quoteContent", "hitNum" }) {
			info.put(key, topic.get(key));
		}
		JSONObject union = findUnion(store, topic.getString("unionId"));
		info.put("unionName", union == null ? "" : union.getString("unionName"));
		info.put("unionPos", union != null && union.getString("customerNo").equals(topic.getString("customerNo")) ? "1" : "0");
		info.put("icon", topic.getString("headerimg"));
		info.put("topicContent", topic.getString("content"));
		info.put("topicCreateTime", topic.getString("date"));
		info.put("quoteId", "");
		putCounts(info, topic.getJSONArray("praisers"), topic.getJSONArray("comments"), viewer);
		return info;
	}

	/** 话题的点赞数、评论数，以及 viewer 是否点过赞、评论过 */
	static void putCounts(JSONObject info, JSONArray praisers, JSONArray comments, String viewer) {
		info.put("praiseCount", praisers.size());
		info.put("topicPraiseCount", praisers.size());
		info.put("replyCount", comments.size());
		info.put("topicReplyCount", comments.size());
		info.put("isPraise", praisers.contains(viewer) ? 1 : 0);
		info.put("isReply", Store.find(comments, "customerNo", viewer) != null ? 1 : 0);
	}

	/** 公会话题列表：置顶的在前，其余新的在前；pageIndex/pageSize 分页 */
	static JSONObject topicList(Call call) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (Object o : call.store.data.getJSONArray("unionTopics")) {
			if (((JSONObject) o).getString("unionId").equals(call.param("unionId"))) {
				list.add((JSONObject) o);
			}
		}
		Collections.sort(list, Comparator.comparingInt((JSONObject t) -> -t.getIntValue("isTop"))
				.thenComparing(t -> t.getString("date"), Comparator.reverseOrder()));
		List<Object> infos = new ArrayList<Object>();
		for (JSONObject topic : list) {
			infos.add(topicInfo(call.store, topic, call.param("customerNo")));
		}
		JSONObject answer = Answers.ok("");
		answer.put("myUnionTopics", call.page(infos, "pageIndex", "pageSize"));
		return answer;
	}

	/** 会长置顶或取消置顶本公会的话题 */
	static JSONObject pulltop(Call call) {
		JSONObject topic = findTopic(call.store, call.param("topicId"));
		if (topic == null) {
			return Answers.error(TOPIC_NOT_FOUND, "该话题不存在");
		}
		JSONObject union = findUnion(call.store, topic.getString("unionId"));
		if (union == null || !union.getString("customerNo").equals(call.sessionUserId)) {
			return Answers.error(NOT_ALLOWED, "只有会长可以置顶话题");
		}
		boolean top = "1".equals(call.param("isTop"));
		topic.put("isTop", top ? 1 : 0);
		return Answers.ok(top ? "置顶成功" : "已取消置顶");
	}

	/** 作者删除自己的话题 */
	static JSONObject deleteTopic(Call call) {
		JSONObject topic = findTopic(call.store, call.param("topicId"));
		if (topic == null) {
			return Answers.error(TOPIC_NOT_FOUND, "该话题不存在");
		}
		if (!topic.getString("customerNo").equals(call.sessionUserId)) {
			return Answers.error(NOT_ALLOWED, "只能删除自己的话题");
		}
		call.store.data.getJSONArray("unionTopics").remove(topic);
		return Answers.ok("话题已删除");
	}

	/** 评论话题 targetId，返回新评论（ReviewInfo）作为 listComment 的唯一一项 */
	static JSONObject comment(Call call) {
		JSONArray comments = targetList(call.store, call.param("targetId"), "comments", "reviews");
		String content = call.param("content").trim();
		if (content.length() == 0) {
			return Answers.error(Answers.BAD_PARAMS, "评论内容不能为空");
		}
		JSONObject user = call.store.findUser("userID", call.sessionUserId);
		JSONObject review = new JSONObject();
		review.put("commentId", call.param("targetId") + "-" + (comments.size() + 1));
		review.put("content", content);
		review.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		review.put("customerNo", user.getString("userID"));
		review.put("customerName", user.getString("nickName"));
		review.put("headerImg", "");
		review.put("unionId", unionOf(user));
		review.put("unionName", user.getJSONObject("properties").getString("getUnionName"));
		review.put("unionPos", "true".equals(user.getJSONObject("properties").getString("isleader")) ? "1" : "0");
		review.put("targetId", call.param("targetId"));
		review.put("targetType", call.param("targetType"));
		review.put("replayCount", 0);
		review.put("praiseCount", 0);
		review.put("isReply", 0);
		review.put("isPraise", 0);
		comments.add(review);
		return created("评论成功", review);
	}

	/** 新评论或回复作为 listComment 的唯一一项 */
	static JSONObject created(String message, JSONObject review) {
		JSONArray list = new JSONArray();
		list.add(review);
		JSONObject answer = Answers.ok(message);
		answer.put("listComment", list);
		return answer;
	}

	/** 目标（话题或产品）的评论列表，新的在前 */
	static JSONObject comments(Call call) {
		List<Object> all = new ArrayList<Object>(targetList(call.store, call.param("targetId"), "comments", "reviews"));
		Collections.reverse(all);
		JSONObject answer = Answers.ok("");
		answer.put("listComment", call.page(all, "pageIndex", "pageSize"));
		return answer;
	}

	/** 点赞或取消点赞（再点一次取消） */
	static JSONObject praise(Call call) {
		JSONArray praisers = targetList(call.store, call.param("targetId"), "praisers", "praises");
		boolean praised = !praisers.remove(call.sessionUserId);
		if (praised) {
			praisers.add(call.sessionUserId);
		}
		JSONObject user = call.store.findUser("userID", call.sessionUserId);
		JSONObject answer = Answers.ok(praised ? "点赞成功" : "已取消点赞");
		answer.put("praiseInfo", praiser(user));
		return answer;
	}

	private static JSONObject praiser(JSONObject user) {
		JSONObject info = new JSONObject();
		info.put("customerNo", user.getString("userID"));
		info.put("customerName", user.getString("nickName"));
		info.put("headerImg", "");
		info.put("unionPos", "true".equals(user.getJSONObject("properties").getString("isleader")) ? "1" : "0");
		return info;
	}

	/** 点赞的人（PraiseInfo），最近的在前 */
	static JSONObject praiseList(Call call) {
		List<Object> list = new ArrayList<Object>();
		for (Object id : targetList(call.store, call.param("targetId"), "praisers", "praises")) {
			JSONObject user = call.store.findUser("userID", (String) id);
			if (user != null) {
				list.add(0, praiser(user));
			}
		}
		JSONObject answer = Answers.ok("");
		answer.put("listComment", call.page(list, "pageIndex", "pageSize"));
		return answer;
	}

	/** 公会页的产品搜索：prefix 匹配 seed 的 funds 的代码、名称或拼音首字母；startPage/pageRows 分页，无结果返回无数据码 */
	static JSONObject productSearch(Call call) {
		String prefix = call.param("prefix").trim().toUpperCase();
		List<Object> found = new ArrayList<Object>();
		for (Object o : call.store.data.getJSONArray("funds")) {
			JSONObject fund = (JSONObject) o;
			if (prefix.length() > 0 && (fund.getString("fundCode").startsWith(prefix) || fund.getString("fundName").contains(prefix)
					|| String.valueOf(fund.getString("fundSpell")).startsWith(prefix))) {
				JSONObject item = new JSONObject();
				for (String key : new String[] { "fundCode", "fundName", "fundType", "fundTypeKey", "currentValue", "dataDate",
						"yearProfitRate" }) {
					item.put(key, fund.get(key));
				}
				item.put("startMoeny", fund.get("startMoney"));
				found.add(item);
			}
		}
		JSONArray page = call.page(found, "startPage", "pageRows");
		JSONObject answer = page.isEmpty() ? Answers.error(Answers.EMPTY_DATA, "没有找到相关产品") : Answers.ok("");
		answer.put("searchingListData", page);
		return answer;
	}
}
