/*
 * Shows the upcoming-round screen of the shake-for-bonus flow, filled once on creation from the
 * host ShakeBonusActivity.
 */
package com.privanex.ui.person;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.privanex.R;
import com.privanex.ui.BaseFragment;

/**
 * 
 * 将开启的页面
 * 
 */
public class ShakeBonusTrailerFragment extends BaseFragment {

	@ViewInject(R.id.shake_bonus_trailer_des_iv)
	private ImageView desIv;

	@ViewInject(R.id.shake_bonus_trailer_date_tv)
	private TextView dateTv;

	/**
	 * When hasNoChance() is true, the no-next image and the shake_bonus_trailer_detail string are
	 * shown; otherwise the text is 红包将在 followed by redPaperTime and 开始.
	 */
	private void updateView() {

		if (((ShakeBonusActivity) activity).hasNoChance()) {
			desIv.setImageResource(R.drawable.shake_bonus_trailer_no_next);
			dateTv.setText(R.string.shake_bonus_trailer_detail);
		} else {
			desIv.setImageResource(R.drawable.shake_bonus_trailer_text);
			dateTv.setText("红包将在"
					+ ((ShakeBonusActivity) activity).redPaperTime + "开始");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.shake_bonus_trailer_fragment, null);

		// Injection has to run first, because updateView() writes to the injected desIv and
		// dateTv.
		ViewUtils.inject(this, rootView);
		updateView();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

}
