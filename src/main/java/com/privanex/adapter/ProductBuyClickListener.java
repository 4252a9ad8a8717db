/*
 * Handles the buy button on a product row. It requires the user to be logged in and to have an
 * open account, and only then asks the adapter to start buying this product.
 */
package com.privanex.adapter;

import android.app.Activity;
import android.view.View;

import com.privanex.entity.ScreeningInfos;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;

class ProductBuyClickListener implements View.OnClickListener {
	final ProductListAdapter2 adapter;
	private final ScreeningInfos product;

	ProductBuyClickListener(ProductListAdapter2 adapter, ScreeningInfos product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		// The account check runs only if the login check passes. The context must be a
		// BaseActivity for these casts to succeed.
		if (AppUtils.checkLoginState((Activity) adapter.context, 0) && AppUtils.checkOpenAccountState((Activity) adapter.context, ((BaseActivity) adapter.context).mApplication, 0))
			adapter.buyProduct(product.getFundName(),
					product.getFundCode(),
					product.getFundType(), product.getStartMoney(),
					product.getFundTypeKey());
	}
}
