/*
 * Checks the feedback and about screens reached from AccountSecurityActivity. openFeedback logs in
 * and clicks through to FeedbackActivity, and feedbacks reads the posted entries straight from the
 * server store. Validation happens in two places: empty text is refused on the device, and text of
 * spaces only is refused by the server. In both cases nothing is stored and the screen stays open,
 * while a valid send stores the text with the user's id and mobile number and closes the screen.
 */
package com.privanex.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.privanex.R;
import com.privanex.Screens;

import org.junit.Test;

/** Sending feedback (and dialling the hotline) and the "about" page, both from the settings. */
public class FeedbackTest extends Screens {

	private FeedbackActivity openFeedback() throws InterruptedException {
		logIn(NEWCOMER);
		AccountSecurityActivity security = start(AccountSecurityActivity.class, new Intent());
		click(security.findViewById(R.id.person_opinion_feedback_layout));
		return next(security, FeedbackActivity.class);
	}

	private JSONArray feedbacks() {
		// This reads the backing store directly rather than going through the app, so a test sees
		// exactly what reached the server.
		return server.store().data.getJSONArray("feedbacks");
	}

	@Test
	public void feedbackIsSentWithTheUserAndScreenCloses() throws Exception {
		FeedbackActivity feedback = openFeedback();
		((TextView) feedback.findViewById(R.id.feedbackInfo_et)).setText("希望增加定投提醒");
		click(feedback.findViewById(R.id.phone_num_confirm_btn));

		// The first stored entry is the one just sent, since each test starts from the seed.
		JSONObject sent = feedbacks().getJSONObject(0);
		assertEquals("希望增加定投提醒", sent.getString("feedback"));
		assertEquals("10000001", sent.getString("userid"));
		assertEquals(NEWCOMER, sent.getString("mobileno"));
		assertEquals(feedback.getString(R.string.Feedbac_success), toast());
		// A successful send finishes the screen after the success toast.
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void blankFeedbackIsRefused() throws Exception {
		FeedbackActivity feedback = openFeedback();
		click(feedback.findViewById(R.id.phone_num_confirm_btn));
		assertEquals(feedback.getString(R.string.Feedbac_Empty), toast()); // empty: refused on the phone

		((TextView) feedback.findViewById(R.id.feedbackInfo_et)).setText("   ");
		click(feedback.findViewById(R.id.phone_num_confirm_btn));
		assertEquals("反馈内容不能为空", toast()); // spaces only: refused by the server
		// Neither refusal stores anything.
		assertEquals(0, feedbacks().size());
		assertFalse(feedback.isFinishing());
	}

	@Test
	public void hotlineOpensTheDialler() throws Exception {
		FeedbackActivity feedback = openFeedback();
		String phone = feedback.getString(R.string.service_phone);
		assertEquals(phone, text(feedback, R.id.phoneNum_service_tv));
		click(feedback.findViewById(R.id.phoneNum_service_tv));
		// The shadow records the started intent without launching it, so no dialler is needed to
		// check the action and the tel: data.
		Intent dial = shadowOf(feedback).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + phone, dial.getDataString());
	}

	@Test
	public void aboutShowsVersionAndServiceNumber() throws Exception {
		// No login happens here: the about page is opened straight from the settings screen.
		AccountSecurityActivity security = start(AccountSecurityActivity.class, new Intent());
		click(security.findViewById(R.id.person_about_toutou_layout));
		AboutToutouActivity about = next(security, AboutToutouActivity.class);
		String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
		// contains is used because the version sits inside longer text. The expected value is the
		// package's versionName with a V prefix.
		assertTrue(text(about, R.id.about_version_tv).contains("V" + version));
		assertTrue(text(about, R.id.about_customer_service_call_tv).contains(about.getString(R.string.service_phone)));
	}
}
