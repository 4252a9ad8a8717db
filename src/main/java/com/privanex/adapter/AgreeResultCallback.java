/*
 * Runs after a successful agree request and passes the agreed invite to the adapter's infoHandler;
 * the choice value is ignored.
 */
package com.privanex.adapter;

import com.privanex.common.ChoiceCallback;
import com.privanex.entity.LastestInviteInfo;

class AgreeResultCallback implements ChoiceCallback
{
	private final LastestInviteInfo info;
	final AgreeClickListener clickListener;

	AgreeResultCallback(AgreeClickListener clickListener, LastestInviteInfo info)
	{
		this.clickListener = clickListener;
		this.info = info;
	}

	@Override
	public void onClick(int choice)
	{
		this.clickListener.adapter.infoHandler.handleInfo(this.info);
	}
}
