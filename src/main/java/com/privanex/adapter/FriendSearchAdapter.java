/*
 * Binds friend search results to rows with avatar, nickname, union name and a leader icon. The
 * context and search keyword are package-visible fields because AddFriendClickListener reads them
 * when a row's add button is clicked.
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
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.privanex.R;
import com.privanex.entity.TouFriendSearchInfo;
import com.privanex.util.ImageUtils;
import com.privanex.util.ViewUtils;

import java.util.List;

/**
 * 好友搜索适配器
 */
public class FriendSearchAdapter extends BaseAdapter {
	private List<TouFriendSearchInfo> searchResults;
	private LayoutInflater inflater;
	Context context;
	String keyword;
	public FriendSearchAdapter(Context context, List<TouFriendSearchInfo> searchResults,String keyword) {
		this.context = context;
		this.searchResults = searchResults;
		this.keyword = keyword;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return searchResults.size();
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
		FriendSearchHolder holder;
		if (convertView == null) {
			holder = new FriendSearchHolder(this);
			convertView = inflater.inflate(R.layout.tou_friend_search_list_item,null);						
			holder.photoView = (ImageView) convertView.findViewById(R.id.tou_friend_master_item_photo_iv);
			holder.nameView = (TextView) convertView.findViewById(R.id.tou_friend_circle_item_username_tv);
			holder.unionView = (TextView) convertView.findViewById(R.id.tou_friend_circle_item_unionname_tv);
			holder.addButton = (Button) convertView.findViewById(R.id.add_tou_friend_btn);
			holder.leaderIcon = (ImageView) convertView.findViewById(R.id.master_icon_iv);
			
			convertView.setTag(holder);
		} else {
			holder = (FriendSearchHolder) convertView.getTag();
		}
		TouFriendSearchInfo searchInfo = searchResults.get(position);
		holder.nameView.setText(searchInfo.getNickname());
		holder.unionView.setText(searchInfo.getUnionsName());
		
		// A null or empty union name hides the text with INVISIBLE, which keeps its space in the
		// row.
		holder.unionView.setVisibility(TextUtils.isEmpty(searchInfo.getUnionsName())?View.INVISIBLE:View.VISIBLE);
		// 使用异步加载器
		BitmapUtils bitmapUtils = ImageUtils.getBitmapUtils(context);
		// 设置用户头像
		bitmapUtils.display(holder.photoView, searchInfo.getIcon());
		// The leader icon shows only when getLeader is non-empty text that Boolean.valueOf reads
		// as true, ignoring case: "true" or "TRUE" show it, while null, "", "1" or "yes" hide it
		// with GONE.
		holder.leaderIcon.setVisibility(null != searchInfo.getLeader() && searchInfo.getLeader().length()>0&&Boolean.valueOf(searchInfo.getLeader())?View.VISIBLE:View.GONE);
		
		// The add button is hidden on every row, yet a listener bound to this row's result is
		// still attached below, and it fires only if the button is shown.
		holder.addButton.setVisibility(View.GONE); // 不显示“加为好友”按钮
			// 添加好友点击事件
		holder.addButton.setOnClickListener(new AddFriendClickListener(this, searchInfo));
		
		// ViewUtils sets up click handling for the union name using the result's union id.
		ViewUtils.setClickToTalentGroup(context,searchInfo.getUnionsID(), holder.unionView);
		return convertView;
	}
	
}
