/*
 * Extends ResponseBody with one CompanyInfo payload, which stays null until setCompanyInfo is
 * called.
 */
package com.privanex.entity;

public class CompanyInfoEntity extends ResponseBody {
	private CompanyInfo companyInfo;

	public CompanyInfo getCompanyInfo() {
		return companyInfo;
	}

	public void setCompanyInfo(CompanyInfo companyInfo) {
		this.companyInfo = companyInfo;
	}
}
