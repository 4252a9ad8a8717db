/*
 * Handles the report reply text: parses it as a ResponseBody, shows its error message as a toast
 * whatever the code, and closes the report screen.
 */
package com.privanex.ui.talent;

import com.alibaba.fastjson.JSON;
import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.ResponseBody;

class TopicReportCallback implements InfoCallback {

	final TopicReportActivity owner;
	
	TopicReportCallback(TopicReportActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleInfo(Object result) {
		ResponseBody responseBody=JSON.parseObject((String) result, ResponseBody.class);
		owner.showToast(responseBody.getErrorMessage());
		owner.finish();
	}
	
}
