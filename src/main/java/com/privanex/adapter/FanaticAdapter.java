/*
 * Turns each FanaticInfo in the supplied list into one row: avatar, nickname, optional union name
 * and a styled data value. getView inflates a row only when no recycled view is passed in. It
 * caches the four child views in a holder stored as the view's tag, then binds the item at that
 * position.
 */
package com.privanex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.privanex.R;
import com.privanex.entity.FanaticInfo;
import com.privanex.util.ImageUtils;
import com.privanex.util.StringUtils;

import java.util.List;

/**
 * 达人榜列表适配器: 头像, 昵称, 粉丝团名称和收益数据. The list is shared by reference with
 * FantasticListActivity, which changes it in place and then calls notifyDataSetChanged.
 */
public class FanaticAdapter extends BaseAdapter {

	/**
	 * Must be non-null; getCount, getItem and getView read it directly, so changes made to it show
	 * up on the next refresh.
	 */
	private List<FanaticInfo> fanatics;
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;
	private Context context;

	public FanaticAdapter(Context context, List<FanaticInfo> fanatics) {
		super();
		this.context = context;
		this.fanatics = fanatics;
		// Image loader used by getView to fill the avatar from the item's getHeadering value.
		this.bitmapUtils = ImageUtils.getBitmapUtils(this.context);
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return this.fanatics.size();
	}

	@Override
	public Object getItem(int position) {
		return this.fanatics.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever items are inserted, removed or reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FanaticViewHolder holder;
		if (convertView == null) {
			// Inflated with a null parent, so root layout params from the row XML are not resolved
			// against the list.
			convertView = this.inflater.inflate(R.layout.talent_search_list_item, null);
			holder = new FanaticViewHolder();
			holder.photoView = (ImageView) convertView.findViewById(R.id.photo_iv);
			holder.nameText = (TextView) convertView.findViewById(R.id.talent_name_tv);
			holder.unionText = (TextView) convertView.findViewById(R.id.fans_group_name_tv);
			holder.dataText = (TextView) convertView.findViewById(R.id.talent_yield_tv);
			convertView.setTag(holder);
		} else {
			holder = (FanaticViewHolder) convertView.getTag();
		}

		// Every view, including the union text's visibility, is set on each bind, because a
		// recycled row still shows the values of its previous item.
		FanaticInfo fanatic = this.fanatics.get(position);
		this.bitmapUtils.display(holder.photoView, fanatic.getHeadering());
		holder.nameText.setText(fanatic.getNickName());
		// 没有粉丝团时隐藏粉丝团名称
		holder.unionText.setVisibility(TextUtils.isEmpty(fanatic.getUnionName()) ? View.GONE : View.VISIBLE);
		holder.unionText.setText(fanatic.getUnionName());
		holder.dataText.setText(fanatic.getData());
		StringUtils.getRoseFallColor(this.context, holder.dataText);
		return convertView;
	}

	/**
	 * 达人榜一行的控件
	 */
	static class FanaticViewHolder {
		ImageView photoView;
		TextView nameText;
		TextView unionText;
		TextView dataText;
	}
}
