/*
 * Covers the message centre and the JPush receiver path. openCentre sets up a HomeActivity, logs
 * in through it and starts the centre with an intent built from it. storedMessages reads that
 * user's message array straight from the server store. The push tests send the broadcast, or call
 * MyReceiver directly, and then follow the chain the app takes. That chain runs from a
 * notification, through its content intent and the welcome screen, to HomeActivity opening the
 * target, with each step read from Robolectric shadows.
 */
package com.privanex.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.privanex.R;
import com.privanex.Screens;
import com.privanex.thirdparty.jpush.MyReceiver;
import com.privanex.ui.HomeActivity;
import com.privanex.ui.welcome.WelcomeActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The message centre (list, read a message, delete one), a push that opens its target and
 * a plain push notification that is shown. The centre is started as the Person tab does.
 */
public class MessageCenterTest extends Screens {

	private Application app;

	@Before
	public void setUp() throws Exception {
		// The application is fetched before each test because Robolectric provides a fresh one per
		// test.
		app = RuntimeEnvironment.getApplication();
	}

	private MessageCenterActivity openCentre() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		logIn(home, "13800000001");
		MessageCenterActivity centre = start(MessageCenterActivity.class, new Intent(home, MessageCenterActivity.class));
		return centre;
	}

	private JSONArray storedMessages() {
		return server.store().data.getJSONObject("messages").getJSONArray("10000001");
	}

	@Test
	public void openingAMessageShowsItAndMarksItRead() throws Exception {
		MessageCenterActivity centre = openCentre();
		ListView list = (ListView) centre.findViewById(R.id.message_center_lv);
		// The seed holds two messages for this user, and the first is flagged unread.
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals(View.VISIBLE, first.findViewById(R.id.unread_flag_iv).getVisibility());

		// The click only records the detail intent. That intent carries the message id and is
		// started by hand so the detail screen can be inspected.
		list.performItemClick(first, 0, 0);
		Intent next = shadowOf(centre).getNextStartedActivity();
		assertEquals("40000001", next.getStringExtra("messageId"));
		MessageDetailofMessageCenterActivity detail = start(MessageDetailofMessageCenterActivity.class, next);

		assertEquals("系统维护通知", text(detail, R.id.message_detail_title_tv));
		assertEquals("6月5日凌晨2点至4点系统维护，期间暂停交易。", text(detail, R.id.message_detail_content_tv));
		// The stored isRead value of the opened message is checked after the detail screen loads.
		assertEquals("0", storedMessages().getJSONObject(0).getString("isRead"));
	}

	@Test
	public void longPressDeleteRemovesTheMessage() throws Exception {
		MessageCenterActivity centre = openCentre();
		ListView list = (ListView) centre.findViewById(R.id.message_center_lv);
		// The long click is fired through the list's listener. Deleting then takes the popup's
		// delete item and the confirm dialog's right button, in that order.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
		click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.message_center_delete_tv));
		click(dialog().findViewById(R.id.alert_prompt_right_btn));

		// The first message is removed on the server, so the second moves to index 0. The adapter
		// count dropping too shows the list was refreshed.
		assertEquals(1, storedMessages().size());
		assertEquals("40000002", storedMessages().getJSONObject(0).getString("messageId"));
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void pushForAMessageIsNotifiedAndOpensItsDetail() throws Exception {
		// The extra names a jump type and, as jumpUrl, the id of the second seeded message. The
		// message text later becomes the detail title.
		String extra = "{\"jumpType\":\"04\",\"jumpUrl\":\"40000002\"}";
		// as the JPush client sends it: its action, the app's package as category, under the app's JPush permission
		Intent received = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_EXTRA, extra).putExtra(JPushInterface.EXTRA_MESSAGE, "新手福利");
		app.sendBroadcast(received, app.getPackageName() + ".permission.JPUSH_MESSAGE");
		// Idling the main looper delivers the broadcast, so the notification exists before it is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is looked up under id 4.
		Notification shown = shadowOf(notifications).getNotification(4);
		assertNotNull(shown);

		shown.contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		// Sending the content intent also removes the notification.
		assertNull(shadowOf(notifications).getNotification(4));
		// in the background the welcome screen starts the app, and HomeActivity then opens the push target
		assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// Setting up HomeActivity is what opens the stored push target as its next started
		// activity.
		Robolectric.buildActivity(HomeActivity.class).setup();
		Intent target = shadowOf(app).getNextStartedActivity();
		assertEquals(MessageDetailofMessageCenterActivity.class.getName(), target.getComponent().getClassName());

		MessageDetailofMessageCenterActivity detail = start(MessageDetailofMessageCenterActivity.class, target);
		assertEquals("新手福利", text(detail, R.id.message_detail_title_tv));
	}

	@Test
	public void plainPushShowsItsTitleAndText() throws Exception {
		// The receiver is called directly with the notification-opened action, so no broadcast or
		// permission is involved. The title and alert extras become the shown texts.
		new MyReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
				.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "理财早报")
				.putExtra(JPushInterface.EXTRA_ALERT, "今日市场平稳"));
		// The welcome screen's intent is consumed so the next read returns the one HomeActivity
		// starts.
		shadowOf(app).getNextStartedActivity(); // the welcome screen
		Robolectric.buildActivity(HomeActivity.class).setup();
		Intent target = shadowOf(app).getNextStartedActivity();
		assertEquals(PushMessagesToutouActivity.class.getName(), target.getComponent().getClassName());

		// The screen is built from the captured intent so it receives the push extras.
		PushMessagesToutouActivity shown = Robolectric.buildActivity(PushMessagesToutouActivity.class, target).setup().get();
		assertEquals("理财早报", text(shown, R.id.showPushMessage_title_tv));
		assertEquals("今日市场平稳", text(shown, R.id.showPushMessage_tv));
	}
}
