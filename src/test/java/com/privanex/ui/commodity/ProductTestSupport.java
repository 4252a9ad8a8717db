package com.privanex.ui.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privanex.common.MyApplication;
import com.privanex.util.HttpUtils;
import com.privanex.util.Settings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** Base of the product-area tests: the in-process stand-in backend per class, waiting, logging in, reading screens. */
public abstract class ProductTestSupport {

	public static final String PASSWORD = "abc12345";
	/** Seed user without an account; the second one has an account, a bank card and trade password 135790 */
	public static final String NEW_USER = "13800000001";
	public static final String TRADER = "13800000002";

	protected static StubServer server;

	@BeforeClass
	public static void startServer() throws IOException {
		server = StubServer.start(0, StubServer.DEFAULT_SEED);
		System.setProperty(Settings.SERVER_PROPERTY, server.address()); // read by MyApplication.onCreate
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		System.clearProperty(Settings.SERVER_PROPERTY);
	}

	/** Runs the main looper until the condition holds (the backend answers on another thread) */
	public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		for (long deadline = System.currentTimeMillis() + 10000; System.currentTimeMillis() < deadline; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	/** Logs in as the app's login screen does (HttpUtils.loginIn, then the user properties) */
	public static void login(String mobile) throws Exception {
		final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		final boolean[] done = new boolean[1];
		HttpUtils.loginIn(host, app, mobile, PASSWORD, "", choice -> done[0] = true);
		waitFor("login of " + mobile, () -> done[0]);
		host.finish();
	}

	/** Activity started next by the given one, built and shown as the app would */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("nothing was started from " + from, intent != null);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Texts of the shown TextViews under the view */
	public static List<String> shownTexts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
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

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
