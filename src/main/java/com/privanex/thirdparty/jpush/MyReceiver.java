/*
 * Handles JPush broadcasts: a custom message becomes a local notification, and opening a
 * notification leads to an activity chosen from the push's JSON extra. On open, onReceive stores
 * the extras in the static pendingExtras. It then either routes at once, when one of this app's
 * tasks is running, or starts WelcomeActivity. In that case HomeActivity.onCreate later calls
 * startActivityFromPush, which consumes and clears pendingExtras, so the field must be set before
 * that call, which does nothing while it is null.
 */
package com.privanex.thirdparty.jpush;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.privanex.R;
import com.privanex.entity.JPushContent;
import com.privanex.ui.HomeActivity;
import com.privanex.ui.commodity.FundMarketActivity;
import com.privanex.ui.commodity.HotInvestActivity;
import com.privanex.ui.commodity.InvestmentHotActivity;
import com.privanex.ui.person.ActivityDetailActivity;
import com.privanex.ui.person.MessageDetailofMessageCenterActivity;
import com.privanex.ui.person.PushMessagesToutouActivity;
import com.privanex.ui.product.ProductDetailActivity;
import com.privanex.ui.welcome.WelcomeActivity;
import com.privanex.util.LogUtils;
import com.privanex.util.UUString;

import java.util.UUID;

public class MyReceiver extends BroadcastReceiver {

	/**
	 * Extras of the last opened notification, shared between this receiver and HomeActivity; null
	 * means no push is waiting to be routed.
	 */
	public static Bundle pendingExtras;


	/**
	 * Parses EXTRA_EXTRA into JPushContent and picks the target by substring tests on the jump
	 * type, checked in the order written, so a type such as "0506" matches "06" first and opens
	 * ProductDetailActivity.
	 */
	public static void startActivityFromPush(Context context) {
		if (pendingExtras == null) {
			return;
		}

		String json = pendingExtras.getString(JPushInterface.EXTRA_EXTRA);
		JPushContent jPushContent = JSON.parseObject(json, JPushContent.class);
		Intent intent = new Intent();
		// SINGLE_TOP with CLEAR_TOP lets an existing HomeActivity receive the intent through
		// onNewIntent instead of a second copy; NEW_TASK is needed because the context may be a
		// receiver context rather than an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
		if (jPushContent != null && !UUString.isNull(jPushContent.getJumpType())) {
			if (jPushContent.getJumpType().contains("06")) {//产品详情
				intent.setClass(context, ProductDetailActivity.class);
				intent.putExtra("fundCode", jPushContent.getJumpUrl());
			} else if(jPushContent.getJumpType().contains("09")){
				intent.setClass(context, InvestmentHotActivity.class);
			} else if(jPushContent.getJumpType().contains("05")){//热卖投资详情
				intent.setClass(context, HotInvestActivity.class);
				intent.putExtra("investHotId", jPushContent.getJumpUrl());
			} else if(jPushContent.getJumpType().contains("08")){
				intent.setClass(context, FundMarketActivity.class);
			} else if(jPushContent.getJumpType().contains("04")){//推送消息详情
				intent.setClass(context, MessageDetailofMessageCenterActivity.class);
				intent.putExtra("messageId", jPushContent.getJumpUrl());
			} else if(jPushContent.getJumpType().contains("03")){//活动
				intent.setClass(context, ActivityDetailActivity.class);
				intent.putExtra("link", jPushContent.getJumpUrl());
			} else if(jPushContent.getJumpType().contains("07")){
				intent.setClass(context, HomeActivity.class);
				intent.putExtra("index", 5);
			} else if(jPushContent.getJumpType().contains("00")){
				intent.setClass(context, HomeActivity.class);
				intent.putExtra("index", 5);
			} else {
				intent.setClass(context, HomeActivity.class);
				intent.putExtra("index", 5);
			}
		} else if (TextUtils.isEmpty(json) || jPushContent == null){//推送为空进入消息中心
			intent.setClass(context, PushMessagesToutouActivity.class);
			intent.putExtras(pendingExtras);
		} else {
			intent.setClass(context, HomeActivity.class);
			intent.putExtra("index", 5);
		}

		context.startActivity(intent);

		pendingExtras = null;
	}

	private void showNotification(Context context, Bundle bundle) {


		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent i = new Intent();
		// Only EXTRA_EXTRA is carried into the click broadcast, the key startActivityFromPush
		// parses.
		i.putExtra(JPushInterface.EXTRA_EXTRA, bundle.getString(JPushInterface.EXTRA_EXTRA));
		i.setAction(JPushInterface.ACTION_NOTIFICATION_OPENED);
		// A random request code keeps each notification's PendingIntent distinct, so
		// FLAG_CANCEL_CURRENT does not replace the extras of another pending notification.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, UUID.randomUUID().hashCode(), i, PendingIntent.FLAG_CANCEL_CURRENT);
		Notification notification = new Notification.Builder(context).setContentIntent(pendingIntent).setSmallIcon(R.drawable.ic_launcher).setTicker(context.getString(R.string.app_name))
				.setContentTitle(context.getString(R.string.app_name)).setContentText(bundle.getString(JPushInterface.EXTRA_MESSAGE))
				.setDefaults(Notification.DEFAULT_VIBRATE).setAutoCancel(true).getNotification();

		notification.icon = R.drawable.ic_launcher;
		// These assignments run after build, so the sound default replaces the vibrate default set
		// on the builder.
		notification.defaults = Notification.DEFAULT_SOUND;

		try {
			String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
			JPushContent jPushContent = JSON.parseObject(json, JPushContent.class);
			// The jump type doubles as the notification id, so "06" gives id 6 and a later push of
			// the same type replaces the earlier one; a missing or non-numeric type throws and the
			// notification is not shown.
			notificationManager.notify(Integer.valueOf(jPushContent.getJumpType()), notification);
		} catch (Exception e) {

		}
	}

	/**
	 * Returns true when any task reported by getRunningTasks has one of this app's activities on
	 * top, which decides between routing at once and a start through WelcomeActivity.
	 */
	@SuppressWarnings("deprecation")
	private boolean isAppInForeground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningTaskInfo taskInfo : activityManager.getRunningTasks(Integer.MAX_VALUE)) {
			if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			LogUtils.log("JPush", "自定义消息：" + intent.getExtras().getString(JPushInterface.EXTRA_EXTRA));
			showNotification(context, intent.getExtras());
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			LogUtils.log("JPush", "通知：" + intent.getExtras().getString(JPushInterface.EXTRA_ALERT));
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			LogUtils.log("JPush", "用户点击通知！");

			NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancelAll();

			pendingExtras = intent.getExtras();

			if (isAppInForeground(context)) {
				startActivityFromPush(context);
			} else {
				Intent i = new Intent(context,WelcomeActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}
		}
	}
}
