/*
 * Launches the app's launcher activity twice within one test and follows each activity a screen
 * starts. For every screen that settles, it prints the screen's texts and writes a PNG of the
 * screen and of any dialog it opened. Screens supplies the per-test StubServer backend, await()
 * and shownTexts(). Nothing is asserted; the printed record and the images are the output.
 */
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app: the stand-in backend on a loopback port, then the manifest's launcher under Robolectric, twice
 * (the first run, then the next run), following each screen to the one it starts. Each screen's title and visible
 * texts are printed and its picture is saved as target/start/NN-Screen.png. Not part of the default test run:
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends Screens {

	/**
	 * The counter runs across both runs, so the image file names never collide.
	 */
	private int shots;

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		System.out.println("=== first run");
		follow(launcher);
		System.out.println("=== next run");
		// The second pass shares this test's server and the app state the first pass left, which
		// is what makes it a later launch.
		follow(launcher);
	}

	/** Launches the intent's activity, then each activity it goes on to, until a screen stays for 4 s. */
	private void follow(Intent intent) throws Exception {
		while (intent != null) {
			// Dialogs already shown before this activity are counted, so that only the ones it
			// opened are captured below.
			int dialogs = ShadowDialog.getShownDialogs().size();
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			intent = shadowOf(activity).getNextStartedActivity(); // set when it goes on at once (the guide after the first run)
			if (intent == null) {
				// Waiting for backend answers first means the printed texts and the picture show
				// the loaded data.
				await();
				show(activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"", activity.getWindow().getDecorView());
				// The sub-list begins at the earlier count, so it holds only the dialogs opened
				// since this activity was built.
				for (Dialog dialog : ShadowDialog.getShownDialogs().subList(dialogs, ShadowDialog.getShownDialogs().size())) {
					if (dialog.isShowing()) { // shown over this screen (the first-use guide on the product tab)
						show(activity.getClass().getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
					}
				}
			}
			// The loop polls in 200 ms steps, up to 20 steps. When nothing is started in 4 s,
			// intent stays null and follow returns. A screen that moves on after 3 s is caught on
			// about the 15th step.
			for (int ms = 0; ms < 4000 && intent == null; ms += 200) { // the welcome screen goes on after 3 s
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				await();
				intent = shadowOf(activity).getNextStartedActivity();
			}
		}
	}

	private void show(String title, View view) throws Exception {
		System.out.println("--- " + title);
		for (String text : shownTexts(view)) {
			if (text.trim().length() > 0) {
				System.out.println("    " + text.trim().replace('\n', ' '));
			}
		}
		// Only the first word of the title is kept. For example, the third shot titled
		// LoginActivity "x" becomes target/start/03-LoginActivity.png.
		File file = new File("target/start", String.format("%02d-%s.png", ++shots, title.split(" ")[0]));
		file.getParentFile().mkdirs();
		// The view must already be laid out, because createBitmap rejects a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("    [" + file + "]");
	}
}
