/*
 * Binds talent search results to rows: avatar, nickname, fan-club name and income rate. The rate's
 * view is handed to StringUtils.getRoseFallColor after its text is set. Row views are cached in a
 * TalentSearchResultViewHolder stored in the view tag.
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
import com.privanex.entity.TalentSearchInfo;
import com.privanex.util.ImageUtils;
import com.privanex.util.StringUtils;

import java.util.List;

public class TalentSearchResultAdapter extends BaseAdapter {

	private List<TalentSearchInfo> talents;
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;
	
	private Context context;

	public TalentSearchResultAdapter(Context context, List<TalentSearchInfo> talents) {
		super();
		this.context = context;
		this.bitmapUtils = ImageUtils.getBitmapUtils(this.context);
		this.talents = talents;
		this.inflater = LayoutInflater.from(this.context);
	}
	

	@Override
	public int getCount() {
		return this.talents.size();
	}

	@Override
	public Object getItem(int position) {
		return this.talents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TalentSearchResultViewHolder holder;
		// Inflates without a parent, then caches the four views; later binds fetch the holder from
		// the tag.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.talent_search_list_item, null);
			holder = new TalentSearchResultViewHolder(this);
			holder.photoView = (ImageView) convertView.findViewById(R.id.photo_iv);
			holder.nameText = (TextView) convertView.findViewById(R.id.talent_name_tv);
			holder.unionText = (TextView) convertView.findViewById(R.id.fans_group_name_tv);
			holder.yieldText = (TextView) convertView.findViewById(R.id.talent_yield_tv);
			convertView.setTag(holder);
		}else {
			holder = (TalentSearchResultViewHolder) convertView.getTag();
		}
		
		TalentSearchInfo talent = this.talents.get(position);
		//设置头像
		this.bitmapUtils.display(holder.photoView, talent.getCustomerHeadImg());
		//判断是否显示粉丝团
		holder.unionText.setVisibility(TextUtils.isEmpty(talent.getFansClubName()) ? View.GONE : View.VISIBLE);
		// The fan-club line above uses GONE when the name is empty, so this row gives up that
		// space, unlike the talent list, which uses INVISIBLE.
		holder.nameText.setText(talent.getCustomerNickName());
		holder.unionText.setText(talent.getFansClubName());
		// The rate is set before the color call below, which receives this same view.
		holder.yieldText.setText(talent.getIncomeRate());
		//设置显示颜色
		StringUtils.getRoseFallColor(this.context, holder.yieldText);
		return convertView;
	}

}
