/*
 * Receives the buy-application result that ProductListAdapter.applyToBuy requests, and opens
 * ProductOperateActivity with type 0 and the data as the product extra.
 */
package com.privanex.adapter;

import android.content.Intent;

import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.ProductDetailInfo;
import com.privanex.ui.product.ProductOperateActivity;

	class ProductApplyCallback implements InfoCallback {
		final ProductListAdapter adapter;

		ProductApplyCallback(ProductListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void handleInfo(Object info) {
			// The info object must be a ProductDetailInfo; any other type throws a
			// ClassCastException here.
			ProductDetailInfo data = (ProductDetailInfo) info;
			Intent intent = new Intent(adapter.context, ProductOperateActivity.class);
			intent.putExtra("type", 0);
			intent.putExtra("product", data);
			adapter.context.startActivity(intent);
		}
	}
