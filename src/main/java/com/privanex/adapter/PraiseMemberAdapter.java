/*
 * Shows the members who praised an item. Each PraiseInfo becomes a row with a photo loaded through
 * BitmapUtils and a name. ViewUtils wires both views to open that member's personal page in the
 * product comment section. Rows are recycled through a holder kept in the view tag. The adapter
 * reads the list it was given directly, so later changes show after a refresh.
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
import com.privanex.common.constant.CommunitySection;
import com.privanex.entity.PraiseInfo;
import com.privanex.util.ImageUtils;
import com.privanex.util.ViewUtils;

import java.util.List;

public class PraiseMemberAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<PraiseInfo> praiseList;
	private BitmapUtils bitmapUtils;
	
	public PraiseMemberAdapter(Context context, List<PraiseInfo> praiseList) {
		this.context = context;
		inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.praiseList = praiseList;
		bitmapUtils = ImageUtils.getBitmapUtils(this.context);
	}
	
	@Override
	public int getCount() {
		return praiseList.size();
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
		PraiseMemberViewHolder holder;
		// Inflating happens only when no row is offered for reuse; the found views are cached in a
		// holder stored as the tag.
		if (convertView == null) {
			holder = new PraiseMemberViewHolder(this);
			convertView = inflater.inflate(R.layout.praise_member_list_item, null);
			holder.photoView = (ImageView) convertView.findViewById(R.id.praise_member_item_photo_iv);
			holder.nameView = (TextView) convertView.findViewById(R.id.praise_member_item_username_tv);
			holder.unionNameView = (TextView) convertView.findViewById(R.id.praise_member_item_unionname_tv);
			convertView.setTag(holder);
		}else {
			holder = (PraiseMemberViewHolder)convertView.getTag();
		}
		
		PraiseInfo data = praiseList.get(position);
		bitmapUtils.display(holder.photoView, data.getHeaderImg());
		holder.nameView.setText(data.getCustomerName());
		// The union name is cleared on every bind, so a recycled row never keeps text from an
		// earlier member.
		holder.unionNameView.setText("");
		//点击头像和姓名跳到对应的个人主页
		ViewUtils.setClickToPersonPage(context, data.getCustomerNo(), CommunitySection.PRODUCT_COMMENT.getValue(), holder.photoView);
		// The same customer number and section go on the name as well as the photo, so both open
		// the same page. The handlers are set again on each bind because the view may now belong
		// to another member.
		ViewUtils.setClickToPersonPage(context, data.getCustomerNo(), CommunitySection.PRODUCT_COMMENT.getValue(), holder.nameView);
		return convertView;
	}

}
