/*
 * Receives the sell-application info that MasterStructureAdapter.handleOperation requests for
 * operation type 1. It opens ProductOperateActivity with that type as the type extra and the data
 * as the product extra, the same way ProductDetailCallback does for detail results.
 */
package com.privanex.adapter;

import android.content.Intent;

import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.ProductDetailInfo;
import com.privanex.ui.product.ProductOperateActivity;

class ProductSellCallback implements InfoCallback {

	final MasterStructureAdapter adapter;
	private final int operationType;

	ProductSellCallback(MasterStructureAdapter adapter, final int operationType) {
		this.adapter = adapter;
		this.operationType = operationType;
	}

	@Override
	public void handleInfo(Object info) {
		// The result must be a ProductDetailInfo or this cast throws a ClassCastException.
		ProductDetailInfo data = (ProductDetailInfo) info;
		Intent intent = new Intent(adapter.context, ProductOperateActivity.class);
		intent.putExtra("type", operationType);
		intent.putExtra("product", data);
		adapter.context.startActivity(intent);
	}

}
