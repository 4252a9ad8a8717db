/*
 * Opens ProductOperateActivity for the product detail it receives, with type 0 and the detail
 * under product; the detail activity's coupon is added as couponInfo only when one is set. The
 * argument must be a ProductDetailInfo or the cast throws.
 */
package com.privanex.ui.product;

import android.content.Intent;

import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.ProductDetailInfo;

class ProductOperateCouponListener implements InfoCallback {
    final ProductDetailActivity activity;

    ProductOperateCouponListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleInfo(Object info) {
        ProductDetailInfo detailInfo = (ProductDetailInfo) info;
        Intent intent = new Intent(activity.mContext, ProductOperateActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("product", detailInfo);
        if (activity.couponInfo != null) {
            intent.putExtra("couponInfo", activity.couponInfo);
        }
        activity.mContext.startActivity(intent);
    }
}
