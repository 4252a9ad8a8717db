/*
 * Holds one entry of an asset breakdown: an int id plus name, asset and amount strings. toString
 * prints all four. It is Serializable, and PublicAssetsInfoEntity keeps a list of these entries.
 */
package com.privanex.entity;

import java.io.Serializable;

public class PropertyStructureInfo implements Serializable{
	
	private int assetid;
	
	private String assetName;
	
	private String asset;
	
	private String assetMoney;
	
	public int getAssetid() {
		return assetid;
	}

	public String getAsset() {
		return asset;
	}

	public String getAssetName() {
		return assetName;
	}
	
	public String getAssetMoney(){
		return assetMoney;
	}

	public void setAsset(String asset) {
		this.asset = asset;
	}

	public void setAssetName(String assetName) {
		this.assetName = assetName;
	}

	public void setAssetid(int assetid) {
		this.assetid = assetid;
	}
	
	public void setAssetMoney(String assetMoney){
		this.assetMoney = assetMoney;
	}

	/**
	 * Null strings print as null; for example, an entry with only assetid 3 set prints
	 * PropertyStructureInfo [assetid=3, assetName=null, asset=null, assetMoney=null].
	 */
	@Override
	public String toString() {
		return "PropertyStructureInfo [assetid=" + assetid + ", assetName="
				+ assetName + ", asset=" + asset +  ", assetMoney="+ assetMoney+ "]";
	}
}
