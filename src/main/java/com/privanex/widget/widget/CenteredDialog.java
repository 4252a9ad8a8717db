/*
 * Shows a given layout in a dialog whose window is centered on screen, and dismisses it only while
 * the hosting activity is not finishing.
 */
package com.privanex.widget.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class CenteredDialog extends Dialog {
	Activity activity;

	public CenteredDialog(Context context, int width, int height,
			View layout, int style) {

		super(context, style);
		// The context must be an Activity, because this cast throws ClassCastException otherwise
		// and dismiss depends on the stored reference.
		activity = (Activity) context;
		setContentView(layout);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.CENTER;
		window.setAttributes(wl);
	}
	
	private static int dialogWidth = 160;
	private static int dialogHeight = 120;

	@Override
	public void dismiss() {
		if (activity != null && !activity.isFinishing()) {
			super.dismiss();
		}
	}
}
