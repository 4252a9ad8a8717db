/*
 * Receives the product detail that MasterStructureAdapter.handleOperation requests for operation
 * type 0. It opens ProductOperateActivity with the stored operation type as the type extra and the
 * detail as the product extra.
 */
package com.privanex.adapter;

import android.content.Intent;

import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.ProductDetailInfo;
import com.privanex.ui.product.ProductOperateActivity;

class ProductDetailCallback implements InfoCallback {

	final MasterStructureAdapter adapter;
	private final int operationType;

	ProductDetailCallback(MasterStructureAdapter adapter, final int operationType) {
		this.adapter = adapter;
		this.operationType = operationType;
	}

	@Override
	public void handleInfo(Object info) {
		// The cast throws a ClassCastException if the request delivers any type other than
		// ProductDetailInfo.
		ProductDetailInfo data = (ProductDetailInfo) info;
		Intent intent = new Intent(adapter.context, ProductOperateActivity.class);
		intent.putExtra("type", operationType);
		intent.putExtra("product", data);
		adapter.context.startActivity(intent);
	}

}
