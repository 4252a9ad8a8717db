/*
 * Decides what a tap on a holdings row's buy button does. It does nothing when neither subscribe
 * nor buy is allowed. Two specific fund codes jump straight to dedicated screens, and any other
 * code goes to the adapter's product-detail request with operation type 0.
 */
package com.privanex.adapter;

import android.content.Intent;
import android.view.View;

import com.privanex.common.constant.TransactionType;
import com.privanex.entity.MasterFundStructureDataInfo;
import com.privanex.ui.combination.CombinationRechargeActivity;
import com.privanex.ui.combination.CoupleEbaoPurchaseActivity;
import com.privanex.util.StringUtils;

	class MasterStructureClickListener implements View.OnClickListener {
		final MasterStructureAdapter adapter;
		private final MasterFundStructureDataInfo info;

		MasterStructureClickListener(MasterStructureAdapter adapter,
				MasterFundStructureDataInfo info) {
			this.adapter = adapter;
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			// This mirrors the adapter's button-image test, so a row drawn with the pressed image
			// ignores taps.
			if(!StringUtils.isPurchaseState(TransactionType.subscribe.getValue(), info.getFundOperability()) 
					&&!StringUtils.isPurchaseState(TransactionType.buy.getValue(), info.getFundOperability())
					){
				return ;
			}else if("000686".equals(info.getFundCode())){
				Intent it=new Intent(adapter.context, CombinationRechargeActivity.class);
				adapter.context.startActivity(it);
			}else if("10000".equals(info.getFundCode())) {
				Intent intent = new Intent(adapter.context, CoupleEbaoPurchaseActivity.class);
				adapter.context.startActivity(intent);
			}else {
				adapter.handleOperation(info.getFundCode(),0);
			}
		}
	}
