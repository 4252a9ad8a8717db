/*
 * Covers the gesture unlock reached from the splash screen. Before each test, setGestureAndRestart
 * logs in, draws the pattern twice on the create screen and checks the preference flag. It then
 * starts WelcomeActivity and idles the main looper so the splash moves on to
 * UnlockPatternActivity. draw turns cell indexes into a one-finger touch sequence, and send places
 * each event at the centre of its cell. Tests read the wrong-count text, the lock view's enabled
 * state and the started intent, advancing Robolectric's looper clock to run through the lockout.
 */
package com.privanex.ui.welcome;

import static com.privanex.Screens.click;
import static com.privanex.Screens.logIn;
import static com.privanex.Screens.next;
import static com.privanex.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.Screens;
import com.privanex.ui.HomeActivity;
import com.privanex.ui.person.CreateLockPatternActivity;
import com.privanex.util.SharedPreferenceUtils;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash screen goes on to the gesture unlock for a logged-in user with a gesture lock, where the
 * right pattern opens Home, wrong ones count down to a 30 s lockout, and "forgot" logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

	/**
	 * Cells are numbered row * 3 + column, from 0 at the top left to 8 at the bottom right.
	 */
	private static final int[] PATTERN = {0, 1, 2, 4, 6, 7, 8}; // a "Z"
	/**
	 * Four cells are enough to count as a wrong attempt, unlike the three-cell draw in the lockout
	 * test.
	 */
	private static final int[] WRONG = {0, 3, 6, 7};

	@BeforeClass
	public static void startServer() throws Exception {
		Screens.startServer();
	}

	@AfterClass
	public static void stopServer() {
		Screens.stopServer();
	}

	private UnlockPatternActivity unlock;

	/** Logs in, sets the gesture lock (drawn twice), then starts the app's splash screen and waits it out. */
	@Before
	public void setGestureAndRestart() throws Exception {
		logIn("13800000002", "abc12345");
		CreateLockPatternActivity create = start(CreateLockPatternActivity.class, new Intent());
		draw(create.findViewById(R.id.gesturepwd_create_lockview), PATTERN);
		// The first draw records the pattern and the second confirms it; only after both does the
		// create screen finish.
		draw(create.findViewById(R.id.gesturepwd_create_lockview), PATTERN);
		assertTrue(create.isFinishing());
		assertTrue(SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).getBoolean("isSetGesturePassword", false));

		WelcomeActivity welcome = start(WelcomeActivity.class, new Intent());
		// Idling 3 s of looper time lets the splash's delayed work run, and that work starts the
		// unlock screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		unlock = next(welcome, UnlockPatternActivity.class);
	}

	@Test
	public void wrongPatternCountsThenRightPatternOpensHome() throws Exception {
		draw(unlock.lockView, WRONG);
		// One wrong pattern leaves 4 tries, so five wrong patterns in all trigger the lockout.
		assertEquals(unlock.getString(R.string.lockpattern_wrong_password_remaining_count, 4), wrongCountText());
		assertFalse(unlock.isFinishing());

		draw(unlock.lockView, PATTERN);
		assertTrue(unlock.isFinishing());
		assertEquals(HomeActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void fiveWrongPatternsLockTheViewForThirtySeconds() throws Exception {
		// This three-cell draw is ignored, so after the four counted failures below exactly 1 try
		// remains.
		draw(unlock.lockView, 0, 1, 2); // too short: not counted
		for (int i = 0; i < 4; i++) {
			draw(unlock.lockView, WRONG);
		}
		assertEquals(unlock.getString(R.string.lockpattern_wrong_password_remaining_count, 1), wrongCountText());
		draw(unlock.lockView, WRONG);
		// The fifth wrong pattern disables the view. After 5 s of idling, the text shows 24
		// seconds remaining.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertFalse(unlock.lockView.isEnabled());
		assertEquals(unlock.getString(R.string.lockpattern_wrong_password_remaining_time, 24), wrongCountText());

		draw(unlock.lockView, PATTERN); // refused while locked
		assertFalse(unlock.isFinishing());

		// Another 26 s brings the idled time to 31 s, past the 30 s lockout, so the view is
		// enabled again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26));
		assertTrue(unlock.lockView.isEnabled());
		draw(unlock.lockView, PATTERN);
		assertTrue(unlock.isFinishing());
	}

	@Test
	public void forgotGestureLogsOutAndOpensLogin() throws Exception {
		click(unlock, R.id.unlock_pattern_forget_btn);

		// The forgot button clears the stored userId, which logs the user out before the login
		// screen opens.
		assertEquals("", SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).getString("userId", ""));
		assertEquals(LoginActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
		assertTrue(unlock.isFinishing());
	}

	private String wrongCountText() {
		return ((TextView) unlock.findViewById(R.id.unlock_pattern_wrongCount_tv)).getText().toString();
	}

	/** Draws through the given cells (row * 3 + column) of the 3x3 grid with one finger. */
	private static void draw(View view, int... cells) {
		// All events share one downTime; each later event's eventTime is 10 ms further on.
		long time = SystemClock.uptimeMillis();
		for (int i = 0; i < cells.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			send(view, action, cells[i], time + i * 10);
		}
		// The finger lifts over the last cell, 10 ms after the final move.
		send(view, MotionEvent.ACTION_UP, cells[cells.length - 1], time + cells.length * 10);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void send(View view, int action, int cell, long time) {
		// The centre of a column is column * width / 3 + width / 6. For example, with a 300 px
		// wide view, cell 4 is in column 1, giving 100 + 50 = 150.
		float x = (cell % 3) * view.getWidth() / 3f + view.getWidth() / 6f;
		float y = (cell / 3) * view.getHeight() / 3f + view.getHeight() / 6f;
		// The event is obtained from the MotionEvent pool with meta state 0 and recycled once it
		// has been dispatched.
		MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
