/*
 * Drives a real LockPatternView with synthetic touches: setUp lays it out at 300x300 and keeps the
 * pattern its listener reports, and draw turns cell numbers into a down, moves and an up at cell
 * centres. The tests check which cells the view reports, whether LockPatternSaver accepts a saved
 * pattern again, and that a locked view reports nothing.
 */
package com.privanex.widget.lockpattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * 手势密码：在 3x3 格上画出图案，设置时保存（CreateLockPatternActivity），解锁时校验（UnlockPatternListener）
 */
@RunWith(RobolectricTestRunner.class)
public class LockPatternTest {

	/** 300x300 的视图，每格 100，点中心在 50、150、250 */
	private static final int SIZE = 300;

	private Application context;
	private LockPatternView view;
	/**
	 * Pattern from the last onPatternDetected; draw sets it to null first, so null means no
	 * pattern was reported.
	 */
	private List<PatternCell> detected;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		view = new LockPatternView(context);
		// Measure and layout give the view the 300x300 size that the coordinates in send assume.
		view.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, SIZE, SIZE);
		view.setOnPatternListener(new OnPatternListener() {
			@Override
			public void onPatternReset() {
			}

			@Override
			public void onPatternCancelled() {
			}

			@Override
			public void onPatternCellAdded(List<PatternCell> pattern) {
			}

			@Override
			public void onPatternDetected(List<PatternCell> pattern) {
				detected = pattern;
			}
		});
	}

	@Test
	public void savedPatternIsAcceptedAndOthersAreNot() {
		// Cells 0, 2, 5, 8 are (0,0), (0,2), (1,2), (2,2); with (0,1) added between the first two,
		// the view reports 5 cells.
		List<PatternCell> pattern = draw(0, 2, 5, 8);
		// 从 (0,0) 划到 (0,2) 时经过的 (0,1) 也算入
		assertEquals(5, pattern.size());
		assertEquals(0, pattern.get(1).getRow());
		assertEquals(1, pattern.get(1).getColumn());

		LockPatternSaver saver = new LockPatternSaver(context);
		assertFalse("nothing saved yet", saver.checkPattern(pattern));
		saver.savePattern(pattern);

		// A new saver accepts it, so the saved pattern outlives the saver that saved it.
		assertTrue(new LockPatternSaver(context).checkPattern(draw(0, 2, 5, 8)));
		assertFalse(saver.checkPattern(draw(0, 1, 2, 5)));
		// The same cells in reverse order are refused, so order counts.
		assertFalse(saver.checkPattern(draw(8, 5, 2, 0)));
	}

	@Test
	public void lockedViewTakesNoPattern() {
		view.disableInput();
		assertNull(draw(0, 4, 8));
		view.enableInput();
		// 多次输错后的锁定期间 UnlockPatternActivity 把视图设为不可用
		view.setEnabled(false);
		assertNull(draw(0, 4, 8));
	}

	/** 依次划过给定的格（序号 row * 3 + column），抬起后返回识别出的图案 */
	private List<PatternCell> draw(int... cells) {
		detected = null;
		long time = SystemClock.uptimeMillis();
		send(MotionEvent.ACTION_DOWN, cells[0], time);
		for (int i = 1; i < cells.length; i++) {
			// Each move is 10 ms after the last, so event times keep rising.
			send(MotionEvent.ACTION_MOVE, cells[i], time + i * 10);
		}
		send(MotionEvent.ACTION_UP, cells[cells.length - 1], time + cells.length * 10);
		return detected;
	}

	private void send(int action, int cell, long time) {
		// Cell 5: x = 2 * 100 + 50 = 250, y = 1 * 100 + 50 = 150, the centre of row 1, column 2.
		float x = (cell % 3) * 100 + 50;
		float y = (cell / 3) * 100 + 50;
		MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
