/*
 * Receives the product fetched after a type "6" banner tap, which must be a ProductDetailInfo. It
 * opens ProductOperateActivity with that product under the extra "product" and with type 0,
 * started from the fragment's activity.
 */
package com.privanex.ui.talent;

import android.content.Intent;

import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.ProductDetailInfo;
import com.privanex.ui.product.ProductOperateActivity;

class ProductApplyCallback implements InfoCallback {

	final TalentSquareFragment owner;
	
	ProductApplyCallback(TalentSquareFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleInfo(Object result) {
		ProductDetailInfo productDetailInfo = (ProductDetailInfo)result;
		Intent intent = new Intent(owner.activity,ProductOperateActivity.class);
		intent.putExtra("type", 0);
		intent.putExtra("product", productDetailInfo);
		owner.activity.startActivity(intent);
	}
	
}
