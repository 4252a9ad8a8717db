/*
 * Lets the user pick a bank from a list fetched from the server. initView inserts an empty view
 * next to the list and shows a loading state. It then requests the code group
 * ApiMethod.getBankList under Settings.mCodeGroupCode. On a successful reply the bank keys are
 * parsed into a new BankListAdapter and the empty view switches to loaded. On failure it switches
 * to the failed state with a BankListClickListener, and item taps are handled by
 * BankItemClickListener.
 */
package com.privanex.ui.combination;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.BankListAdapter;
import com.privanex.common.constant.ApiMethod;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.BankKey;
import com.privanex.entity.BankListEntity;
import com.privanex.ui.BaseActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;

import java.util.HashMap;
import java.util.List;

/**选择银行**/
public class SelectBankActivity extends BaseActivity{

	/**Fields ID**/
	@ViewInject(R.id.select_bankcard_lv) private ListView	bankListView;
	
	/**
	 * Null until the first successful reply, and replaced together with the adapter on each later
	 * success.
	 */
	List<BankKey>	bankKeys;
	BankListAdapter	bankAdapter;
	private View	emptyView;

	/**Local Method**/
	/**initView**/
	private void initView(){
		 mTitleMiddleTv.setText(getString(R.string.select_bank));		 
		 mTitleRightIbtn.setVisibility(View.INVISIBLE);
		 
		// The empty view is inserted at index 1 of the list's parent with match-parent
		// LinearLayout params, so it fills the area that ViewUtils switches between loading,
		// loaded and failed.
		emptyView = ViewUtils.getEmptyView(mContext);
		((ViewGroup) bankListView.getParent()).addView(emptyView, 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn, emptyView, null); 
		
		bankListView.setOnItemClickListener(new BankItemClickListener(this));
		
		// keycode is null here, so the request map carries a null "keycode" entry along with the
		// group.
		requestBankList(mContext, null, ApiMethod.getBankList.getValue());		
	}
		
	/**requestBankList**/
	final void requestBankList(Context context, String keycode, String group){
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("instId", Settings.InstId);
		data.put("keycode", keycode);
		data.put("keyGroup", group);
		
		PackageManager.getInstance().SendPackage(context, false, SelectBankActivity.this, Settings.mCodeGroupCode, data);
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
		setContentView(R.layout.select_bankcard_activity);
		DataBaseUtils.saveOperateTrackItem(SelectBankActivity.this, "A0006");
		initView();
	}
	
	@Override
	public void onResponse(String which, String errorCode, String response) {
		super.onResponse(which, errorCode, response);
		if(which.equals(Settings.mCodeGroupCode)){
			// On success the loaded state is set before parsing, and the adapter is rebuilt from
			// scratch rather than updated.
			if(JacksonUtils.judgeErrorToObj(mContext, errorCode, response, true)){
				ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null); 
				
				// Parsed with fastjson into BankListEntity, and only its list is kept.
				bankKeys = JSON.parseObject(response, BankListEntity.class).getList();
				
				bankAdapter = new BankListAdapter(mContext, bankKeys);
				bankListView.setAdapter(bankAdapter);				
			}else{
				// Failure shows the failed state and hands it a BankListClickListener bound to
				// this activity.
				ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, emptyView, new BankListClickListener(this)); 
			}
		}
		
	}

}
