/*
 * Shows the avatars of users who praised a topic. Each row's photo is loaded from the PraiseInfo
 * header image and opens that user's page on tap. A badge appears only for users whose union
 * position is "1".
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.privanex.R;
import com.privanex.common.constant.CommunitySection;
import com.privanex.entity.PraiseInfo;
import com.privanex.util.ImageUtils;
import com.privanex.util.ViewUtils;

import java.util.List;

public class PraiseListAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;
	private List<PraiseInfo> praises;
	
	public PraiseListAdapter(Context context, List<PraiseInfo> praiseInfos) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.bitmapUtils = ImageUtils.getBitmapUtils(context);
		this.praises = praiseInfos;
	}

	@Override
	public int getCount() {
		return this.praises.size();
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
		// No holder is kept, so every bind repeats the findViewById lookups and rebinds a recycled
		// row in full.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.fans_group_topic_header_praise_item, null);
		}
		this.bitmapUtils.display((ImageView) convertView.findViewById(R.id.tou_friend_master_item_photo_iv), praises.get(position).getHeaderImg());
		ViewUtils.setClickToPersonPage(this.context,this.praises.get(position).getCustomerNo(), 
				CommunitySection.FRIEND_CIRCLE.getValue(), 
				(ImageView)convertView.findViewById(R.id.tou_friend_master_item_photo_iv));
		// The null check comes first, so a missing union position hides the badge instead of
		// throwing; "1" shows it, and "0" or null hides it.
		convertView.findViewById(R.id.master_icon_iv).setVisibility(praises.get(position).getUnionPos() != null && praises.get(position).getUnionPos().equals("1") ? View.VISIBLE : View.GONE);
		return convertView;
	}

}
