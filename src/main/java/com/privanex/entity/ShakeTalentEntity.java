/*
 * Wraps a single ShakeTalentInfo record in the shared ResponseBody fields; the record is null
 * until set.
 */
package com.privanex.entity;

public class ShakeTalentEntity extends ResponseBody{

	private  ShakeTalentInfo  shakeDarenInfo;
	 
	public ShakeTalentInfo getShakeDarenInfo() {
		return shakeDarenInfo;
	}
	 
	
	public void setShakeDarenInfo(ShakeTalentInfo shakeDarenInfo) {
		this.shakeDarenInfo = shakeDarenInfo;
	}
	
	
	
	
}
