/*
 * Fills a list of products, with each row showing a fund name and code plus a buy button. The
 * button's image comes from the product's operability. Its click goes through
 * ProductBuyClickListener, which calls buyProduct after the login and account checks pass.
 * buyProduct requests apply-to-buy details for the fund code and the current user, and
 * ProductApplyCallback2 then opens the operation screen with the result. The context must be a
 * BaseActivity, since it is cast to one to get the user ID.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.common.constant.TransactionType;
import com.privanex.entity.ScreeningInfos;
import com.privanex.ui.BaseActivity;
import com.privanex.util.HttpUtils;
import com.privanex.util.StringUtils;

import java.util.List;

public class ProductListAdapter2 extends BaseAdapter {
	Context context;
	private List<ScreeningInfos> products;
	private LayoutInflater inflater;

	public ProductListAdapter2(Context context, List<ScreeningInfos> products) {
		this.context = context;
		this.products = products;

		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Builds the request from productCode and the current user's ID.
	 */
	final void buyProduct(String productName, String productCode,
			String productType, String minLimit, String riskLevel) {
		HttpUtils.requestProductApplyTobuyInfo(context, true, productCode,
				((BaseActivity) context).mApplication.getUserInfo().getUserID(), new ProductApplyCallback2(this));
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int index) {
		// Returns the position, not the product at that position.
		return index;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder viewHolder;
		// Only a freshly inflated row looks up its child views; a recycled row reads them from its
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.union_property_product_list_item, null);
			viewHolder = new ProductViewHolder(this);

			viewHolder.nameTv = (TextView) convertView
					.findViewById(R.id.product_list_item_name_tv);
			viewHolder.codeTv = (TextView) convertView
					.findViewById(R.id.product_list_item_code_tv);
			viewHolder.buyBtn = (Button) convertView
					.findViewById(R.id.product_list_item_operate_btn);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ProductViewHolder) convertView.getTag();
		}

		ScreeningInfos product = products.get(position);

		StringUtils.setOperateButtonImage(TransactionType.buy.getValue(),
				product.getFundOperability(), viewHolder.buyBtn);
		// A new listener is set on every bind, so a recycled row buys its current product.
		viewHolder.buyBtn.setOnClickListener(new ProductBuyClickListener(this, product));

		viewHolder.nameTv.setText(product.getFundName());
		viewHolder.codeTv.setText(product.getFundCode());

		return convertView;
	}
}
