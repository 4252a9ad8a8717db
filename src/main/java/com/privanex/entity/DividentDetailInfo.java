/*
 * Holds five String values tied to a fundCode, read and written through unvalidated accessors. It
 * is Serializable with no explicit serialVersionUID, so changing its fields breaks reading copies
 * serialized before the change.
 */
package com.privanex.entity;

import java.io.Serializable;

public class DividentDetailInfo implements Serializable {
	private String div;
	private String exDate;
	private String fundCode;
	private String payDate;
	private String recordDate;

	public String getDiv() {
		return div;
	}

	public String getExDate() {
		return exDate;
	}

	public String getFundCode() {
		return fundCode;
	}

	public String getPayDate() {
		return payDate;
	}

	public String getRecordDate() {
		return recordDate;
	}

	public void setDiv(String div) {
		this.div = div;
	}

	public void setExDate(String exDate) {
		this.exDate = exDate;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public void setRecordDate(String recordDate) {
		this.recordDate = recordDate;
	}
}
