/*
 * Holds one entry of the list carried by CoupleEbaoConfigResponse, as six String fields with plain
 * accessors and no validation.
 */
package com.privanex.entity;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so the runtime computes one from the class
 * shape. Adding, removing or retyping a field makes copies serialized before the change fail to
 * deserialize.
 */
public class CoupleEbaoConfigInfo implements Serializable {
	private String listID;
	private String proDate;
	private String proId;
	private String proName;

	private String proShare;
	private String purchaseId;

	public String getListID() {
		return listID;
	}

	public String getProDate() {
		return proDate;
	}

	public String getProId() {
		return proId;
	}

	public String getProName() {
		return proName;
	}

	public String getProShare() {
		return proShare;
	}

	public String getPurchaseId() {
		return purchaseId;
	}

	public void setListID(String listID) {
		this.listID = listID;
	}

	public void setProDate(String proDate) {
		this.proDate = proDate;
	}

	public void setProId(String proId) {
		this.proId = proId;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public void setProShare(String proShare) {
		this.proShare = proShare;
	}

	public void setPurchaseId(String purchaseId) {
		this.purchaseId = purchaseId;
	}
}
