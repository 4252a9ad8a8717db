/*
 * Wraps a list of TouTouCurrencyDetailsInfo records under opInfoList on top of ResponseBody's
 * fields; the list is null until set.
 */
package com.privanex.entity;

import java.util.List;

public class TouTouCurrencyDetailsEntity extends ResponseBody{
private List<TouTouCurrencyDetailsInfo> opInfoList;

public List<TouTouCurrencyDetailsInfo> getOpInfoList() {
	return opInfoList;
}

public void setOpInfoList(List<TouTouCurrencyDetailsInfo> opInfoList) {
	this.opInfoList = opInfoList;
}


}
