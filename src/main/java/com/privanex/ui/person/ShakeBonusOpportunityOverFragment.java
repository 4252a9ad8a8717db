/*
 * Screen shown in the shake-for-bonus flow when the user's tries are used up; it shows either a
 * no-next image or the next round's start time, and its button leaves the flow for the currency
 * details screen.
 */
package com.privanex.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.ui.BaseFragment;

/**
 * 
 * 领取次数耗尽显示的页面
 * 
 */
public class ShakeBonusOpportunityOverFragment extends BaseFragment {

	@ViewInject(R.id.shake_bonus_opportunity_over_explanation_iv)
	private ImageView explanationIv;

	@ViewInject(R.id.shake_bonus_opportunity_next_date_layout)
	private LinearLayout layoutNextDate;

	@ViewInject(R.id.shake_bonus_opportunity_next_date_tv)
	private TextView nextDateTv;

	/**
	 * Same rule as the bonus-exhausted screen: hasNoChance() hides the next-date row with
	 * INVISIBLE and swaps the image, otherwise the row shows redPaperTime.
	 */
	private void updateView() {
		if (((ShakeBonusActivity) activity).hasNoChance()) {
			layoutNextDate.setVisibility(View.INVISIBLE);
			explanationIv
					.setImageResource(R.drawable.shake_bonus_opportunity_over_text_no_next);
		} else {
			layoutNextDate.setVisibility(View.VISIBLE);
			nextDateTv.setText("下一轮红包将在"
					+ ((ShakeBonusActivity) activity).redPaperTime + "开始，");
			explanationIv
					.setImageResource(R.drawable.shake_bonus_opportunity_over_text);
		}
	}

	/**
	 * Bound through ViewUtils to the look button only; it opens TouTouCurrencyActivity and
	 * finishes the host activity, so Back from there does not return to the shake screens.
	 */
	@OnClick({ R.id.shake_bonus_opportunity_over_look_btn })
	@Override
	public void onClick(View v) {
		super.onClick(v);

		Intent cluIntent = new Intent();
		switch (v.getId()) {
		case R.id.shake_bonus_opportunity_over_look_btn:
			cluIntent.setClass(activity, TouTouCurrencyActivity.class);
			startActivity(cluIntent);
			activity.finish();
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.shake_bonus_opportunity_over_fragment,
				null);

		// Views and the click binding are injected before updateView() reads them.
		ViewUtils.inject(this, rootView);
		updateView();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

}
