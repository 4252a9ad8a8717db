/*
 * Carries one InvestStrategyInfos object in investData, not a collection, on top of what
 * ResponseBody supplies.
 */
package com.privanex.entity;

public class InvestStrategyInfoslist extends ResponseBody{
	private InvestStrategyInfos investData;

	public InvestStrategyInfos getInvestData() {
		return investData;
	}

	public void setInvestData(InvestStrategyInfos investData) {
		this.investData = investData;
	}
	

}
