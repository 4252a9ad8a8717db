/*
 * Binds a list of friend activity items to rows showing avatar, nickname, time, comment text and
 * topic text. rebuildSpans turns the comment and topic texts into styled text with emoticon images
 * and keeps them in two lists whose indexes match the data list, and getView only reads them by
 * position. The constructor and the overridden notifyDataSetChanged both rebuild these lists.
 * Callers that change the data list must therefore go through notifyDataSetChanged before the list
 * redraws, or positions past the old end would fail.
 */
package com.privanex.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.privanex.R;
import com.privanex.common.constant.CommunitySection;
import com.privanex.common.MyApplication;
import com.privanex.entity.TouFriendDynamic;
import com.privanex.util.EmoticonsUtils;
import com.privanex.util.ImageUtils;
import com.privanex.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 重写ListView数据适配器类
 */
public class FriendDynamicAdapter extends BaseAdapter {	
	private Context context;
	// 图片加载器
	private BitmapUtils imageLoader;

	// 布局加载器
	private LayoutInflater inflater;
	// 数据源
	private List<TouFriendDynamic> dynamics;
	// 处理后的标签文字列表
	private List<SpannableStringBuilder> commentTexts = new ArrayList<SpannableStringBuilder>();
	/**
	 * Styled topic text for each item, at the same index as its item in dynamics, alongside
	 * commentTexts.
	 */
	private List<SpannableStringBuilder> topicTexts = new ArrayList<SpannableStringBuilder>();

	
	public FriendDynamicAdapter(Context context,List<TouFriendDynamic> dynamics) {
		this.context = context;
		this.dynamics = dynamics;
		imageLoader = ImageUtils.getBitmapUtils(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 清除并重新构造标签的样式
		rebuildSpans();
	}

	
	// 清除并重新构造标签的样式
	private void rebuildSpans() {
		// With a null data list, both text lists are left as they were.
		if (dynamics != null) {			
			int maxTRLength = context.getResources().getInteger(R.integer.length_max_review);

			// Cleared first so that a rebuild replaces the texts from the previous data rather
			// than appending to them.
			commentTexts.clear();
			topicTexts.clear();
			// 表情所用图片的尺寸
			int imageSize = (int) MyApplication.getAppContext().getResources().getDimension(R.dimen.DIM_25PX);
			// Both sizes come from the same dimension resource and are passed together to the
			// emoticon helper.
			int emoSize = (int) MyApplication.getAppContext().getResources().getDimension(R.dimen.DIM_25PX);
			// Each pass adds exactly one entry to each list, so after the loop both lists hold
			// dynamics.size() entries.
			for (TouFriendDynamic dynamic : dynamics) {
				// 处理评论标签
				SpannableStringBuilder ttspans = new SpannableStringBuilder();
				ttspans.clearSpans();
				ttspans.append(dynamic.getComContent());
				// 根据表情设置表情图片
				EmoticonsUtils.setTextWithPatternForTouT(dynamic.getComContent(), ttspans, imageSize, emoSize);
				commentTexts.add(ttspans);
				
				// 处理话题标签
				SpannableStringBuilder tpspans = new SpannableStringBuilder();
				tpspans.clearSpans();
				tpspans.append(dynamic.getTopContent());
				// 根据表情设置表情图片
				EmoticonsUtils.setTextWithPatternForTouT(dynamic.getTopContent(), tpspans, imageSize, emoSize);
				topicTexts.add(tpspans);
			}
		}
	}

	@Override
	public int getCount() {
		return dynamics.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		FriendDynamicHolder holder = null;
		// holder在需要的时候加载
		if (convertView == null) {
			holder = new FriendDynamicHolder(this);
			convertView = inflater.inflate(R.layout.tou_friend_dynamic_item, null);
			holder.photoView = (ImageView) convertView.findViewById(R.id.photo_iv);
			holder.nameView = (TextView) convertView.findViewById(R.id.talent_name_tv);
			holder.reviewView = (TextView) convertView.findViewById(R.id.review_tv);
			holder.dateView = (TextView) convertView.findViewById(R.id.date_tv);
			holder.topicView = (TextView) convertView.findViewById(R.id.topic_tv);
			holder.praiseView = (ImageView) convertView.findViewById(R.id.praise_iv);
			convertView.setTag(holder);
		} else {
			holder = (FriendDynamicHolder) convertView.getTag();
		}

		TouFriendDynamic dynamic = dynamics.get(position);
		// 设置用户头像
		if (!dynamic.getHeaderImg().equals(holder.photoView.getTag())) {
			holder.photoView.setTag(dynamic.getHeaderImg());
			imageLoader.display(holder.photoView, dynamic.getHeaderImg());
		}
		
		ViewUtils.setClickToPersonPage(context, dynamic.getCustomerNo(),
				CommunitySection.FRIEND_CIRCLE.getValue(),
				holder.photoView);
		// 设置用户头像
		imageLoader.display(holder.photoView, dynamic.getHeaderImg());
		// 设置用户昵称
		holder.nameView.setText(dynamic.getNickName());
		// 设置动态产生时间
		holder.dateView.setText(dynamic.getCreateTime());
		
		holder.reviewView.setText(commentTexts.get(position));
		holder.topicView.setText(topicTexts.get(position));
		
		
		// A "Praise" item shows the praise icon and hides the comment text; any other type, null
		// included, does the reverse. INVISIBLE keeps the hidden view's space in the layout.
		if("Praise".equals(dynamic.getCommentType())){
			holder.praiseView.setVisibility(View.VISIBLE);
			holder.reviewView.setVisibility(View.INVISIBLE); 
		}else{
			holder.praiseView.setVisibility(View.INVISIBLE);
			holder.reviewView.setVisibility(View.VISIBLE); 
		}
		
		ViewUtils.setClickToPersonPage(context, dynamic.getCustomerNo(),
				CommunitySection.FRIEND_CIRCLE.getValue(),
				holder.nameView);
		
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// Spans are rebuilt before the base call, so the views it redraws read lists that match
		// the current data.
		rebuildSpans();
		super.notifyDataSetChanged();
	}

}
