/*
 * Holds five text values of an investment strategy record behind plain getters and setters, with
 * no validation or conversion: every field starts as null and each setter stores its argument as
 * given, so a null or empty string passes straight through.
 */
package com.privanex.entity;

public class InvestStrategyInfos {
	private String inverstId;
	private String investScope;
	private String invstTarget;
	private String markdatum;
	private String riskFeature;
	public String getInverstId() {
		return inverstId;
	}
	public String getInvestScope() {
		return investScope;
	}
	public String getInvstTarget() {
		return invstTarget;
	}
	public String getMarkdatum() {
		return markdatum;
	}
	public String getRiskFeature() {
		return riskFeature;
	}
	public void setInverstId(String inverstId) {
		this.inverstId = inverstId;
	}
	public void setInvestScope(String investScope) {
		this.investScope = investScope;
	}
	public void setInvstTarget(String invstTarget) {
		this.invstTarget = invstTarget;
	}
	public void setMarkdatum(String markdatum) {
		this.markdatum = markdatum;
	}
	public void setRiskFeature(String riskFeature) {
		this.riskFeature = riskFeature;
	}

	
}
