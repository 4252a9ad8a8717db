/*
 * Displays a received push notification: onCreate sets the layout, then showPushMessage copies the
 * notification title and alert text from the launching intent's extras into two text views, sets
 * the page title and stamps the current time; the back button finishes the activity.
 */
package com.privanex.ui.person;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.ui.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 推送返回显示页面
 */
public class PushMessagesToutouActivity extends BaseActivity
{

	@ViewInject(R.id.showPushMessage_tv)
	private TextView contentTv;

	@ViewInject(R.id.showPushMessage_title_tv)
	private TextView titleTv;
	
	@ViewInject(R.id.showPushMessage_datetime_tv)
	private TextView datetimeTv;

	/** 当前页显示推送数据内容 */
	private void showPushMessage()
	{
		mTitleRightIbtn.setVisibility(View.GONE);

		// Without an intent or extras, the title and content views keep their layout defaults, but
		// the page title and time are still filled.
		if (getIntent() != null)
		{
			if (getIntent().getExtras() != null)
			{
				Bundle bundle = getIntent().getExtras();
				
				String titleString = bundle
						.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
				titleTv.setText(titleString);

				String text = bundle.getString(JPushInterface.EXTRA_ALERT);
				contentTv.setText(text);
			}
		}

		mTitleMiddleTv.setText(getString(R.string.information_push_title));
		
		// The stamp is the moment the page opens, not when the push was sent; "hh" is
		// SimpleDateFormat's 12-hour field, so 14:05 shows as 02:05.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.getDefault());     
		Date curTime = new Date(System.currentTimeMillis());
		String date = formatter.format(curTime);       
		
		datetimeTv.setText(date);
	}
	
	@OnClick(value = { R.id.title_left_ibtn })
	@Override
	public void onClick(View v)
	{
		super.onClick(v);

		switch (v.getId())
		{
			case R.id.title_left_ibtn:
			{
				finish();
			}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.push_message_toutou_activity);

		// Called after setContentView, because the views it writes to only exist once the layout
		// is set.
		showPushMessage();
	}

}
