/*
 * Binds subscribed members into rows showing an optional badge logo, a photo loaded by xUtils
 * BitmapUtils, the nickname and the value of getCurrentNextDay. Views are held in HeaderViewHolder
 * through the row's tag. Each bind reads the member at that position straight from the list passed
 * in.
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
import com.privanex.entity.SubscribeMembersInfo;
import com.privanex.util.ImageUtils;

import java.util.List;

public class SubscribeMembersAdapter extends BaseAdapter {

	private Context context;
	private List<SubscribeMembersInfo> members;
	private LayoutInflater inflater;
	/**
	 * Loader obtained from ImageUtils once per adapter and reused for every row's photo.
	 */
	private BitmapUtils bitmapUtils;

	public SubscribeMembersAdapter(Context context,
			List<SubscribeMembersInfo> members) {
		this.context = context;
		this.members = members;
		inflater = LayoutInflater.from(this.context);
		bitmapUtils = ImageUtils.getBitmapUtils(context);
	}

	private class HeaderViewHolder {
		ImageView logoView;
		ImageView photoView;
		TextView nameText;
		TextView unionText;
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.subscribe_manage_list_item, null);
			holder = new HeaderViewHolder();
			holder.logoView = (ImageView) convertView.findViewById(R.id.iv_talent_logo);
			holder.photoView = (ImageView) convertView.findViewById(R.id.iv_user_photo);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_user_name);
			holder.unionText = (TextView) convertView.findViewById(R.id.tv_update_date);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		SubscribeMembersInfo info = members.get(position);
		// The logo shows when isDapeople is a substring of "0,1,2". For example, "1" shows it and
		// "5" hides it.
		holder.logoView.setVisibility("0,1,2".contains(info.getIsDapeople()) ? View.VISIBLE : View.GONE);
		// The header icon is loaded into the photo view on every bind, so a recycled row receives
		// this member's image.
		bitmapUtils.display(holder.photoView, info.getHeaderIcon());
		holder.nameText.setText(info.getNickName());
		holder.unionText.setText(info.getCurrentNextDay());
		return convertView;
	}
}
