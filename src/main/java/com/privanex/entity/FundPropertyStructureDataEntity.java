/*
 * ResponseBody subclass holding one FundPropertyStructureDataEntityinfo record.
 */
package com.privanex.entity;

public class FundPropertyStructureDataEntity extends ResponseBody {
	/**
	 * Public, so code can read or replace it directly as well as through the accessors.
	 */
	public FundPropertyStructureDataEntityinfo assetsProportion;

	public FundPropertyStructureDataEntityinfo getAssetsProportion() {
		return assetsProportion;
	}

	public void setAssetsProportion(
			FundPropertyStructureDataEntityinfo assetsProportion) {
		this.assetsProportion = assetsProportion;
	}
}
