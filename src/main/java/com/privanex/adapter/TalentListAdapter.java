/*
 * Binds TalentInfo entries to talent rows through a TalentListViewHolder kept in each row's tag.
 * Each bind sets the leader badge, the avatar, the nickname, the group name and the yield and
 * popularity text. It then hands the yield view to StringUtils.getRoseFallColor.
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
import com.privanex.entity.TalentInfo;
import com.privanex.util.ImageUtils;
import com.privanex.util.StringUtils;

import java.util.List;

public class TalentListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<TalentInfo> talents;
	/**
	 * 关键字
	 */
	private String keyword;
	private BitmapUtils bitmapUtils;


	public TalentListAdapter(Context context, List<TalentInfo> talents) {
		this.context = context;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.talents = talents;
		this.bitmapUtils = ImageUtils.getBitmapUtils(this.context);
	}
	
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	

	@Override
	public int getCount() {
		return talents.size();
	}

	/**
	 * Returns the TalentInfo itself, not the position, so a click handler can cast the item
	 * directly.
	 */
	@Override
	public Object getItem(int position) {
		return talents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TalentListViewHolder holder;
		// The six views of the inflated row are looked up once and stored in the holder, which
		// later binds reuse through the view tag.
		if (convertView == null) {
			holder = new TalentListViewHolder(this);
			convertView = this.inflater.inflate(R.layout.talent_list_item, null);
			holder.logoView = (ImageView) convertView.findViewById(R.id.master_icon_iv);
			holder.photoView = (ImageView) convertView.findViewById(R.id.tou_friend_master_item_photo_iv);
			holder.nameText = (TextView) convertView.findViewById(R.id.talent_name_tv);
			holder.unionText = (TextView) convertView.findViewById(R.id.fans_group_name_tv);
			holder.membersText = (TextView) convertView.findViewById(R.id.fans_group_list_item_members_tv);
			holder.assetsText = (TextView) convertView.findViewById(R.id.fans_group_list_item_assets_tv);
			convertView.setTag(holder);
		}else {
			holder = (TalentListViewHolder) convertView.getTag();
		}
		TalentInfo talent = this.talents.get(position);
		// Putting the literal first means a null union position hides the badge without throwing;
		// only "1" shows it.
		holder.logoView.setVisibility("1".equals(talent.getUnionPos()) ? View.VISIBLE : View.GONE);
		// The avatar URL comes from getHeadering and is loaded on every bind, with no tag check.
		this.bitmapUtils.display(holder.photoView, talent.getHeadering());
		holder.nameText.setText(talent.getNickName());
		holder.unionText.setText(talent.getUnionName());
		// INVISIBLE keeps the group label's space, so the row keeps its layout when the talent has
		// no group.
		holder.unionText.setVisibility(TextUtils.isEmpty(talent.getUnionName()) ? View.INVISIBLE : View.VISIBLE);
		holder.assetsText.setText(talent.getBalyield());
		holder.membersText.setText(talent.getMoods());
		// Runs after the yield text is set and receives that same view.
		StringUtils.getRoseFallColor(this.context, holder.assetsText);
		return convertView;
	}

}
