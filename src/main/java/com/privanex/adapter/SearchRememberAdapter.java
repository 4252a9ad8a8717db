/*
 * Shows the saved search history: each ProductSearchRememberDetailInfo is a row with its search
 * key and a delete area. A tap on that area goes through SearchRememberClickListener to
 * ProductSearchActivity.deleteRemember with the row's position. The context must therefore be that
 * activity.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.entity.ProductSearchRememberDetailInfo;

import java.util.List;

public class SearchRememberAdapter extends BaseAdapter {
	/**
	 * Package-private so the click listener can cast it to ProductSearchActivity.
	 */
	Context context;
	private LayoutInflater inflater;
	private List<ProductSearchRememberDetailInfo> rememberList;
	
	public SearchRememberAdapter(Context context, List<ProductSearchRememberDetailInfo> rememberList){
		this.context = context;
		this.rememberList = rememberList;
		inflater = (LayoutInflater)(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	@Override
	public int getCount() {
		return rememberList.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		SearchRememberViewHolder holder;
		// The delete listener captures the position at bind time. It is set again on every bind,
		// because a recycled row may now show a different entry and an old listener would remove
		// the wrong one.
		if(convertView == null){
			holder = new SearchRememberViewHolder(this);
			convertView = inflater.inflate(R.layout.product_search_remember_list_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.Search_Remember_name_tv);
			holder.deleteLayout = (LinearLayout)convertView.findViewById(R.id.lydel);
			convertView.setTag(holder);
		}else{
			holder=(SearchRememberViewHolder)convertView.getTag();
		}
		
		//删除一条缓存历史记录
		holder.deleteLayout.setOnClickListener(new SearchRememberClickListener(this, position));
		
		ProductSearchRememberDetailInfo data = rememberList.get(position);
		holder.nameView.setText(data.getSearchKey());
	
		return convertView;
	}
	
}
