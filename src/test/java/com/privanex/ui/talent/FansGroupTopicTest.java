/*
 * Drives a fans-group topic the way a user reaches it, from the group's list. It then checks both
 * the screen and the server store's first union topic, which the comments and reports below are
 * keyed to by 30000001. Tests seed comments into the store with commented before opening the
 * screen. They log in as NEWCOMER through openTopic or stay logged out through openTopicAsIs, and
 * act through the emoticon bar, popups and dialogs. Popups are found as the application's latest
 * PopupWindow, so each step reads the one the previous action opened.
 */
package com.privanex.ui.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.privanex.R;
import com.privanex.Screens;
import com.privanex.ui.welcome.LoginActivity;
import com.privanex.widget.EmoticonsKeyBoardBar;
import com.privanex.widget.listview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Reading a fans-group topic, commenting, replying, praising; copying and deleting my comment; reporting
 * the topic. (Pinning, deleting and reporting the topic itself are offered only by the title menu, whose entries are
 * blank literals in the code: a report goes through the listener that menu would call.)
 */
@RunWith(RobolectricTestRunner.class)
public class FansGroupTopicTest extends Screens {

	/**
	 * Used both to find the topic's row in the group list and to tell when the topic screen has
	 * loaded.
	 */
	private static final String TOPIC_TEXT = "本周债券基金表现平稳，大家继续定投";

	private JSONObject storedTopic() {
		return server.store().data.getJSONArray("unionTopics").getJSONObject(0);
	}

	/** A comment already on the seed topic. */
	private void commented(String customerNo, String name, String content) {
		// The comment id is fixed, so each test seeds at most one comment, as every caller here
		// does.
		JSONObject comment = new JSONObject();
		comment.put("commentId", "30000001-9");
		comment.put("content", content);
		comment.put("createTime", "2026-12-14 09:00");
		comment.put("customerNo", customerNo);
		comment.put("customerName", name);
		comment.put("headerImg", "");
		comment.put("targetId", "30000001");
		comment.put("targetType", "03");
		// Written to the store before the screen opens, so the first load lists it.
		storedTopic().getJSONArray("comments").add(comment);
	}

	private FansGroupTopicActivity openTopic() throws Exception {
		logIn(NEWCOMER);
		return openTopicAsIs();
	}

