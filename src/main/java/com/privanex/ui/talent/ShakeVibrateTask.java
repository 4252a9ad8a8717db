/*
 * Replays the owner activity's sound through the mediaPlayer and soundUri it shares, and logs any
 * failure instead of throwing.
 */
package com.privanex.ui.talent;

import com.privanex.util.LogUtils;

/**
 * 摇动时在后台线程播放摇一摇音效（res/raw 中的 soundUri）。
 */
class ShakeVibrateTask implements Runnable {

	final ShakeFindTalentActivity activity;

	ShakeVibrateTask(ShakeFindTalentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// reset returns the player to its idle state, so a player used by an earlier shake can
			// take its data source again.
			activity.mediaPlayer.reset();
			activity.mediaPlayer.setDataSource(activity, activity.soundUri);
			activity.mediaPlayer.prepare();
			activity.mediaPlayer.start();
		} catch (Exception e) {
			LogUtils.log(e.getMessage());
		}
	}

}
