/*
 * Lists pending union invites; each row shows the inviter's photo, name, union name and a leader
 * mark, with agree and ignore buttons. Each button gets a fresh listener that holds the row's
 * invite. That listener calls sendInviteOperation, InviteOperationResponseListener checks the
 * reply, and the result callback passes the invite to infoHandler. The context is shared with
 * those helper classes and is cast to BaseActivity to read the current user, so it must be a
 * BaseActivity.
 */
package com.privanex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import com.privanex.entity.LastestInviteInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.ImageUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;

import java.util.HashMap;
import java.util.List;

public class LastestInviteAdapter extends BaseAdapter implements OnClickListener
{
	private LayoutInflater inflater;
	/**
	 * Read directly by the click listeners and by InviteOperationResponseListener.
	 */
	Context context;
	/**
	 * There is one flag for the whole adapter, and onClick flips it no matter which row's view was
	 * tapped.
	 */
	private boolean praiseSelected = false;
	private List<LastestInviteInfo> inviteList = null;
	
	private BitmapUtils bitmapUtils;
	/**
	 * The result callbacks dereference this without a check, so it must not be null once an agree
	 * or ignore button is tapped.
	 */
	InfoCallback infoHandler = null;
	
	
	public LastestInviteAdapter(Context context, List<LastestInviteInfo> inviteList , InfoCallback handService)
	{
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.inviteList = inviteList;
		bitmapUtils = ImageUtils.getBitmapUtils(context);
		this.infoHandler = handService;
	}
	
	//用户同意或拒绝
	final void sendInviteOperation(String unionID ,String UserId ,String InviterType,String operationType,ChoiceCallback callback){
		// customerNo is always the logged-in user. unionsID and inviterType come from the
		// arguments, inviterCustomerNo takes UserId, and type takes operationType. The agree and
		// refuse listeners both pass the logged-in user as UserId and "02" as InviterType. The
		// reply reaches callback through InviteOperationResponseListener.
		HashMap<String, Object> params=new HashMap<String, Object>();
        params.put("customerNo", ((BaseActivity)context).mApplication.getUserInfo().getUserID());  
        params.put("unionsID", unionID);  

        params.put("inviterType", InviterType);
        params.put("inviterCustomerNo", UserId);
        params.put("type", operationType);  
        PackageManager.getInstance().SendPackage(context, true, new InviteOperationResponseListener(this, callback), Settings.mUnionOperateCode, params);
	}

	@Override
	public int getCount() {
		
		return inviteList.size();
	}

	@Override
	public Object getItem(int position) {
		
		return inviteList.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// The position doubles as the id, so ids change if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LastestInviteViewHolder holder;
		// A recycled row and its holder are reused when given. Every field below is reset on each
		// bind, because a recycled row still shows the previous invite.
		if(convertView == null)
		{
			holder = new LastestInviteViewHolder(this);
			convertView = inflater.inflate(R.layout.lastest_invite_list_item, null);
			holder.photoView = (ImageView) convertView.findViewById(R.id.tou_friend_master_item_photo_iv);
			holder.nameText = (TextView) convertView.findViewById(R.id.new_tou_friend_item_name_tv);
			holder.unionText = (TextView) convertView.findViewById(R.id.new_tou_friend_item_union_tv);
			holder.agreeButton = (Button) convertView.findViewById(R.id.Agree_btn);
			holder.ignoreButton = (Button) convertView.findViewById(R.id.Ignore_btn);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.new_tou_friend_item);
			holder.masterIcon = (ImageView) convertView.findViewById(R.id.master_icon_iv);
			convertView.setTag(holder);
		}
		else
		{
			holder = (LastestInviteViewHolder) convertView.getTag();
		}
		
		final LastestInviteInfo info = inviteList.get(position);
		//photo
		bitmapUtils.display(holder.photoView, info.getHeaderImg());
		
		holder.nameText.setText(info.getNickname());
		
		holder.unionText.setText(info.getUnionName());
		
		//如果没有所属投投桌，隐藏该控件
		if(TextUtils.isEmpty(info.getUnionName()))
			holder.unionText.setVisibility(View.INVISIBLE);
		else
			holder.unionText.setVisibility(View.VISIBLE);
		
		//是否是团长
		if("1".equals(info.getUnionPos()))
			holder.masterIcon.setVisibility(View.VISIBLE);
		else
			holder.masterIcon.setVisibility(View.GONE);
		
		//set item click listener
		ViewUtils.setClickToPersonPage(context, info.getCustomerNo(), CommunitySection.FRIEND_CIRCLE.getValue(), holder.itemLayout);
		// A new listener is made on each bind, so a recycled button acts on this row's invite and
		// not the one it showed before.
		holder.agreeButton.setOnClickListener(new AgreeClickListener(this,info));
		holder.ignoreButton.setOnClickListener(new RefuseClickListener(this,info));
		
		return convertView;
	}

	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.tou_friend_circle_item_praise_iv:
			praiseSelected = !praiseSelected;
			((ImageView)v).setImageResource(praiseSelected ? R.drawable.ic_praise_selected : R.drawable.ic_praise_normal);
			
			if(praiseSelected)
			{
				Animation fanimation = AnimationUtils.loadAnimation(context, R.anim.praise_to_bigger_anim);
				((ImageView)v).startAnimation(fanimation);
			}
			
			break;
		}
	}
}