	/** Opens the fans group and taps its topic. */
	private FansGroupTopicActivity openTopicAsIs() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FansGroupActivity.class);
		intent.putExtra("unionId", "20000001");
		FansGroupActivity group = start(FansGroupActivity.class, intent);
		View row = row(waitForText(group, TOPIC_TEXT));
		ListView list = (ListView) ((PullToRefreshListView) group.findViewById(R.id.union_me_lv)).getRefreshableView();
		// getPositionForView gives the row's adapter position, which performItemClick needs when
		// the list has headers.
		list.performItemClick(row, list.getPositionForView(row), 0);
		FansGroupTopicActivity topic = next(group, FansGroupTopicActivity.class);
		// Waits for the topic text so later steps see a loaded screen.
		waitForText(topic, TOPIC_TEXT);
		return topic;
	}

	private static void send(Activity topic, String text) {
		EmoticonsKeyBoardBar bar = (EmoticonsKeyBoardBar) topic.findViewById(R.id.keyboardlayout);
		// Types into the bar's own box and presses its send button, the same path a user takes.
		bar.getEt_chat().setText(text);
		bar.findViewById(R.id.btn_send).performClick();
	}

	/** Waits until the comment list (not the input box) shows the text. */
	private static void waitForComment(FansGroupTopicActivity topic, String content) throws Exception {
		View reviews = topic.findViewById(R.id.fans_group_topic_lv);
		// Searches the list only, because the sent text may still sit in the input box, where a
		// whole-screen search would find it first.
		waitFor("comment \"" + content + "\" listed", () -> findText(reviews, content) != null);
	}

	private static void clickComment(FansGroupTopicActivity topic, String content) throws Exception {
		View row = row(waitForText(topic, content));
		ListView reviews = (ListView) topic.findViewById(R.id.fans_group_topic_lv);
		reviews.performItemClick(row, reviews.getPositionForView(row), 0);
	}

	/** Picks an entry of the talent popup (DialogHelper.showTalentPopup) the screen showed last. */
	private static void choosePopupItem(String label) throws Exception {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue("popup shown", popup != null && popup.isShowing());
		ListView items = (ListView) popup.getContentView().findViewById(R.id.home_ppwindow_lv);
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			View row = items.getAdapter().getView(i, null, items);
			// A row matches either by a view showing the label or by the adapter item's string
			// form; the item id passed is its index.
			if (findText(row, label) != null || label.equals(String.valueOf(items.getAdapter().getItem(i)))) {
				items.performItemClick(row, i, i);
				await();
				return;
			}
		}
		// Fails the test instead of returning when no entry has the label.
		fail("no popup item " + label);
	}

	/** The topic's text is on the screen, a phone's window laid out (not squeezed out by the input bar). */
	private static void assertTopicShown(FansGroupTopicActivity topic) {
		View window = topic.getWindow().getDecorView();
		float dp = topic.getResources().getDisplayMetrics().density;
		// Measures the window as a 360 by 640 dp phone, for example 720 by 1280 pixels at density
		// 2, then lays it out so visible bounds exist.
		window.measure(View.MeasureSpec.makeMeasureSpec((int) (360 * dp), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec((int) (640 * dp), View.MeasureSpec.EXACTLY));
		window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
		TextView text = (TextView) topic.findViewById(R.id.union_talk_detail_review_tv);
		Rect shown = new Rect();
		assertEquals(TOPIC_TEXT, text.getText().toString());
		// getGlobalVisibleRect returns false, or gives zero height, when the input bar pushes the
		// text out of view.
		assertTrue("topic text shown", text.isShown() && text.getGlobalVisibleRect(shown) && shown.height() > 0);
	}

	@Test
	public void commentingAddsMyCommentToTheTopic() throws Exception {
		FansGroupTopicActivity topic = openTopic();
		assertTopicShown(topic);
		send(topic, "我也在定投");
		waitForComment(topic, "我也在定投");
		// The new comment is at index 0 because the seed topic had no comments before it.
		JSONObject stored = storedTopic().getJSONArray("comments").getJSONObject(0);
		assertEquals("我也在定投", stored.getString("content"));
		// The comment carries the customer number of the session that openTopic logs in.
		assertEquals("10000001", stored.getString("customerNo"));
	}

	@Test
	public void anEmptyCommentIsNotSent() throws Exception {
		FansGroupTopicActivity topic = openTopic();
		send(topic, "");
		waitFor("toast", () -> topic.getString(R.string.please_input_review_info).equals(toast()));
		// The empty send shows the prompt toast and writes nothing.
		assertTrue(storedTopic().getJSONArray("comments").isEmpty());
	}

	@Test
	public void aVisitorIsSentToLoginBeforeCommenting() throws Exception {
		FansGroupTopicActivity topic = openTopicAsIs();
		send(topic, "我也在定投");
		Intent login = shadowOf(topic).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// A visitor's send opens login and stores no comment.
		assertTrue(storedTopic().getJSONArray("comments").isEmpty());
	}

	@Test
	public void tappingAnotherUsersCommentReplies() throws Exception {
		commented("10000002", "稳健达人", "债券还能拿吗");
		FansGroupTopicActivity topic = openTopic();
		// Tapping another user's comment puts the screen in reply mode rather than offering
		// deletion.
		clickComment(topic, "债券还能拿吗");
		((EmoticonsKeyBoardBar) topic.findViewById(R.id.keyboardlayout)).onSoftKeyboardPop(300); // the keyboard opens, input still empty
		send(topic, "可以继续持有");
		// The list shows the reply with a reply prefix and the target's name, while the store
		// keeps the bare text and the target's customer number.
		waitForComment(topic, "回复稳健达人：可以继续持有");
		JSONArray comments = storedTopic().getJSONArray("comments");
		// The reply is the last entry, after the seeded comment.
		JSONObject reply = comments.getJSONObject(comments.size() - 1);
		assertEquals("可以继续持有", reply.getString("content"));
		assertEquals("10000002", reply.getString("targetCustNo"));
	}

	@Test
	public void praisingIsStoredAndReturnedToTheCaller() throws Exception {
		FansGroupTopicActivity topic = openTopic();
		// The operate button opens a popup that holds the praise button.
		topic.findViewById(R.id.topic_operate_btn).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.topic_praise_btn).performClick();
		waitFor("praise stored", () -> storedTopic().getJSONArray("praisers").contains("10000001"));
		waitFor("praise count shown", () -> "1".equals(((TextView) topic.findViewById(R.id.praise_count_tv)).getText().toString()));

		// Back sends the praise count and state to the caller, 1 and 1 after a single praise.
		topic.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent result = shadowOf(topic).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(topic).getResultCode());
		assertEquals(1, result.getIntExtra("praiseCount", 0));
		assertEquals(1, result.getIntExtra("isPraise", 0));
	}

	@Test
	public void tappingMyOwnCommentDeletesItAfterConfirming() throws Exception {
		// Seeded under the logged-in customer's number, so tapping it offers deletion instead of a
		// reply.
		commented("10000001", "投投小白", "先记一笔");
		FansGroupTopicActivity topic = openTopic();
		clickComment(topic, "先记一笔");
		assertEquals(topic.getString(R.string.delete_comment), dialogText(R.id.alert_prompt_prompt_tv));
		// The right button confirms, and the comment must then leave both the store and the
		// window.
		click(dialog().findViewById(R.id.alert_prompt_right_btn));
		waitFor("comment deleted", () -> storedTopic().getJSONArray("comments").isEmpty());
		waitFor("comment row removed", () -> findText(topic.getWindow().getDecorView(), "先记一笔") == null);
	}

	private TopicReportActivity openReport() throws Exception {
		FansGroupTopicActivity topic = openTopic();
		click(topic, R.id.title_right_ibtn);
		// Calls the title menu's listener directly with entry 0, which opens the report screen.
		new TopicMenuClickListener(topic).onClick(0);
		TopicReportActivity report = next(topic, TopicReportActivity.class);
		// Lays out the reason list so its check boxes exist for findText and click.
		layOut(report.findViewById(R.id.report_type_lv));
		return report;
	}

	@Test
	public void reportingTheTopicStoresTheReport() throws Exception {
		TopicReportActivity report = openReport();
		View reasons = report.findViewById(R.id.report_type_lv);
		click(findText(reasons, "垃圾广告"));
		click(report, R.id.title_right_btn);

		assertEquals("举报成功，我们会尽快处理", toast());
		assertTrue(report.isFinishing());
		// The report is stored under the topic id with the reporter's number and the reason's
		// label.
		JSONObject stored = server.store().data.getJSONObject("topicReports").getJSONArray("30000001").getJSONObject(0);
		assertEquals(NEWCOMER_ID, stored.getString("customerNo"));
		assertEquals("垃圾广告", stored.getString("content"));
	}

	@Test
	public void theOtherReasonClearsTheRestAndSendsTheTypedText() throws Exception {
		TopicReportActivity report = openReport();
		View reasons = report.findViewById(R.id.report_type_lv);
		click(findText(reasons, "垃圾广告"));
		// Choosing the other reason must clear the earlier one, leaving a single reason checked.
		click(findText(reasons, "其他"));
		assertFalse(((CheckBox) findText(reasons, "垃圾广告")).isChecked());
		assertTrue(((CheckBox) findText(reasons, "其他")).isChecked());

		// With the other reason checked, the typed text is sent in place of a label.
		type(report, R.id.report_other_edt, "重复刷屏");
		click(report, R.id.title_right_btn);

		assertEquals("举报成功，我们会尽快处理", toast());
		assertEquals("重复刷屏", server.store().data.getJSONObject("topicReports").getJSONArray("30000001").getJSONObject(0).getString("content"));
	}

	@Test
	public void longPressingACommentCopiesIt() throws Exception {
		commented("10000002", "稳健达人", "债券还能拿吗");
		FansGroupTopicActivity topic = openTopic();
		View row = row(waitForText(topic, "债券还能拿吗"));
		ListView reviews = (ListView) topic.findViewById(R.id.fans_group_topic_lv);
		// Calls the long-click listener directly with the row's own position.
		reviews.getOnItemLongClickListener().onItemLongClick(reviews, row, reviews.getPositionForView(row), 0);
		// the menu's highlighted first entry has a background of its own
		ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.home_ppwindow_lv);
		View first = items.getAdapter().getView(0, null, items).findViewById(R.id.home_ppwindow_item_tv);
		// The first entry's background must be a ColorDrawable whose colour is not transparent.
		assertNotEquals(Color.TRANSPARENT, ((ColorDrawable) first.getBackground()).getColor());
		choosePopupItem(topic.getString(R.string.copy));
		ClipboardManager clipboard = (ClipboardManager) topic.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clipboard's first item must hold the comment's text.
		assertEquals("债券还能拿吗", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}
}
