package com.privanex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privanex.network.HttpPostTask;
import com.privanex.util.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * Starts the app: the stand-in backend on a loopback port, then the manifest's launcher under Robolectric, twice
 * (the first run, then the next run), following each screen to the one it starts. Each screen's title and visible
 * texts are printed and its picture is saved as target/start/NN-Screen.png. Not part of the default test run:
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	private static StubServer server;
	private int shots;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StubServer.start(0, StubServer.DEFAULT_SEED);
		System.setProperty(Settings.SERVER_PROPERTY, server.address()); // read by MyApplication.onCreate
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		System.clearProperty(Settings.SERVER_PROPERTY);
	}

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		System.out.println("=== first run");
		follow(launcher);
		System.out.println("=== next run");
		follow(launcher);
	}

	/** Launches the intent's activity, then each activity it goes on to, until a screen stays for 4 s. */
	private void follow(Intent intent) throws Exception {
		while (intent != null) {
			int dialogs = ShadowDialog.getShownDialogs().size();
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			intent = shadowOf(activity).getNextStartedActivity(); // set when it goes on at once (the guide after the first run)
			if (intent == null) {
				awaitAnswers();
				show(activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"", activity.getWindow().getDecorView());
				for (Dialog dialog : ShadowDialog.getShownDialogs().subList(dialogs, ShadowDialog.getShownDialogs().size())) {
					if (dialog.isShowing()) { // shown over this screen (the first-use guide on the product tab)
						show(activity.getClass().getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
					}
				}
			}
			for (int ms = 0; ms < 4000 && intent == null; ms += 200) { // the welcome screen goes on after 3 s
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				awaitAnswers();
				intent = shadowOf(activity).getNextStartedActivity();
			}
		}
	}

	/** Runs the main looper until no request to the backend is under way (PackageManager posts on worker threads). */
	private static void awaitAnswers() throws InterruptedException {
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

	private void show(String title, View view) throws Exception {
		System.out.println("--- " + title);
		printTexts(view);
		File file = new File("target/start", String.format("%02d-%s.png", ++shots, title.split(" ")[0]));
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("    [" + file + "]");
	}

	private static void printTexts(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
			System.out.println("    " + ((TextView) view).getText().toString().trim().replace('\n', ' '));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
