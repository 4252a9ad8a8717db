/*
 * Opens ProductOperateActivity with type 1 and the received product detail under product; unlike
 * the type 0 coupon path, it never attaches couponInfo. A non-ProductDetailInfo argument makes the
 * cast throw.
 */
package com.privanex.ui.product;

import android.content.Intent;

import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.ProductDetailInfo;

class ProductOperateOpenListener implements InfoCallback {
    final ProductDetailActivity activity;

    ProductOperateOpenListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleInfo(Object info) {
        ProductDetailInfo detailInfo = (ProductDetailInfo) info;
        Intent intent = new Intent(activity.mContext, ProductOperateActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("product", detailInfo);
        activity.mContext.startActivity(intent);
    }
}
