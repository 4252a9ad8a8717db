/*
 * Opens ProductDetailActivity for a fund quoted in a topic row, passing the fund's code, name and
 * type key as intent extras. TopicListAdapter creates one for each bound fund card, and the
 * adapter's context both builds the intent and starts the activity.
 */
package com.privanex.adapter;

import android.content.Intent;
import android.view.View;

import com.privanex.entity.TopicProductBriefInfo;
import com.privanex.ui.product.ProductDetailActivity;

/**
 * 点击“基金类型”的主题，进入基金详情页面
 */
class ProductClickListener implements View.OnClickListener {
    
    /**
     * Parsed by TopicListAdapter from the topic's JSON quote and fixed for this listener's life.
     */
    private final TopicProductBriefInfo productInfo;
    final TopicListAdapter adapter;
    
    ProductClickListener(TopicListAdapter adapter, TopicProductBriefInfo model) {
        this.adapter = adapter;
        this.productInfo = model;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ProductDetailActivity.class);
        intent.putExtra("fundCode", productInfo.getFundCode());
        intent.putExtra("fundName", productInfo.getFundName());
        intent.putExtra("fundTypeKey", productInfo.getFundTypeKey());
        adapter.context.startActivity(intent);
    }

}
