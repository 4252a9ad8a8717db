/*
 * Fills a list of product search hints: each ProductSearchDetailInfo becomes a row showing the
 * fund name and its code in parentheses. Rows are recycled through a SearchProductViewHolder kept
 * as the view's tag. No click handling is set up here.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.entity.ProductSearchDetailInfo;

import java.util.List;

//提示词列表适配器
public class SearchProductAdapter extends BaseAdapter {
	/**
	 * Read only in the constructor, to obtain the inflater.
	 */
	private Context context;
	private LayoutInflater inflater;
	private List<ProductSearchDetailInfo> productList;
	
	public SearchProductAdapter(Context context, List<ProductSearchDetailInfo> productList){
		this.context = context;
		this.productList = productList;
		inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}

	@Override
	public int getCount() {
		return productList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchProductViewHolder holder;
		// A null convertView means a new row must be inflated and its two text views cached in a
		// holder set as the tag.
		if(convertView == null){
			holder = new SearchProductViewHolder(this);
			convertView = inflater.inflate(R.layout.search_product_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.product_list_item_name_tv);
			holder.codeView = (TextView) convertView.findViewById(R.id.product_list_item_code_tv);
			convertView.setTag(holder);
		}else{
			holder=(SearchProductViewHolder)convertView.getTag();
		}
		ProductSearchDetailInfo data = productList.get(position);
		holder.nameView.setText(data.getFundName());
		// The code is wrapped by string concatenation, so code 123456 shows as (123456) and a null
		// code shows as (null).
		holder.codeView.setText("(" + data.getFundCode() + ")");
			
		return convertView;
	}

}
