package com.privanex.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Shared steps of the person-centre tests (jobs 61-73): a fresh stand-in backend per test, logging in on the login
 * screen, starting screens with the intents the app built, waiting for the backend's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ProfileSession {

	/** The seed's plain user and the seed's opened account (a talent and fans-group leader). */
	static final String NEWCOMER = "13800000001";
	static final String TALENT = "13800000002";
	static final String NEWCOMER_ID = "10000001";
	static final String TALENT_ID = "10000002";

	static StubServer server;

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
		type(login, R.id.login_username_tv, mobile);
		type(login, R.id.login_password_tv, "abc12345");
		click(login, R.id.login_confirm_btn);
		while (shadowOf(login).getNextStartedActivity() != null) {
			// the login screen goes on to Home; the tests start their own screens
		}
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

	/** The screen the activity started last, which must be of the given class, started with the app's intent. */
	static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(screen.getSimpleName() + " started", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return start(screen, intent);
	}

	/** Hands the result the called screen set back to its caller, as the system does when it finishes. */
	static void returnResult(Activity caller, Activity called) throws InterruptedException {
		Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
		shadowOf(caller).receiveResult(request, shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
		await();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) throws InterruptedException {
		View view = activity.findViewById(id);
		assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
		view.performClick();
		await();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static JSONObject serverUser(String mobile) {
		return server.store().findUser("mobile", mobile);
	}

	/** The texts of the shown views under root. */
	static List<String> shownTexts(View root) {
		List<String> texts = new ArrayList<String>();
		collect(root, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view instanceof TextView && view.isShown()) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
