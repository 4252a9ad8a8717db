/*
 * Stages of setting a gesture password, each pairing a prompt string resource with whether drawing
 * input is accepted; only ChoiceConfirmed turns input off, since setup is finished.
 */
package com.privanex.ui.person;

import com.privanex.R;

/**
 * 设置手势密码的各个阶段: 提示语和是否允许输入
 */
enum LockStage {
	/** 第一次绘制 */
	Introduction(R.string.gesture_password_draw_prompt, true),
	/** 连接的点太少 */
	ChoiceTooShort(R.string.gesture_password_too_short, true),
	/** 再绘制一次确认 */
	NeedToConfirm(R.string.gesture_password_confirm_prompt, true),
	/** 两次绘制不一致 */
	ConfirmWrong(R.string.gesture_password_confirm_wrong, true),
	/** 设置完成 */
	ChoiceConfirmed(R.string.gesture_password_setting_completed, false);

	final int messageResId;
	final boolean enableInput;

	LockStage(int messageResId, boolean enableInput) {
		this.messageResId = messageResId;
		this.enableInput = enableInput;
	}
}
