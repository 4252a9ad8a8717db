/*
 * Lists the user's friends with letter section headers, avatars, leader badges, union names and a
 * join button. The join button shows only when joining is allowed and the friend has no union.
 * Rows reuse views through MyTouFriendViewHolder. Each bind attaches a JoinUnionClickListener,
 * which reaches back into this adapter's context, application and infoHandler. A header shows
 * where a friend's first pinyin letter differs from the previous friend's, so the headers act as
 * sections only when the list arrives sorted by that letter.
 */
package com.privanex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.privanex.R;
import com.privanex.common.MyApplication;
import com.privanex.common.callback.InfoCallback;
import com.privanex.common.constant.CommunitySection;
import com.privanex.entity.MyTouFriend;
import com.privanex.ui.BaseActivity;
import com.privanex.util.ImageUtils;
import com.privanex.util.PinyinUtils;
import com.privanex.util.StringUtils;
import com.privanex.util.ViewUtils;

import java.util.List;

public class MyTouFriendAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	private List<MyTouFriend> friends;
	/**
	 * Package-visible so that JoinUnionCallback can forward each friend that has just joined the
	 * union.
	 */
	InfoCallback infoHandler=null;
	private BitmapUtils bitmapUtils;

	Context context;
	MyApplication application;

	/**
	 * Text flag parsed on each bind; only a trimmed value that Boolean.parseBoolean reads as true,
	 * such as " TRUE ", shows join buttons.
	 */
	private String canJoin;

	public MyTouFriendAdapter(Context context,List<MyTouFriend> friends,String canJoin,InfoCallback infoHandler) {
		this.bitmapUtils = ImageUtils.getBitmapUtils(context);
		this.context=context;
		// The application is read from the hosting BaseActivity, so the context passed in must be
		// one, or this cast throws ClassCastException.
		this.application = ((BaseActivity)context).mApplication;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.friends=friends;
		this.canJoin=canJoin;
		this.infoHandler=infoHandler;
	}
	
	
	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		MyTouFriendViewHolder holder = null;
        if (convertView == null)
        {
       	 // For a fresh row, inflate it and cache every child view in a holder stored as the tag,
       	 // so recycled rows skip findViewById.
       	 holder = new MyTouFriendViewHolder(this);
       	 convertView = inflater.inflate(R.layout.my_tou_friend_list_item, null);
       	 holder.indicatorTv = (TextView) convertView.findViewById(R.id.my_tou_friend_item_indicator_tv);
       	 holder.nameTv = (TextView) convertView.findViewById(R.id.my_tou_friend_item_name_tv);
       	 holder.operateBtn = (Button) convertView.findViewById(R.id.my_tou_friend_item_operate_btn);
       	 holder.photoIv=(ImageView) convertView.findViewById(R.id.tou_friend_master_item_photo_iv);
       	 holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.my_tou_friend_item_ly);
       	 holder.unionTv = (TextView) convertView.findViewById(R.id.my_tou_friend_item_union_tv);
       	 holder.masterIconIv=(ImageView)convertView.findViewById(R.id.master_icon_iv);
           convertView.setTag(holder);
        } else {
       	 holder = (MyTouFriendViewHolder) convertView.getTag();
        }
        
        MyTouFriend info = friends.get(position);
        // The first row always shows its header.
        if(position ==0){
       	 	holder.indicatorTv.setVisibility(View.VISIBLE);
        } else {
	        // A later row shows its header only when its spelling starts with a letter that
	        // differs, ignoring case, from the previous friend's, or when the previous spelling is
	        // empty; e.g. "b" after "a" shows it, and "b" after "B" hides it.
	        if(TextUtils.isEmpty(PinyinUtils.getFirstSpell(info.getNickname()))){
	        	holder.indicatorTv.setVisibility(View.GONE);
	        } else {
		       	if(!StringUtils.checkIsLetter(PinyinUtils.getFirstSpell(info.getNickname()).toCharArray()[0])){
		       		holder.indicatorTv.setVisibility(View.GONE);
		       	} else if (!TextUtils.isEmpty(PinyinUtils.getFirstSpell(friends.get(position-1).getNickname())) && PinyinUtils.getFirstSpell(info.getNickname()).substring(0,1).toUpperCase().equals(PinyinUtils.getFirstSpell(friends.get(position-1).getNickname()).substring(0,1).toUpperCase())) {
			       	holder.indicatorTv.setVisibility(View.GONE);
		       	} else {
		       		holder.indicatorTv.setVisibility(View.VISIBLE);
		       	}
	        }
        }
        // The header text is the upper-cased first letter, or "#" when the spelling is empty or
        // starts with a non-letter, so row 0 can show "#".
        if(TextUtils.isEmpty(PinyinUtils.getFirstSpell(info.getNickname()))){
       	 	holder.indicatorTv.setText("#");
        } else {
        	if(StringUtils.checkIsLetter(PinyinUtils.getFirstSpell(info.getNickname()).toCharArray()[0])){
       		 holder.indicatorTv.setText(PinyinUtils.getFirstSpell(info.getNickname().trim()).substring(0,1).toUpperCase());
        	} else {
        		holder.indicatorTv.setText("#"); 
        	}
        }
        bitmapUtils.display(holder.photoIv, info.getIcon());
        // The badge appears only when the leader string is non-empty and Boolean.valueOf reads it
        // as true; null or "false" hides it.
        holder.masterIconIv.setVisibility(info.getLeader()!=null&&info.getLeader().length()>0&&Boolean.valueOf(info.getLeader())?View.VISIBLE:View.GONE);
        holder.nameTv.setText(info.getNickname());
        holder.unionTv.setText(info.getUnionsName());
        // INVISIBLE rather than GONE keeps the union line's space in the layout when there is no
        // union name.
        holder.unionTv.setVisibility(TextUtils.isEmpty(info.getUnionsName()) ? View.INVISIBLE : View.VISIBLE);
        
		ViewUtils.setClickToPersonPage(context,info.getCustomerNo(), CommunitySection.PERSON_PAGE.getValue(), holder.itemLayout);
		// Every bind sets the button's visibility explicitly, because a recycled row may still
		// carry the previous friend's state.
		if(canJoin!=null&&canJoin.trim().length()>0&&Boolean.parseBoolean(canJoin.trim())){
			if(info.getUnionsID()!=null&&info.getUnionsID().trim().length()!=0){
				holder.operateBtn.setVisibility(View.GONE);
			}else{
				holder.operateBtn.setVisibility(View.VISIBLE);
			}
		}else{
			holder.operateBtn.setVisibility(View.GONE);
		}
		// A new listener on each bind ties the button to this position's friend and holder,
		// replacing the one left by a recycled row.
		holder.operateBtn.setOnClickListener(new JoinUnionClickListener(this,info,holder));
		ViewUtils.setClickToTalentGroup(context,info.getUnionsID(),holder.unionTv);
        return convertView;
	}

}
