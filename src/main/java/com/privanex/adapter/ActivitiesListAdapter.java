/*
 * Backs a list of activities in which each row shows an entry's title, its creation time and a
 * banner image loaded through xUtils BitmapUtils. A row is inflated once and then recycled, with
 * its child views cached in a holder stored as the row's tag, so later getView calls only rebind
 * data. The list is held by reference, so changes to it appear once the adapter is notified.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.privanex.R;
import com.privanex.entity.ActivitiesListInfo;
import com.privanex.util.ImageUtils;

import java.util.List;

public class ActivitiesListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ActivitiesListInfo> items;
	private BitmapUtils bitmapUtils;


	public ActivitiesListAdapter(Context context,List<ActivitiesListInfo> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		// The loader is built once per adapter, with R.drawable.ic_user_verify as its image
		// argument, and is reused for every row.
		this.bitmapUtils = ImageUtils.getBitmapUtils(context, R.drawable.ic_user_verify);
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) { 
		SubscribeGroupViewHolder holder = null;
		// A null convertView means there is no row to recycle, so the views are looked up once and
		// kept in the tag; a recycled row takes its holder back from the tag.
		if(convertView == null){
			holder = new SubscribeGroupViewHolder(this);
			convertView = inflater.inflate(R.layout.activities_list_item, null);
			holder.titleText = (TextView)convertView.findViewById(R.id.activities_item_title_tv);
			holder.subtitleText = (TextView)convertView.findViewById(R.id.activities_item_date_tv);
			holder.groupIcon = (ImageView)convertView.findViewById(R.id.activities_banner_iv);
			convertView.setTag(holder);
		}else{
			holder = (SubscribeGroupViewHolder)convertView.getTag();
		}
		ActivitiesListInfo item = null;
		item = items.get(position);
		holder.titleText.setText(item.getTitle());
		holder.subtitleText.setText(item.getCreateTime());
		// Hands the entry's banner value to the shared loader, which fills the row's image view.
		bitmapUtils.display(holder.groupIcon, item.getBanner());
		return convertView;
	}

}
