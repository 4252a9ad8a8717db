/*
 * Lists past talent search keys, one row each, with a delete button. Deletion is handed per row to
 * SearchHistoryDeleteListener, which asks the hosting activity to remove the entry at that
 * position.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.entity.TalentSearchBriefInfo;

import java.util.List;

public class TalentSearchHistoryAdapter extends BaseAdapter{

	private List<TalentSearchBriefInfo> talents;
	private LayoutInflater inflater;
	Context context;
	
	public TalentSearchHistoryAdapter(Context context, List<TalentSearchBriefInfo> talents) {
		super();
		this.context = context;
		this.talents = talents;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this.talents.size();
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
		SearchHistoryViewHolder holder;
		if (convertView == null) {
			holder = new SearchHistoryViewHolder(this);
			// Inflating with the parent but without attaching lets the row root's layout
			// parameters apply.
			convertView = this.inflater.inflate(R.layout.talent_search_history_list_item, parent, false);
			holder.keyText = (TextView) convertView.findViewById(R.id.key_tv);
			holder.deleteButton = (ImageButton) convertView.findViewById(R.id.del_ibtn);
			convertView.setTag(holder);
		}else {
			holder = (SearchHistoryViewHolder) convertView.getTag();
		}
		// The listener is set on every bind, because a recycled row's button would otherwise still
		// carry the listener for the position it showed last.
		holder.deleteButton.setOnClickListener(new SearchHistoryDeleteListener(this, position));
		TalentSearchBriefInfo talent = this.talents.get(position);
		holder.keyText.setText(talent.getSearchKey());
		return convertView;
	}
	

}
