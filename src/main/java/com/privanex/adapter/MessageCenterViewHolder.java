/*
 * Holds the four views of one message-center row; it is created once per inflated row and stored
 * in the row's tag.
 */
package com.privanex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageCenterViewHolder
{
	TextView dateText;
	TextView summaryText;
	TextView titleText;
	
	ImageView unreadFlag;
	
	final MessageCenterAdapter adapter;
	
	MessageCenterViewHolder(MessageCenterAdapter adapter)
	{
		this.adapter = adapter;
	}
}
