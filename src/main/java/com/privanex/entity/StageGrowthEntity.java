/*
 * Wraps one StageGrowthInfo, the period figures for a fund, in the shared ResponseBody fields.
 */
package com.privanex.entity;

public class StageGrowthEntity extends ResponseBody {

      private  StageGrowthInfo  totalYield;//(StageGrowthInfo, optional)

	public StageGrowthInfo getTotalYield() {
		return totalYield;
	}
	
	public void setTotalYield(StageGrowthInfo totalYield) {
		this.totalYield = totalYield;
	}
	
}
