/*
 * Receives the apply-to-buy result for a product and opens ProductOperateActivity with it. The
 * result goes in the product extra, and the type extra is 0.
 */
package com.privanex.adapter;

import android.content.Intent;

import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.ProductDetailInfo;
import com.privanex.ui.product.ProductOperateActivity;

class ProductApplyCallback2 implements InfoCallback {
	final ProductListAdapter2 adapter;

	ProductApplyCallback2(ProductListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleInfo(Object info) {
		// A result of any other type throws ClassCastException.
		ProductDetailInfo result = (ProductDetailInfo) info;

		Intent intent = new Intent(adapter.context,
				ProductOperateActivity.class);
		intent.putExtra("type", 0);
		intent.putExtra("product", result);
		adapter.context.startActivity(intent);
	}
}
