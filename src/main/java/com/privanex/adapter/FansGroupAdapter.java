/*
 * Binds TalentListInfo entries into fan-group rows showing the talent's photo, nickname, group
 * name, member count and group assets. Rows are reused through a FansGroupViewHolder tag, and
 * photos load through an xUtils BitmapUtils created once in the constructor. Unlike the
 * position-returning getters in the other adapters, getItem returns the list element itself.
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
import com.privanex.entity.TalentListInfo;
import com.privanex.util.ImageUtils;

import java.util.List;

public class FansGroupAdapter extends BaseAdapter {

	private BitmapUtils bitmapUtils;

	private Context context;

	private LayoutInflater inflater;

	private List<TalentListInfo> talents;

	private String keyword;

	public FansGroupAdapter(Context context, List<TalentListInfo> talents) {

		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.talents = talents;
		bitmapUtils = ImageUtils.getBitmapUtils(context);
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FansGroupViewHolder h;
		// A new row inflates fans_group_list_item and caches its six child views; a reused row
		// takes its holder from the tag.
		if (convertView == null) {
			h = new FansGroupViewHolder(this);
			convertView = inflater.inflate(R.layout.fans_group_list_item, null);
			h.masterIcon = (ImageView) convertView
					.findViewById(R.id.master_icon_iv);
			h.photoIv = (ImageView) convertView
					.findViewById(R.id.tou_friend_master_item_photo_iv);
			h.talentName = (TextView) convertView
					.findViewById(R.id.talent_name_tv);
			h.groupName = (TextView) convertView
					.findViewById(R.id.fans_group_name_tv);
			h.membersTv = (TextView) convertView
					.findViewById(R.id.fans_group_list_item_members_tv);
			h.assetsTv = (TextView) convertView
					.findViewById(R.id.fans_group_list_item_assets_tv);
			convertView.setTag(h);
		} else {
			h = (FansGroupViewHolder) convertView.getTag();
		}
		TalentListInfo item = talents.get(position);
		// The image load starts on every bind, so a reused row's ImageView is given the current
		// item's photo.
		bitmapUtils.display(h.photoIv, item.getHeadering());

			// The master icon is made visible for every row, whatever the item holds.
			h.masterIcon.setVisibility(View.VISIBLE);
		
		h.talentName.setText(item.getNickName());
		h.groupName.setText(item.getUnionName());
		h.membersTv.setText(item.getMemberNum()
			);
		h.assetsTv.setText(item.getUnionAsset()
				);

		return convertView;
	}

	@Override
	public int getCount() {
		return talents.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the element at the position, so an out-of-range position throws from the list.
		return talents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
