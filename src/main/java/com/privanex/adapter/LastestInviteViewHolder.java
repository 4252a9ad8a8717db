/*
 * Caches the views of one invite row, so LastestInviteAdapter.getView looks them up once per
 * inflated row and reuses them when the row is recycled.
 */
package com.privanex.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class LastestInviteViewHolder
{
	ImageView photoView;
	TextView nameText;
	TextView unionText;
	Button agreeButton;
	Button ignoreButton;
	
	RelativeLayout itemLayout;
	
	//团长标记
	ImageView masterIcon;
	final LastestInviteAdapter adapter;
	
	LastestInviteViewHolder(LastestInviteAdapter adapter)
	{
		this.adapter = adapter;
	}
}
