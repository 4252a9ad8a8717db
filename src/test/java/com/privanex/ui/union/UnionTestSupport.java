package com.privanex.ui.union;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privanex.common.MyApplication;
import com.privanex.network.HttpPostTask;
import com.privanex.util.HttpUtils;
import com.privanex.util.Settings;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** Shared steps of the union and message tests: the stand-in backend, logging in as the app does, waiting for answers. */
public final class UnionTestSupport {

	public static final String PASSWORD = "abc12345";

	private UnionTestSupport() {
	}

	public static StubServer startServer() throws Exception {
		StubServer server = StubServer.start(0, StubServer.DEFAULT_SEED);
		System.setProperty(Settings.SERVER_PROPERTY, server.address()); // read by MyApplication.onCreate
		Settings.getAPIAddress(); // as MyApplication.onCreate does, for an application created before this server
		return server;
	}

	public static void stopServer(StubServer server) {
		server.stop();
		System.clearProperty(Settings.SERVER_PROPERTY);
	}

	/** Logs in through HttpUtils.loginIn, as LoginActivity does, which also loads the user's union state. */
	public static void login(Activity host, String mobile) throws InterruptedException {
		HttpUtils.loginIn(host, (MyApplication) host.getApplication(), mobile, PASSWORD, "", null);
		awaitAnswers();
	}

	/** Runs the main looper until no request to the backend is under way (PackageManager posts on worker threads). */
	public static void awaitAnswers() throws InterruptedException {
		long deadline = System.currentTimeMillis() + 15000;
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
		} while ((pending || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < deadline);
	}

	public static void click(View view) throws InterruptedException {
		view.performClick();
		awaitAnswers();
	}

	/** Texts of the shown TextViews under root. */
	public static List<String> shownTexts(View root) {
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

	public static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	public static JSONObject find(StubServer server, String key, String idField, String id) {
		for (Object o : server.store().data.getJSONArray(key)) {
			if (id.equals(((JSONObject) o).getString(idField))) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	public static JSONObject properties(StubServer server, String userId) {
		return server.store().findUser("userID", userId).getJSONObject("properties");
	}
}
