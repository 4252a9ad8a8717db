/*
 * Adds two text values to what ResponseBody supplies; redPaperTime is kept as an unparsed String,
 * so callers do any time handling themselves.
 */
package com.privanex.entity;

public class IsShakeBonusTimeInfoEntity extends ResponseBody {

	private String code;
	private String redPaperTime;

	public String getCode() {
		return code;
	}

	public String getRedPaperTime() {
		return redPaperTime;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setRedPaperTime(String redPaperTime) {
		this.redPaperTime = redPaperTime;
	}

}
