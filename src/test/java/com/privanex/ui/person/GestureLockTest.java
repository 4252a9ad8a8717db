/*
 * Exercises the gesture-lock setup screen by synthesising touches on its pattern view. draw turns
 * cell indices into the centres of a 3×3 grid, sends a down, moves and an up, then idles the main
 * looper so the screen applies its stage change. Whether the lock is on is read from the
 * isSetGesturePassword preference, and the saved pattern is checked with LockPatternSaver. A
 * pattern must be drawn twice identically to be saved; a short or mismatched one leaves the flag
 * off and nothing saved.
 */
package com.privanex.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.privanex.R;
import com.privanex.Screens;
import com.privanex.util.SharedPreferenceUtils;
import com.privanex.widget.lockpattern.LockPatternSaver;
import com.privanex.widget.lockpattern.PatternCell;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Turning the gesture lock on (draw, confirm) from the security settings, and turning it off. */
public class GestureLockTest extends Screens {

	/** Draws through the given cells (row * 3 + column) on the screen's pattern view. */
	private static void draw(CreateLockPatternActivity screen, int... cells) {
		View view = screen.findViewById(R.id.gesturepwd_create_lockview);
		long time = SystemClock.uptimeMillis();
		// The loop runs cells.length + 1 times so the last step can be the up. For cells 0, 1, 2
		// it sends a down on 0, moves on 1 and 2, and an up on 2.
		for (int i = 0; i <= cells.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Math.min keeps the index in range on the final up step, which repeats the last cell.
			int cell = cells[Math.min(i, cells.length - 1)];
			// Cell 5 is column 2 and row 1, giving x = 2.5 × width / 3 and y = 1.5 × height / 3.
			// This relies on the view having been laid out with a non-zero size.
			float x = (cell % 3 + 0.5f) * view.getWidth() / 3;
			float y = (cell / 3 + 0.5f) * view.getHeight() / 3;
			// Event times step by 10 ms from a shared down time so the view sees one continuous
			// gesture.
			MotionEvent event = MotionEvent.obtain(time, time + i * 10, action, x, y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static List<Integer> cells(List<PatternCell> pattern) {
		List<Integer> cells = new ArrayList<Integer>();
		for (PatternCell cell : pattern) {
			// This applies the inverse of draw's mapping, so a saved pattern compares directly
			// with the drawn indices.
			cells.add(cell.getRow() * 3 + cell.getColumn());
		}
		return cells;
	}

	private static boolean lockOn() {
		return SharedPreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).getBoolean("isSetGesturePassword", false);
	}

	@Test
	public void patternIsDrawnConfirmedAndSavedThenTurnedOff() throws Exception {
		logIn(NEWCOMER);
		AccountSecurityActivity security = start(AccountSecurityActivity.class, new Intent());
		View toggle = security.findViewById(R.id.account_security_gesture_password_cb);
		assertFalse(toggle.isSelected());
		click(toggle);
		// The toggle starts the setup screen for a result. The captured intent is started by hand
		// so the same request can be answered later.
		Intent request = shadowOf(security).getNextStartedActivityForResult().intent;
		CreateLockPatternActivity create = start(CreateLockPatternActivity.class, request);

		draw(create, 0, 1, 2, 5, 8);
		// After the first drawing the screen asks for confirmation instead of saving.
		assertEquals(create.getString(LockStage.NeedToConfirm.messageResId), text(create, R.id.gesturepwd_create_text));
		draw(create, 0, 1, 2, 5, 8);
		assertTrue(create.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
		assertTrue(lockOn());
		assertEquals(java.util.Arrays.asList(0, 1, 2, 5, 8), cells(create.pattern));
		assertTrue(new LockPatternSaver(create).checkPattern(create.pattern));
		// A four-cell prefix of the saved pattern fails, so checkPattern compares the whole
		// pattern.
		assertFalse(new LockPatternSaver(create).checkPattern(create.pattern.subList(0, 4)));

		// Feeding RESULT_OK back selects the toggle. The second click then turns the lock off and
		// clears the preference flag.
		shadowOf(security).receiveResult(request, Activity.RESULT_OK, null);
		assertTrue(toggle.isSelected());
		click(toggle);
		assertFalse(toggle.isSelected());
		assertFalse(lockOn());
	}

	@Test
	public void shortOrUnconfirmedPatternIsNotSaved() throws Exception {
		logIn(NEWCOMER);
		CreateLockPatternActivity create = start(CreateLockPatternActivity.class, new Intent());
		draw(create, 0, 4, 8);
		// A three-cell pattern gives the too-short stage; its message is formatted with the count
		// 4.
		assertEquals(create.getString(LockStage.ChoiceTooShort.messageResId, 4), text(create, R.id.gesturepwd_create_text));

		draw(create, 6, 7, 8, 5);
		// The second drawing differs from the first only in its last cell, which is enough for the
		// confirm-wrong stage.
		draw(create, 6, 7, 8, 4);
		assertEquals(create.getString(LockStage.ConfirmWrong.messageResId), text(create, R.id.gesturepwd_create_text));
		assertFalse(create.isFinishing());
		assertFalse(lockOn());
		// Nothing was stored, so even the last drawn pattern does not check.
		assertFalse(new LockPatternSaver(create).checkPattern(create.pattern));
	}
}
