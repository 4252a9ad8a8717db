/*
 * Holds an asset summary: accumulated income, rank, a union id and name, and a list of
 * PropertyStructureInfo entries. Unlike the nearby response types it does not extend ResponseBody.
 * It is also not Serializable, though the entries in its list are.
 */
package com.privanex.entity;

import java.util.List;

public class PublicAssetsInfoEntity  {
	
	private String assetAccumulatedIncome;
	
	private String assetRank;
	
	/**
	 * Stored and returned as the same list reference, null until set.
	 */
	private List<PropertyStructureInfo> assetStructureDatas;
	
	private String unionId;
	
	private String unionName;
	
	public String getAssetAccumulatedIncome() {
		return assetAccumulatedIncome;
	}

	public String getAssetRank() {
		return assetRank;
	}

	public List<PropertyStructureInfo> getAssetStructureDatas() {
		return assetStructureDatas;
	}

	public String getUnionId() {
		return unionId;
	}

	public String getUnionName() {
		return unionName;
	}

	public void setAssetAccumulatedIncome(String assetAccumulatedIncome) {
		this.assetAccumulatedIncome = assetAccumulatedIncome;
	}

	public void setAssetRank(String assetRank) {
		this.assetRank = assetRank;
	}

	public void setAssetStructureDatas(
			List<PropertyStructureInfo> assetStructureDatas) {
		this.assetStructureDatas = assetStructureDatas;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public void setUnionName(String unionName) {
		this.unionName = unionName;
	}
}
