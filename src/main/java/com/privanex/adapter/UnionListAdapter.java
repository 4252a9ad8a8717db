/*
 * Binds the union ranking list to rows with name, level, asset rank, creation date and a join
 * button. The app and context fields are package-visible because JoinUnionClickListener2 reads
 * them when a join button is clicked.
 */
package com.privanex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.common.MyApplication;
import com.privanex.entity.UnionInfo;
import com.privanex.util.AppUtils;

import java.util.List;

/**
 * 公会榜数据适配器
 */
public class UnionListAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	MyApplication app;
	
	Context context;

	private List<UnionInfo> unions;

	public UnionListAdapter(Context context, MyApplication app, List<UnionInfo> unions) {
		this.context = context;
		this.app = app;
		this.unions = unions;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return unions.size();
	}

	@Override
	public Object getItem(int position) {
		return unions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UnionListHolder holder;
		if (convertView == null) {
			holder = new UnionListHolder(this);
			convertView = inflater.inflate(R.layout.union_list_item,
					null);
			holder.levelPromptView = (TextView) convertView.findViewById(R.id.union_list_item_level_prompt_tv);
			holder.levelView = (TextView) convertView.findViewById(R.id.union_list_item_level_tv);
			holder.assetView = (TextView) convertView.findViewById(R.id.union_list_item_totalProperty_tv);
			holder.dateView = (TextView) convertView.findViewById(R.id.union_list_item_date_tv);
			holder.operateButton = (Button) convertView.findViewById(R.id.union_list_item_operate_btn);
			convertView.setTag(holder);
		} else {
			holder = (UnionListHolder) convertView.getTag();
		}
		UnionInfo info = unions.get(position);
		holder.levelPromptView.setText(info.getUnionName());
		// The level_prompt string is used as a format pattern, with the grade as its only
		// argument.
		holder.levelView.setText(String.format(context.getString(R.string.level_prompt), info.getGrade()));
		holder.assetView.setText(info.getAssetRank());
		holder.dateView.setText(info.getCreateDate());
		
		// 已登录且已加入公会的用户不可再加入公会
		if(AppUtils.checkLoginState(app)&&!TextUtils.isEmpty(app.getUserInfo().getUnionID())){
			holder.operateButton.setEnabled(false);
		}else{
			holder.operateButton.setEnabled(true);
		}
		
		// Each bind sets a new listener for this row's union, replacing the one left from the row
		// the recycled view showed before; a disabled button does not deliver clicks.
		holder.operateButton.setOnClickListener(new JoinUnionClickListener2(this, info));
		return convertView;
	}

}
