/*
 * Lists recharge ways through RechargeWaysAdapter. A footer row at the end of the list opens
 * BankCardBindActivity, and item taps go to RechargeWaysItemClickListener. The back button
 * finishes the screen.
 */
package com.privanex.ui.combination;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.adapter.RechargeWaysAdapter;
import com.privanex.ui.BaseActivity;

/**充值方式**/
public class RechargeWaysActivity extends BaseActivity{

	/**Fields ID**/
	@ViewInject(R.id.recharge_ways_lv) private ListView 				waysList;

	/**Local Params**/
	RechargeWaysAdapter	waysAdapter;
	private View		footerView;
	private RelativeLayout	addLayout;
		
	/**Local Method**/
	/**initView**/
	private void initView(){
		 mTitleMiddleTv.setText(getString(R.string.recharge_ways));		 
		 mTitleRightIbtn.setVisibility(View.INVISIBLE);
		 
		 waysAdapter = new RechargeWaysAdapter(mContext, 0);		 		 
		 footerView = LayoutInflater.from(mContext).inflate(R.layout.recharge_ways_list_footer, null);
		 addLayout = (RelativeLayout) footerView.findViewById(R.id.recharge_ways_add_rl);
		 // @OnClick does not bind the footer row, so this listener is the only route to the
		 // recharge_ways_add_rl case in onClick.
		 addLayout.setOnClickListener(this);
		 // The footer is added before setAdapter, because older Android versions reject
		 // addFooterView once an adapter is set.
		 waysList.addFooterView(footerView);
		 waysList.setAdapter(waysAdapter);	
		 waysList.setOnItemClickListener(new RechargeWaysItemClickListener(this));
	}
		
	/**Override Method**/
	@OnClick({R.id.title_left_ibtn})
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		// Reached only through the footer row's listener, which is registered in initView.
		case R.id.recharge_ways_add_rl:
			Intent intent = new Intent(mContext, BankCardBindActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/* (non-Javadoc)
	 * @see com.privanex.ui.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_ways_activity);
		initView();
	}
	
}
