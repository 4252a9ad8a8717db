/*
 * Extends ResponseBody with two free-text String fields, exposed through plain getters and setters
 * that store whatever they are given, null included.
 */
package com.privanex.entity;

public class CoupleEbaoConfigDetailResponse extends ResponseBody {
	private String agreeName;//相应合同名称
	private String agreeNote;//描述
	public String getAgreeName() {
		return agreeName;
	}
	public String getAgreeNote() {
		return agreeNote;
	}
	public void setAgreeName(String agreeName) {
		this.agreeName = agreeName;
	}
	public void setAgreeNote(String agreeNote) {
		this.agreeNote = agreeNote;
	}
	
}
