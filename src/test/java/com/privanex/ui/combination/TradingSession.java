package com.privanex.ui.combination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privanex.R;
import com.privanex.network.HttpPostTask;
import com.privanex.ui.welcome.LoginActivity;
import com.privanex.util.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * Shared steps of the trading tests: the stand-in backend for the class, logging in through the login screen,
 * starting screens with the intents the app built, waiting for the backend's answers, the trade-password dialog.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TradingSession {

	/** The seed's opened account (trade password 135790) and the seed's not-yet-opened account. */
	static final String TRADER = "13800000002";
	static final String NEWCOMER = "13800000001";
	static final String TRADE_PASSWORD = "135790";

	static StubServer server;

	/** A fresh backend for each test: trades change its state. */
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

	/** Logs in on the login screen as the user does (the user's properties are then stored by the app). */
	static void logIn(String mobile) throws InterruptedException {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username_tv)).setText(mobile);
		((EditText) login.findViewById(R.id.login_password_tv)).setText("abc12345");
		login.findViewById(R.id.login_confirm_btn).performClick();
		awaitAnswers();
		while (shadowOf(login).getNextStartedActivity() != null) {
			// screens the login went on to are not the ones under test
		}
	}

	/** Runs the main looper until no request to the backend is under way. */
	static void awaitAnswers() throws InterruptedException {
		boolean pending;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
			pending = false;
			for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
				for (StackTraceElement frame : stack) {
					pending |= frame.getClassName().equals(HttpPostTask.class.getName());
				}
			}
		} while (pending || !shadowOf(Looper.getMainLooper()).isIdle());
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) throws InterruptedException {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		awaitAnswers();
		return activity;
	}

	static <T extends Activity> T start(Class<T> screen) throws InterruptedException {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/** The screen the activity started last, which must be of the given class, started with the app's intent. */
	static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(screen.getSimpleName() + " started", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return start(screen, intent);
	}

	/** Hands the result the called screen set back to its caller, as the system does when it finishes. */
	static void returnResult(Activity caller, Intent request, Activity called) {
		shadowOf(caller).receiveResult(request, shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
	}

	static void clickRow(Activity activity, int listId, int position) throws InterruptedException {
		ListView list = (ListView) activity.findViewById(listId);
		list.performItemClick(null, position, 0);
		awaitAnswers();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Types the password into the trade-password dialog's grid and confirms it. */
	static void enterTradePassword(String password) throws InterruptedException {
		Dialog dialog = ShadowDialog.getLatestDialog();
		ViewGroup grid = (ViewGroup) dialog.findViewById(R.id.input_password_tv);
		assertNotNull("trade password dialog shown", grid);
		((EditText) grid.getChildAt(0)).setText(password);
		dialog.findViewById(R.id.alert_prompt_right_btn).performClick();
		awaitAnswers();
	}

	/** The prompt text of the dialog shown last. */
	static String dialogPrompt() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_prompt_prompt_tv)).getText().toString();
	}

	static JSONObject serverUser(String mobile) {
		return server.store().findUser("mobile", mobile);
	}

	static JSONObject serverData(String key, String mobile) {
		return server.store().data.getJSONObject(key).getJSONObject(serverUser(mobile).getString("userID"));
	}
}
