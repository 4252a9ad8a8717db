/*
 * ResponseBody subclass holding listHotFund, a list of HotInvestFundInfo that stays null until
 * setListHotFund stores the caller's reference.
 */
package com.privanex.entity;

import java.util.List;

public class HotInvestFundEntity extends ResponseBody {
	private List<HotInvestFundInfo> listHotFund;

	public List<HotInvestFundInfo> getListHotFund() {
		return listHotFund;
	}

	public void setListHotFund(List<HotInvestFundInfo> listHotFund) {
		this.listHotFund = listHotFund;
	}
	
}
