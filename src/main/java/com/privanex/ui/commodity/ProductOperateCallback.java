/*
 * Opens the product operation screen for a product detail delivered through the info callback,
 * passing type 0 and the detail as extras.
 */
package com.privanex.ui.commodity;

import android.content.Intent;

import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.ProductDetailInfo;
import com.privanex.ui.product.ProductOperateActivity;

/**
 * 栏目名称:产品操作回调
 */
class ProductOperateCallback implements InfoCallback {
	final CommodityFragment owner;

	ProductOperateCallback(CommodityFragment paramCommodityFragment) {
		this.owner = paramCommodityFragment;
	}

	@Override
	public void handleInfo(Object obj) {
		// obj must be a ProductDetailInfo; anything else throws ClassCastException.
		ProductDetailInfo detail = (ProductDetailInfo)obj;
		Intent localIntent = new Intent(owner.activity, ProductOperateActivity.class);
		localIntent.putExtra("type", 0);
		localIntent.putExtra("product", detail);
		owner.activity.startActivity(localIntent);
	}
}
