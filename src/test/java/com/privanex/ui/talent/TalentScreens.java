package com.privanex.ui.talent;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privanex.R;
import com.privanex.ui.welcome.LoginActivity;
import com.privanex.util.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Shared steps of the talent / fans-group / friends screen tests: a fresh stand-in server per test,
 * logging in through LoginActivity, waiting for answers, reading shown texts, popups and dialogs.
 */
abstract class TalentScreens {

	static final String LEADER = "13800000002";
	static final String NEWCOMER = "13800000001";

	StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start(0, StubServer.DEFAULT_SEED);
		System.setProperty(Settings.SERVER_PROPERTY, server.address());
		Settings.getAPIAddress();
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty(Settings.SERVER_PROPERTY);
	}

	/** Logs in the way a user does: phone and password typed into LoginActivity, then "login". */
	void login(String mobile) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.login_username_tv)).setText(mobile);
		((TextView) login.findViewById(R.id.login_password_tv)).setText("abc12345");
		login.findViewById(R.id.login_confirm_btn).performClick();
		waitUntil("login finished", login::isFinishing);
		while (shadowOf(login).getNextStartedActivity() != null) {
			// the home screen LoginActivity opens afterwards is not part of these tests
		}
	}

	<T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens the screen the given activity started last, with the intent it built. */
	<T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertTrue("started " + next, next != null && screen.getName().equals(next.getComponent().getClassName()));
		return open(screen, next);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitUntil(String what, BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 10000;
		idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle();
		}
	}

	/** Waits until the screen shows the text, and returns the view showing it. */
	static TextView waitForText(Activity screen, String text) {
		TextView[] found = new TextView[1];
		waitUntil("\"" + text + "\" on " + screen.getClass().getSimpleName(), () -> {
			found[0] = find(screen.getWindow().getDecorView(), text);
			return found[0] != null;
		});
		return found[0];
	}

	static void waitForToast(String text) {
		waitUntil("toast \"" + text + "\" (last: " + ShadowToast.getTextOfLatestToast() + ")",
				() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static TextView find(View view, String text) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The list row holding the view. */
	static View row(View view) {
		while (!(view.getParent() instanceof android.widget.AbsListView)) {
			view = (View) view.getParent();
		}
		return view;
	}

	static List<String> shownTexts(View view, List<String> texts) {
		if (view instanceof TextView && view.isShown()) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				shownTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
		return texts;
	}

	static List<String> shownTexts(Activity screen) {
		return shownTexts(screen.getWindow().getDecorView(), new ArrayList<String>());
	}

	/** Picks an entry of the talent popup (DialogHelper.showTalentPopup) the screen showed last. */
	static void choosePopupItem(String label) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue("popup shown", popup != null && popup.isShowing());
		ListView items = (ListView) popup.getContentView().findViewById(R.id.home_ppwindow_lv);
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			View row = items.getAdapter().getView(i, null, items);
			if (find(row, label) != null || label.equals(String.valueOf(items.getAdapter().getItem(i)))) {
				items.performItemClick(row, i, i);
				idle();
				return;
			}
		}
		fail("no popup item " + label);
	}

	/** Presses the right ("confirm") button of the prompt dialog shown last. */
	static void confirmLatestDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue("dialog shown", dialog != null && dialog.isShowing());
		dialog.findViewById(R.id.alert_prompt_right_btn).performClick();
		idle();
	}

	static String latestDialogPrompt() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog == null || !dialog.isShowing() ? null
				: ((TextView) dialog.findViewById(R.id.alert_prompt_prompt_tv)).getText().toString();
	}

	JSONObject union(String unionId) {
		for (Object o : server.store().data.getJSONArray("unions")) {
			if (((JSONObject) o).getString("unionId").equals(unionId)) {
				return (JSONObject) o;
			}
		}
		return null;
	}
}
