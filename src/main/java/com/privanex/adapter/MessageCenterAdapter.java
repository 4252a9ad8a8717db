/*
 * Shows message-center entries with title, update time, content and an unread mark. Rows are
 * reused through a MessageCenterViewHolder kept in each view's tag.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.entity.MessageInfo;

import java.util.List;

public class MessageCenterAdapter extends BaseAdapter 
{
	private LayoutInflater inflater;
	private List<MessageInfo> messages;
	
	public MessageCenterAdapter(Context context, List<MessageInfo> messages)
	{
		this.inflater = LayoutInflater.from(context);
		this.messages = messages;
	}
	
	@Override
	public int getCount() {
		
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the position itself, boxed, and not the MessageInfo; callers that need the
		// message must index their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		MessageCenterViewHolder holder;
		// Holder lookups run only when a new row is inflated, and recycled rows get their holder
		// from the tag. All four views are rewritten below, so no text from the previous message
		// remains.
		if(convertView == null)
		{
			holder = new MessageCenterViewHolder(this);
			convertView = inflater.inflate(R.layout.message_center_item, null);
			holder.dateText = (TextView) convertView.findViewById(R.id.message_center_item_date_tv);
			holder.summaryText = (TextView) convertView.findViewById(R.id.message_center_item_summary_tv);
			holder.titleText = (TextView) convertView.findViewById(R.id.message_title_tv);
			holder.unreadFlag = (ImageView) convertView.findViewById(R.id.unread_flag_iv);
			convertView.setTag(holder);
		}
		else
		{
			holder = (MessageCenterViewHolder)convertView.getTag();
		}
		
		MessageInfo info = messages.get(position);
		holder.titleText.setText(info.getTitle());
		holder.dateText.setText(info.getUpdateTime());
		holder.summaryText.setText(info.getContent());
		
		// The mark is hidden when getIsRead is "0" and shown for any other value. getIsRead must
		// not be null, since equals is called on it.
		holder.unreadFlag.setVisibility(info.getIsRead().equals("0") ? View.INVISIBLE : View.VISIBLE);
		
		return convertView;
	}
}
