/*
 * Feeds a ListView of bank payment options. Each BankKey holds a JSON string that getView parses
 * into a BankInfo to fill a row with the bank name, the maximum limit and an icon loaded through
 * BitmapUtils. Rows are recycled through a holder stored in the view tag. The row at
 * selectedPosition gets a light red background and every other row gets white. setSelectedPosition
 * does not redraw anything, so a caller must refresh the list before the change shows.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.BitmapUtils;
import com.privanex.R;
import com.privanex.entity.BankInfo;
import com.privanex.entity.BankKey;
import com.privanex.util.ImageUtils;
import com.privanex.util.LogUtils;

import java.util.List;

public class BankListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<BankKey> bankList;
	private BitmapUtils bitmapUtils;
	/**
	 * Defaults to 0, so the first row is marked until a caller sets another value; a value outside
	 * 0..count-1 marks no row.
	 */
	private int selectedPosition;// 有这个变量来记录ListView中选中的条目
	
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public BankListAdapter (Context context, List<BankKey> bankList) {
		this.context = context;
		this.bankList = bankList;
		inflater = LayoutInflater.from(context);
		bitmapUtils = ImageUtils.getBitmapUtils(context);
	}
	
	@Override
	public int getCount() {
		return bankList.size();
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
		ListItemHolder holder;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// child views are cached in a holder kept as the tag; otherwise the cached holder is read
		// back from the tag.
		if(convertView == null){
			holder = new ListItemHolder();
			convertView = inflater.inflate(R.layout.recharge_ways_list_item, null);
			holder.logoIv = (ImageView)convertView.findViewById(R.id.recharge_ways_list_item_logo_iv);
			holder.titleTv = (TextView)convertView.findViewById(R.id.recharge_ways_list_item_tv);
			holder.valueTv = (TextView)convertView.findViewById(R.id.recharge_ways_list_item_limit_tv);
			holder.arrowIv = (ImageView)convertView.findViewById(R.id.recharge_ways_list_item_iv);
			convertView.setTag(holder);
		}else{
			holder=(ListItemHolder)convertView.getTag();
		}
		// 对选中的条目进行标注
		if(selectedPosition == position){
			convertView.setBackgroundResource(R.color.red_light);
			holder.arrowIv.setVisibility(View.INVISIBLE);
		}else{
			// Both branches set a background because a recycled row may still carry the red of the
			// position it showed before.
			convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
			holder.arrowIv.setVisibility(View.INVISIBLE);
		}
		
		// The BankInfo is parsed once per field. If any parse or getter throws, even after the
		// title was already set, the catch overwrites the title with the error text and logs the
		// position.
		try {
			holder.titleTv.setText(JSON.parseObject(bankList.get(position).getValue(), BankInfo.class).getBankName());
			holder.valueTv.setText(JSON.parseObject(bankList.get(position).getValue(), BankInfo.class).getBankMaxLimit());
			bitmapUtils.display(holder.logoIv, JSON.parseObject(bankList.get(position).getValue(), BankInfo.class).getBankIcon());
		} catch (Exception e) {
			holder.titleTv.setText("数据异常！");
			LogUtils.log("json error, position is "+position);
		}
		return convertView;
	}
}
