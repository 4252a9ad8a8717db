/*
 * Text-selection callback for ChangePwdActivity's old-password field. onCreateActionMode returns
 * false, and under Android's ActionMode contract that cancels the mode. As a result no copy or cut
 * menu ever opens. The remaining callbacks never take effect.
 */
package com.privanex.ui.person;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * 旧密码输入框的文本选择菜单: 不弹出菜单，密码不能被复制、剪切
 */
class SelectionActionModeCallback implements ActionMode.Callback {

	final ChangePwdActivity activity;

	SelectionActionModeCallback(ChangePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		return false;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		return false;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {

	}
}
