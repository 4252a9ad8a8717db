/*
 * Receives the purchase details for a hot fund and opens ProductOperateActivity with them,
 * reaching the adapter's context through the click listener that created it.
 */
package com.privanex.adapter;

import android.content.Intent;

import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.ProductDetailInfo;
import com.privanex.ui.product.ProductOperateActivity;

class HotInvestPurchaseCallback implements InfoCallback {
	
	final HotInvestPurchaseClickListener owner;
	
	HotInvestPurchaseCallback(HotInvestPurchaseClickListener param){
		this.owner = param;
	}

	@Override
	public void handleInfo(Object info) {
		// The result must be a ProductDetailInfo; any other type throws ClassCastException here.
		ProductDetailInfo product = (ProductDetailInfo) info;
		Intent intent = new Intent(owner.owner.context, ProductOperateActivity.class);
		intent.putExtra("type", 0);
		intent.putExtra("product", product);
	
		owner.owner.context.startActivity(intent);
	}

}
