/*
 * Fragment showing the red packet amount won by a shake: onCreateView inflates the layout, lets
 * xUtils inject the annotated views, then writes ShakeBonusActivity's redPacketMoney into the text
 * view. Its look button opens TouTouCurrencyActivity and finishes the host activity.
 */
package com.privanex.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.ui.BaseFragment;

public class ShakeBonusFragment extends BaseFragment {

	@ViewInject(R.id.shake_bonus_bonus_num_tv)
	private TextView bonusNumView;

	private void showBonusNumber() {
		String money = "";
		// Appending to a String turns redPacketMoney into text; the cast requires the host
		// activity to be a ShakeBonusActivity.
		money += ((ShakeBonusActivity) activity).redPacketMoney;
		bonusNumView.setText(money);
	}

	@Override
	@OnClick(R.id.shake_bonus_look_btn)
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent();
		switch (v.getId()) {
		// 透透币详情界面
		case R.id.shake_bonus_look_btn:
			intent.setClass(activity, TouTouCurrencyActivity.class);

			startActivity(intent);
			// Finishing the host removes the shake screen from the back stack once the currency
			// screen opens.
			activity.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.shake_bonus_bonus_fragment, null);
		// Injection must come before showBonusNumber, since bonusNumView stays null until xUtils
		// fills it.
		ViewUtils.inject(this, rootView);

		showBonusNumber();

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
