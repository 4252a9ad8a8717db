/*
 * Lists pending friend subscription requests, each row with an avatar, name, union, badge, and
 * agree and ignore buttons. Button clicks go through AgreeClickListener2 or IgnoreClickListener to
 * sendIgnoreRequest. The reply reaches IgnoreResponseListener and then a callback that passes the
 * entry to infoHandler. The context must be a BaseActivity, because the request reads the user id
 * from its application.
 */
package com.privanex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.callback.InfoCallback;
import com.privanex.common.constant.CommunitySection;
import com.privanex.entity.SubscribeMembersInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.ImageUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewTouFriendAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater inflater;
	/**
	 * One toggle for the praise icon, shared by every view that uses this adapter as its click
	 * listener, since it is not kept per item.
	 */
	private boolean praised = false;
	private List<SubscribeMembersInfo> subscribeMembers = null;
	/**
	 * Package-visible so the agree and ignore callbacks can hand the handled entry back to the
	 * owner.
	 */
	InfoCallback infoHandler = null;
	Context context;
	private BitmapUtils bitmapUtils;

	public NewTouFriendAdapter(Context context,List<SubscribeMembersInfo> subscribeMembers,InfoCallback infoHandler) {
		this.context=context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.subscribeMembers = subscribeMembers;
		this.bitmapUtils = ImageUtils.getBitmapUtils(context);
		this.infoHandler=infoHandler;
	}
	
	/**
	 * Builds the parameter map and sends it through the PackageManager singleton under the
	 * subscribe-ignore request code. IgnoreResponseListener checks that code before calling cb.
	 */
	final void sendIgnoreRequest(boolean isShowBlock, String customerNo, String subscribeId,
			String isFatherAccept,ChoiceCallback cb) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		// The current user's id goes under customerNo, while the row's customer number goes under
		// bcustomerNo.
		params.put("customerNo", ((BaseActivity) context).mApplication.getUserInfo().getUserID());
		params.put("bcustomerNo", customerNo);
		params.put("subscribeId", subscribeId);
		// isIgnore is fixed at 1 for both the agree and the ignore callers.
		params.put("isIgnore", 1);
		params.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(context, isShowBlock, new IgnoreResponseListener(this,cb),Settings.mSubscribeIgnoreCode, params);
	}

	@Override
	public int getCount() {
		return subscribeMembers.size();
	}

	@Override
	public Object getItem(int position) {
		return subscribeMembers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewTouFriendViewHolder holder = null;
        if (convertView == null)
        {
       	 holder = new NewTouFriendViewHolder(this);
       	 convertView = inflater.inflate(R.layout.new_tou_friend_list_item, null);
       	 holder.photoIv=(ImageView) convertView.findViewById(R.id.tou_friend_master_item_photo_iv);
       	 holder.nameTv = (TextView) convertView.findViewById(R.id.new_tou_friend_item_name_tv);
       	 holder.unionTv = (TextView) convertView.findViewById(R.id.new_tou_friend_item_union_tv);
       	 holder.agreeBtn = (Button) convertView.findViewById(R.id.Agree_btn);
       	 holder.ignoreBtn = (Button) convertView.findViewById(R.id.Ignore_btn);
       	 holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.new_tou_friend_item);
       	 holder.masterIconIv=(ImageView)convertView.findViewById(R.id.master_icon_iv);
           convertView.setTag(holder);
        } else {
       	 holder = (NewTouFriendViewHolder) convertView.getTag();
        }
        
        SubscribeMembersInfo info = subscribeMembers.get(position);
        bitmapUtils.display(holder.photoIv, info.getHeaderIcon());
        holder.nameTv.setText(info.getNickName());
        holder.unionTv.setText(info.getUnionName());
        holder.unionTv.setVisibility(TextUtils.isEmpty(info.getUnionName()) ? View.INVISIBLE : View.VISIBLE);
        
        // The badge shows only for the exact string "1"; null or any other value hides it.
        holder.masterIconIv.setVisibility("1".equals(info.getIsDapeople())  ? View.VISIBLE : View.GONE);
        
		// Tapping anywhere on the row opens the person page, tagged with the friend-circle section
		// value.
		ViewUtils.setClickToPersonPage(context,info.getCustomerNo(), CommunitySection.FRIEND_CIRCLE.getValue(), holder.itemLayout);
		
		// New listeners on each bind make a recycled row act on its current entry rather than the
		// one it showed before.
		holder.agreeBtn.setOnClickListener(new AgreeClickListener2(this,info));
		holder.ignoreBtn.setOnClickListener(new IgnoreClickListener(this,info));
        return convertView;
	}
	

	@Override
	public void onClick(View v) {
		// Only the praise image id is handled, and the view is cast to ImageView. The enlarging
		// animation plays only when switching to praised.
		switch (v.getId()) {
		case R.id.tou_friend_circle_item_praise_iv:
			praised = !praised;
			((ImageView) v).setImageResource(praised ? R.drawable.ic_praise_selected : R.drawable.ic_praise_normal);
			if (praised) {
				((ImageView) v).startAnimation(AnimationUtils.loadAnimation(context, R.anim.praise_to_bigger_anim));
			}
			break;
		}
	}
}
