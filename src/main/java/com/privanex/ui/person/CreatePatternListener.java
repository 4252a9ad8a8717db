/*
 * Runs the two-draw pattern setup by reading and writing the activity's stage, pattern and preview
 * fields. A first draw that is long enough is stored. A later draw is compared with it cell by
 * cell to reach ChoiceConfirmed or ConfirmWrong.
 */
package com.privanex.ui.person;

import com.privanex.widget.lockpattern.OnPatternListener;
import com.privanex.widget.lockpattern.PatternCell;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置手势密码的输入监听器: 第一次绘制至少连接4个点，第二次绘制须与第一次相同
 */
class CreatePatternListener implements OnPatternListener {

	final CreateLockPatternActivity activity;

	CreatePatternListener(CreateLockPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternReset() {
		// Removes any pending resetRunnable, so a delayed clear cannot wipe a pattern the user has
		// started again.
		activity.patternView.removeCallbacks(activity.resetRunnable);
	}

	@Override
	public void onPatternCancelled() {
		activity.patternView.removeCallbacks(activity.resetRunnable);
	}

	@Override
	public void onPatternCellAdded(List<PatternCell> pattern) {

	}

	@Override
	public void onPatternDetected(List<PatternCell> pattern) {
		if (pattern == null) {
			return;
		}
		if (activity.stage == LockStage.NeedToConfirm || activity.stage == LockStage.ConfirmWrong) {
			if (samePattern(activity.pattern, pattern)) {
				activity.updateStage(LockStage.ChoiceConfirmed);
			} else {
				activity.updateStage(LockStage.ConfirmWrong);
			}
		} else if (activity.stage == LockStage.Introduction || activity.stage == LockStage.ChoiceTooShort) {
			// A draw with fewer than 4 cells, for example 3, stays in ChoiceTooShort and stores
			// nothing.
			if (pattern.size() < 4) {
				activity.updateStage(LockStage.ChoiceTooShort);
			} else {
				// Copied into a new list, so the stored pattern does not share the list passed in.
				activity.pattern = new ArrayList<PatternCell>(pattern);
				activity.previewCells = activity.pattern;
				activity.updatePreview();
				activity.updateStage(LockStage.NeedToConfirm);
			}
		}
	}

	private static boolean samePattern(List<PatternCell> first, List<PatternCell> second) {
		// Order matters: the same cells drawn in another order fail the check, and a null first
		// pattern always fails.
		if (first == null || first.size() != second.size()) {
			return false;
		}
		for (int i = 0; i < first.size(); i++) {
			if (first.get(i).getRow() != second.get(i).getRow()
					|| first.get(i).getColumn() != second.get(i).getColumn()) {
				return false;
			}
		}
		return true;
	}
}
