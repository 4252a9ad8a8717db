/*
 * Shows a list of branches as single text rows, each showing the bank name of the BranchesInfo at
 * that position. Rows are inflated only when the list view offers none to recycle, and each bind
 * replaces only the text.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.entity.BranchesInfo;

import java.util.List;

public class BankListAdapter3 extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<BranchesInfo> branches;
	
	public BankListAdapter3(Context context, List<BranchesInfo> branches) {
		this.context = context;
		this.branches = branches;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// The list is read on every call, so entries added to it show once the owner calls
		// notifyDataSetChanged.
		return this.branches.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the BranchesInfo, so callers fetch the entry from their
		// own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			// A recycled row already holds the text view, so only its text is replaced below.
			convertView = inflater.inflate(R.layout.provinces_list_item, null);
		}		
		
		TextView label = (TextView) convertView.findViewById(R.id.province_list_item_tv);
		label.setText(this.branches.get(position).getBankName());
		
		return convertView;
	}

}
