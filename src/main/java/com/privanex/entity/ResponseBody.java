/*
 * Common response header that the entity classes here extend, such as ReviewListEntity and
 * StageGrowthEntity. It holds an error code, error message, error title, instance id and an
 * extension string, each a plain String that stays null until its setter runs.
 */
package com.privanex.entity;

public class ResponseBody{
	
	private String  errorCode;
	
	private String  instId;
	
	private String  errorMessage;
	
	
	private String  errortitle;
	
	private  String  extension;
	
	
	public String getErrorCode() {
		return errorCode;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}
	
	public String getErrortitle() {
		return errortitle;
	}
	
	public String getExtension() {
		return extension;
	}
	
	public String getInstId() {
		return instId;
	}
	
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	public void setErrortitle(String errortitle) {
		this.errortitle = errortitle;
	}
	
	public void setExtension(String extension) {
		this.extension = extension;
	}
	
	public void setInstId(String instId) {
		this.instId = instId;
	}
	
	/**
	 * Joins the fields into one line by string concatenation, so any field that was never set
	 * appears as the text null.
	 */
	@Override
	public String toString()
	{	
		return "ResponseBody [errorCode=" + errorCode + ", instId=" + instId + ", errorMessage=" + errorMessage + ", extension=" + extension + "]";
	}
}
