package com.privanex.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privanex.R;
import com.privanex.network.HttpPostTask;
import com.privanex.ui.welcome.LoginActivity;
import com.privanex.util.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Shared steps of the person-centre tests (jobs 74-85): a fresh stand-in backend per test, logging in on the
 * login screen, starting the screens with the intents the app built, and waiting for the backend's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CentreSession {

	static final String NEWCOMER = "13800000001";
	static final String TALENT = "13800000002";

	StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start(0, StubServer.DEFAULT_SEED);
		System.setProperty(Settings.SERVER_PROPERTY, server.address());
		Settings.getAPIAddress(); // as MyApplication.onCreate does
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty(Settings.SERVER_PROPERTY);
	}

	static void logIn(String mobile) throws InterruptedException {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.login_username_tv)).setText(mobile);
		((TextView) login.findViewById(R.id.login_password_tv)).setText("abc12345");
		click(login.findViewById(R.id.login_confirm_btn));
	}

	JSONObject user(String id) {
		return server.store().findUser("userID", id);
	}

	/** Runs the main looper until no request to the backend is under way. */
	static void await() throws InterruptedException {
		boolean pending;
		long deadline = System.currentTimeMillis() + 10000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
			pending = false;
			for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
				for (StackTraceElement frame : stack) {
					pending |= frame.getClassName().equals(HttpPostTask.class.getName());
				}
			}
		} while ((pending || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < deadline);
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) throws InterruptedException {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		await();
		return activity;
	}

	/** The intent the activity started last, which must be for the given screen. */
	static Intent started(Activity from, Class<?> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(screen.getSimpleName() + " started", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
		return start(screen, started(from, screen));
	}

	static void click(View view) throws InterruptedException {
		assertNotNull(view);
		view.performClick();
		await();
	}

	/** Taps the row of a list (header rows included in the position, as the list reports it). */
	static void tapRow(AdapterView<?> list, int position) throws InterruptedException {
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		await();
	}

	/** Lays the list out so its rows exist as child views. */
	static void layOut(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
		view.layout(0, 0, 720, view.getMeasuredHeight());
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("a dialog is shown", dialog);
		return dialog;
	}

	/** The texts shown under a view, in order. */
	static List<String> shownTexts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
