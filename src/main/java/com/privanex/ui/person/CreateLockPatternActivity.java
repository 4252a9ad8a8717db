/*
 * Guides the user through setting a gesture pattern on a 3×3 grid and saves it once it is
 * confirmed. The pattern listener and the delayed reset task are both built with this activity,
 * and they move the screen between LockStage values through updateStage. Each stage sets the tip
 * text, whether the grid takes input, and the display mode. The two failure stages show the
 * pattern as wrong and queue a reset. The confirmed stage stores the pattern, sets a preference
 * flag and returns RESULT_OK, so pattern must be filled before that stage is reached.
 */
package com.privanex.ui.person;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.SharedPreferenceUtils;
import com.privanex.widget.lockpattern.DisplayMode;
import com.privanex.widget.lockpattern.LockPatternSaver;
import com.privanex.widget.lockpattern.LockPatternView;
import com.privanex.widget.lockpattern.OnPatternListener;
import com.privanex.widget.lockpattern.PatternCell;

import java.util.List;

/**
 * 手势密码设置
 */
public class CreateLockPatternActivity extends BaseActivity {
	
	/** 主体布局 */
	@ViewInject(R.id.gesturepwd_create_lockview)
	LockPatternView patternView;
	
	/** 提示 */
	@ViewInject(R.id.gesturepwd_create_text)
	TextView tipText;
	
	/**
	 * 预览view
	 */
	private View[][] previewViews = new View[3][3];
	
	/**
	 *密码 
	 */
	protected List<PatternCell> pattern = null;
	
	/**
	 * 预览
	 */
	protected List<PatternCell> previewCells = null;
	
	/**
	 *锁的状态 
	 */
	LockStage stage = LockStage.Introduction;
	
	/**
	 * 延迟运行
	 */
	Runnable resetRunnable = new LockPatternDelayedTask(this);
	
	/**
	 * 密码监听器
	 */
	protected OnPatternListener patternListener = new CreatePatternListener(
			this);
	
	/**
	 * 更新锁状态
	 * @param newStage
	 */
	final void updateStage(LockStage newStage) {
		// The stage is stored before anything else because the switch below reads the field rather
		// than the parameter.
		stage = newStage;
		if (stage == LockStage.ChoiceTooShort) {
			// Only the too-short message is a format string, and it is filled with the value 4;
			// every other stage's message is set as a plain resource.
			tipText.setText(getResources().getString(
					newStage.messageResId, 4));
		} else {
			tipText.setText(newStage.messageResId);
		}
		if (newStage.enableInput) {
			patternView.enableInput();
		} else {
			patternView.disableInput();
		}
		// Every stage change resets the mode to Correct, and only the two failure cases below
		// switch it to Wrong afterwards.
		patternView.setDisplayMode(DisplayMode.Correct);
		switch (stage) {
		case Introduction:
			patternView.clearPattern();
			break;
		case ChoiceTooShort:
			patternView.setDisplayMode(DisplayMode.Wrong);
			// A too-short pattern stays shown as wrong and is cleared 2000 ms later by
			// resetRunnable.
			resetPatternDelayed();
			break;
		case NeedToConfirm:
			patternView.clearPattern();
			break;
		case ConfirmWrong:
			patternView.setDisplayMode(DisplayMode.Wrong);
			resetPatternDelayed();
			break;
		case ChoiceConfirmed:
			showToast(getString(R.string.gesture_password_setting_completed));
			// The flag is written before the pattern is saved and the screen closes, so a caller
			// that checks on RESULT_OK sees it already set.
			SharedPreferenceUtils.getInstance(mContext).insertBoolean("isSetGesturePassword", true);
			new LockPatternSaver(mContext).savePattern(pattern);
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}
	}
	
	private void initViews() {
		mTitleMiddleTv.setText(getString(R.string.create_gestrue_password));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		// The grid is a square whose side is 85% of the screen width; a 1080 px wide screen gives
		// 918 × 918.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				(int) (AppUtils.getScreenWidth(this) * 0.85),
				(int) (AppUtils.getScreenWidth(this) * 0.85));
		patternView.setLayoutParams(layoutParams);
		initPreviewViews();
		patternView.setOnPatternListener(patternListener);
		patternView.setTactileFeedbackEnabled(true);
	}
	
	private void initPreviewViews() {
		// This replaces the array allocated at the field. Preview ids 0 to 8 fill it row by row,
		// so id k goes to [k / 3][k % 3].
		previewViews = new View[3][3];
		previewViews[0][0] = findViewById(R.id.gesturepwd_setting_preview_0);
		previewViews[0][1] = findViewById(R.id.gesturepwd_setting_preview_1);
		previewViews[0][2] = findViewById(R.id.gesturepwd_setting_preview_2);
		previewViews[1][0] = findViewById(R.id.gesturepwd_setting_preview_3);
		previewViews[1][1] = findViewById(R.id.gesturepwd_setting_preview_4);
		previewViews[1][2] = findViewById(R.id.gesturepwd_setting_preview_5);
		previewViews[2][0] = findViewById(R.id.gesturepwd_setting_preview_6);
		previewViews[2][1] = findViewById(R.id.gesturepwd_setting_preview_7);
		previewViews[2][2] = findViewById(R.id.gesturepwd_setting_preview_8);
	}
	
	/**
	 * A non-null previewCells only checks its own cells and never unchecks the others. A null list
	 * clears all nine boxes. Each preview view must be a CheckBox.
	 */
	final void updatePreview() {
		if (previewCells != null) {
			for (PatternCell cell : previewCells) {
				((CheckBox) previewViews[cell.getRow()][cell.getColumn()]).setChecked(true);
			}
		} else {
			for (int i = 0; i < previewViews.length; i++) {
				for (int j = 0; j < previewViews[0].length; j++) {
					((CheckBox) previewViews[i][j]).setChecked(false);
				}
			}
		}
	}
	
	private void resetPatternDelayed() {
		// The pending reset is removed before a new one is posted, so only one is queued; a second
		// failure restarts the full 2000 ms wait.
		patternView.removeCallbacks(resetRunnable);
		patternView.postDelayed(resetRunnable, 2000L);
	}
	
	@Override
	@OnClick({ R.id.title_left_ibtn })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_lock_pattern_activity);
		DataBaseUtils.saveOperateTrackItem(this, "A0074");
		// The layout must already be set here, because findViewById in initPreviewViews returns
		// null for views that are not in the content view.
		initViews();
	}
	
}
