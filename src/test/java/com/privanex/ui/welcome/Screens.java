package com.privanex.ui.welcome;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.privanex.network.HttpPostTask;
import com.privanex.util.Settings;

import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Shared steps of the account tests: the stand-in backend, typing, clicking and waiting for answers. */
final class Screens {

	static StubServer server;

	private Screens() {
	}

	static void startServer() throws Exception {
		server = StubServer.start(0, StubServer.DEFAULT_SEED);
		System.setProperty(Settings.SERVER_PROPERTY, server.address()); // read by MyApplication.onCreate
	}

	static void stopServer() {
		server.stop();
		System.clearProperty(Settings.SERVER_PROPERTY);
	}

	/** Runs the main looper until no request to the backend is under way and its answer has been handled. */
	static void await() throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		boolean pending;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
			pending = requestUnderWay();
			if (!pending) {
				shadowOf(Looper.getMainLooper()).idle(); // the answer posted meanwhile may send the next request
				Thread.sleep(20); // a request thread just started has no frames yet
				pending = requestUnderWay();
			}
		} while (pending && System.currentTimeMillis() < deadline);
	}

	private static boolean requestUnderWay() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().equals(HttpPostTask.class.getName())) {
					return true;
				}
			}
		}
		return false;
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) throws InterruptedException {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		await();
		return activity;
	}

	/** Starts the screen the activity started last (as the app built the intent). */
	static <T extends Activity> T follow(Activity from, Class<T> screen) throws InterruptedException {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
		if (!screen.getName().equals(next.getComponent().getClassName())) {
			throw new AssertionError("started " + next.getComponent().getClassName());
		}
		return start(screen, next);
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) throws InterruptedException {
		View view = activity.findViewById(id);
		assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
		view.performClick();
		await();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static String dialogText(int id) {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}

	/** The SMS code the stand-in server "sent" (it prints it; the store keeps it per mobile). */
	@SuppressWarnings("unchecked")
	static String smsCode(String mobile) throws Exception {
		Field codes = server.store().getClass().getDeclaredField("smsCodes");
		codes.setAccessible(true);
		return ((Map<String, String>) codes.get(server.store())).get(mobile);
	}

	/** Logs in through the login screen (started alone, so it goes on to Home) and returns it. */
	static LoginActivity login(String mobile, String password) throws InterruptedException {
		LoginActivity login = start(LoginActivity.class, new Intent());
		type(login, com.privanex.R.id.login_username_tv, mobile);
		type(login, com.privanex.R.id.login_password_tv, password);
		click(login, com.privanex.R.id.login_confirm_btn);
		return login;
	}
}
