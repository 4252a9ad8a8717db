/*
 * List adapter that shows each holding's name, code and proportion. Rows are inflated once and
 * reused through a view holder kept as the row's tag, and the owner fragment supplies the
 * localized strings.
 */
package com.privanex.ui.commodity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.entity.TenShigekuraDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 十大重仓列表adapter
 */
class TenShigekuraListAdapter extends BaseAdapter {

	final ProductDetailFragment owner;

	public TenShigekuraListAdapter(ProductDetailFragment owner, Context context, List mDetailList) {
		this.owner = owner;
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		if(mDetailList != null){
			this.mDetailList = mDetailList;
		}else{
			this.mDetailList = new ArrayList<TenShigekuraDetailInfo>();
		}
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	private List<TenShigekuraDetailInfo> mDetailList;

	private LayoutInflater mInflater;

	@Override
	public int getCount() {
		return mDetailList.size();
	}

	@Override
	public Object getItem(int position) {
		// This returns the position, not the holding object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TenShigekuraViewHolder holder;
		// A new row gets a holder filled with its three text views; a recycled row reuses the
		// holder from its tag.
		if(convertView == null){
			holder = new TenShigekuraViewHolder();
			convertView = mInflater.inflate(R.layout.ten_shigekura_list_item, null);
			holder.nameView = (TextView)convertView.findViewById(R.id.ten_shigekura_name_tv);
			holder.codeView = (TextView)convertView.findViewById(R.id.ten_shigekura_code_tv);
			holder.proportionView = (TextView)convertView.findViewById(R.id.ten_shigekura_proportion_tv);
			convertView.setTag(holder);
		}else{
			holder = (TenShigekuraViewHolder) convertView.getTag();
		}
		
		TenShigekuraDetailInfo info = mDetailList.get(position);
		holder.nameView.setText(info.getFundName());
		holder.codeView.setText(info.getFundCode());
		// The text joins the occupy string, the raw proportion value and the percent string; a
		// value of 5.2 gives the occupy text, then 5.2, then the percent text.
		holder.proportionView.setText(new StringBuilder(owner.getString(R.string.occupy)).append(info.getProportionVal())
		.append(owner.getString(R.string.commodity_display_value_precent)).toString());
		
		return convertView;
	}

}
