/*
 * Base class and static toolkit for Robolectric screen tests that talk to an in-process
 * StubServer. Each test gets a new server whose address reaches the app through a system property.
 * Every interaction helper ends in await(), which keeps running the main looper until no thread
 * runs HttpPostTask code and the looper is idle. Screens are started with Robolectric controllers,
 * and the intents they start are read from the shadow activity and replayed. Results, toasts,
 * dialogs and server records are then read back for assertions.
 */
package com.privanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privanex.common.MyApplication;
import com.privanex.network.HttpPostTask;
import com.privanex.ui.welcome.LoginActivity;
import com.privanex.util.HttpUtils;
import com.privanex.util.Settings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Shared steps of the screen tests: the stand-in backend started in-process, logging in, starting screens with the
 * intents the app built, clicking and typing, waiting for the backend's answers, reading toasts, dialogs and the
 * server's store. Tests that extend it get a fresh backend for each test; the others call the static helpers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

	/** The seed's plain user, and the seed's opened account (trade password 135790; a talent and fans-group leader). */
	public static final String NEWCOMER = "13800000001";
	public static final String TALENT = "13800000002";
	/**
	 * These are the userID values that user() and properties() match for the two seeded users.
	 */
	public static final String NEWCOMER_ID = "10000001";
	public static final String TALENT_ID = "10000002";
	/**
	 * Login password for both seeded users; the logIn variants without a password use it.
	 */
	public static final String PASSWORD = "abc12345";
	public static final String TRADE_PASSWORD = "135790";

	/**
	 * The field is static so the static helpers can reach it. Each startServer call replaces it,
	 * so a test that starts its own server redirects every helper.
	 */
	public static StubServer server;

	/** A fresh backend for each test: the tests change its state. */
	@Before
	public void freshServer() throws Exception {
		startServer();
	}

	@After
	public void dropServer() {
		stopServer();
	}

	public static StubServer startServer() throws Exception {
		server = StubServer.start(0, StubServer.DEFAULT_SEED);
		System.setProperty(Settings.SERVER_PROPERTY, server.address()); // read by MyApplication.onCreate
		Settings.getAPIAddress(); // as MyApplication.onCreate does, for an application created before this server
		return server;
	}

	public static void stopServer() {
		server.stop();
		// Clearing the property keeps a later test that starts no server from reading this stopped
		// server's address.
		System.clearProperty(Settings.SERVER_PROPERTY);
	}

	/** Runs the main looper until no request to the backend is under way and its answer has been handled. */
	public static void await() throws InterruptedException {
		// The wait is capped at 15 s. On timeout it returns quietly instead of failing, and the
		// test sees whatever state has been reached.
		long deadline = System.currentTimeMillis() + 15000;
		boolean pending;
		do {
			// The loop ends only after two checks in a row find nothing pending.
			pending = idleAndCheck();
			if (!pending) {
				pending = idleAndCheck(); // the answer posted meanwhile may send the next request
			}
		} while (pending && System.currentTimeMillis() < deadline);
	}

	private static boolean idleAndCheck() throws InterruptedException {
		// idle() runs every task that is due now, including answers the request threads have
		// posted.
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(20); // a request thread just started has no frames yet
		// A request counts as in flight while any thread has a frame of HttpPostTask on its stack.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().equals(HttpPostTask.class.getName())) {
					return true;
				}
			}
		}
		// Queued looper tasks, such as ones posted by a handled answer, also count as pending.
		return !shadowOf(Looper.getMainLooper()).isIdle();
	}

	/** Runs the main looper until the condition holds (for answers that come later than await() sees). */
	public static void waitFor(String what, BooleanSupplier condition) {
		// The condition gets 10 s, after which the test fails with the description passed in.
		long deadline = System.currentTimeMillis() + 10000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// The interrupt is wrapped because waitFor declares no checked exception.
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public static <T extends Activity> T start(Class<T> screen, Intent intent) throws InterruptedException {
		// After setup() resumes the screen, await() lets the requests it sent on creation finish.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		await();
		return activity;
	}

	public static <T extends Activity> T start(Class<T> screen) throws InterruptedException {
		// The plain explicit intent carries no extras, so the screen runs with defaults.
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/**
	 * Hands the intent to the running screen as Android does: to onNewIntent when the manifest's launch mode or the
	 * intent's SINGLE_TOP flag keeps the instance, else CLEAR_TOP finishes it and a new one is created.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T deliver(ActivityController<T> running, Intent intent) throws Exception {
		T activity = running.get();
		// The launch mode comes from the manifest entry of the running activity.
		ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
		// A standard-mode activity receiving an intent without SINGLE_TOP is destroyed and rebuilt
		// with the intent. A singleTop activity, or any intent with SINGLE_TOP set, goes through
		// onNewIntent on the same instance.
		if (info.launchMode == ActivityInfo.LAUNCH_MULTIPLE && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
			running.pause().stop().destroy();
			return start((Class<T>) activity.getClass(), intent);
		}
		running.pause().stop().newIntent(intent).restart().resume(); // the screen it came from was on top
		await();
		return activity;
	}

	/** The intent the activity started last, which must be for the given screen. */
	public static Intent started(Activity from, Class<?> screen) {
		// getNextStartedActivity removes the intent from the shadow's queue, so a second call
		// returns the next one or null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(screen.getSimpleName() + " started", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Starts the screen the activity started last (as the app built the intent). */
	public static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
		return start(screen, started(from, screen));
	}

	/** Hands the result the called screen set back to its caller, as the system does when it finishes. */
	public static void returnResult(Activity caller, Intent request, Activity called) throws InterruptedException {
		// The request intent is matched against the caller's record of started-for-result intents
		// to find the request code.
		shadowOf(caller).receiveResult(request, shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
		await();
	}

	public static void returnResult(Activity caller, Activity called) throws InterruptedException {
		// This overload takes the caller's most recent for-result start and consumes it.
		returnResult(caller, shadowOf(caller).getNextStartedActivityForResult().intent, called);
	}

	/** Logs in through the login screen (started alone, so it goes on to Home) and returns it. */
	public static LoginActivity logIn(String mobile, String password) throws InterruptedException {
		LoginActivity login = start(LoginActivity.class, new Intent());
		type(login, R.id.login_username_tv, mobile);
		type(login, R.id.login_password_tv, password);
		// click() waits, so the login answer has been handled when this returns.
		click(login, R.id.login_confirm_btn);
		return login;
	}

	/** Logs in on the login screen; the screens it went on to are not the ones under test. */
	public static void logIn(String mobile) throws InterruptedException {
		LoginActivity login = logIn(mobile, PASSWORD);
		// The loop drains every intent the login started, so later started() calls see only new
		// ones.
		while (shadowOf(login).getNextStartedActivity() != null) {
			// dropped
		}
	}

	/** Logs in through HttpUtils.loginIn, as LoginActivity does, which also loads the user's union state. */
	public static void logIn(Activity host, String mobile) throws InterruptedException {
		// The empty string and null are passed as they stand; the login result is awaited.
		HttpUtils.loginIn(host, (MyApplication) host.getApplication(), mobile, PASSWORD, "", null);
		await();
	}

	/**
	 * setText bypasses key events, but text watchers still fire.
	 */
	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) throws InterruptedException {
		View view = activity.findViewById(id);
		// A missing view fails with the resource name of the id instead of a bare null.
		assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
		click(view);
	}

	public static void click(View view) throws InterruptedException {
		assertNotNull(view);
		view.performClick();
		await();
	}

	/** Taps the row of a list (header rows included in the position, as the list reports it). */
	public static void tapRow(AdapterView<?> list, int position) throws InterruptedException {
		// The child index is the position minus the first visible position. For example, first
		// visible 2 and position 5 give child 3. The list must already be laid out, and the row id
		// passed is the position itself.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		await();
	}

	public static void tapRow(Activity activity, int listId, int position) throws InterruptedException {
		tapRow((AdapterView<?>) activity.findViewById(listId), position);
	}

	/** Lays the list out so its rows exist as child views. */
	public static void layOut(View view) {
		// The width is exactly 720 px and the height at most 4000 px, so a long list creates many
		// rows.
		view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
		view.layout(0, 0, 720, view.getMeasuredHeight());
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The texts shown under a view, in order. */
	public static List<String> shownTexts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	public static List<String> shownTexts(Activity activity) {
		return shownTexts(activity.getWindow().getDecorView());
	}

	/** The shown TextView under the view whose text is the given one. */
	public static TextView findText(View view, String text) {
		// The search is depth-first in child order and returns the first shown view whose whole
		// text equals the argument exactly.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Waits until the screen shows the text, and returns the view showing it. */
	public static TextView waitForText(Activity screen, String text) {
		waitFor("\"" + text + "\" on " + screen.getClass().getSimpleName(),
				() -> findText(screen.getWindow().getDecorView(), text) != null);
		// The search runs once more so that the view found after the condition held can be
		// returned.
		return findText(screen.getWindow().getDecorView(), text);
	}

	/** The list row holding the view. */
	public static View row(View view) {
		// Precondition: the view must sit inside an AbsListView, because the walk goes up until
		// the parent is one.
		while (!(view.getParent() instanceof AbsListView)) {
			view = (View) view.getParent();
		}
		return view;
	}

	private static void collect(View view, List<String> texts) {
		// isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
		// whole.
		if (!view.isShown()) {
			return;
		}
		// EditText and Button are TextViews, so typed input and button labels are collected too.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** Draws the view on Robolectric's legacy canvas, which records each text drawn with its paint. */
	public static ShadowLegacyCanvas drawn(View view) {
		// Only the recorded draw calls matter, so the bitmap size only has to let drawing run.
		Canvas canvas = new Canvas(Bitmap.createBitmap(720, 400, Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		return Shadow.extract(canvas);
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static Dialog dialog() {
		// The latest dialog is returned without checking that it is still showing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("a dialog is shown", dialog);
		return dialog;
	}

	public static String dialogText(int id) {
		return text(dialog().getWindow().getDecorView(), id);
	}

	/** Types the password into the trade-password dialog's grid and confirms it. */
	public static void enterTradePassword(String password) throws InterruptedException {
		Dialog dialog = dialog();
		ViewGroup grid = (ViewGroup) dialog.findViewById(R.id.input_password_tv);
		assertNotNull("trade password dialog shown", grid);
		((EditText) grid.getChildAt(0)).setText(password);
		click(dialog.findViewById(R.id.alert_prompt_right_btn));
	}

	/** The SMS code the stand-in server "sent" (it keeps the codes per mobile instead of sending SMS). */
	@SuppressWarnings("unchecked")
	public static String smsCode(String mobile) throws Exception {
		// Reflection reads the store's private smsCodes field and throws NoSuchFieldException if
		// the field is renamed.
		Field codes = server.store().getClass().getDeclaredField("smsCodes");
		codes.setAccessible(true);
		// The result is null when no code was recorded for that mobile.
		return ((Map<String, String>) codes.get(server.store())).get(mobile);
	}

	public static JSONObject serverUser(String mobile) {
		return server.store().findUser("mobile", mobile);
	}

	public static JSONObject user(String userId) {
		return server.store().findUser("userID", userId);
	}

	public static JSONObject properties(String userId) {
		return user(userId).getJSONObject("properties");
	}

	/** The record of the user in the server's per-user map under key. */
	public static JSONObject serverData(String key, String mobile) {
		// The mobile is first resolved to its userID, then that ID indexes the map under key in
		// the store's data.
		return server.store().data.getJSONObject(key).getJSONObject(serverUser(mobile).getString("userID"));
	}

	/** The element of the server's list under key whose idField is id. */
	public static JSONObject find(String key, String idField, String id) {
		// The scan is linear and returns the first match, or null if there is none. getString
		// renders numeric ids as text, so ids are compared as strings.
		for (Object o : server.store().data.getJSONArray(key)) {
			if (id.equals(((JSONObject) o).getString(idField))) {
				return (JSONObject) o;
			}
		}
		return null;
	}
}
