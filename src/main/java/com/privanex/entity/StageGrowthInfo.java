/*
 * Holds a fund's performance for a trade date over fixed periods, from one week through three
 * years, plus this year and since founding. Each period has two String fields, a plain one such as
 * oneYear and a Price one such as oneYearPrice. The two are set independently, with no check that
 * they agree. Values are stored as received text and read null until set.
 */
package com.privanex.entity;

public class StageGrowthInfo {

    /**
     * Identifier of the fund these figures belong to; nothing in the class checks it against the
     * other fields.
     */
    private String   fundCode;//(string, optional), 基金编号
	/**
	 * Date the period figures refer to, kept as unparsed text.
	 */
	private String     tradeDate;
	private String     threeYear;//三年
	private String     twoYear;//两年
	private String     oneYear;//一年
	private String     halfYear;//半年
	private String     quarter; //季度
	private String     month;//一个月
    /**
     * Its accessors are getAWeek and setAWeek. JavaBeans introspection keeps the property name as
     * AWeek, because the first two letters of the accessor suffix are both capitals.
     */
    private String   	aWeek;//一周
    private String     thisYear;//今年
    private String 	   sinceFound;//成立以来
    private String 	   threeYearPrice;//三年成长
	private String 	   twoYearPrice;//两年成长
	private String     oneYearPrice;//一年成长
	private String     halfYearPrice;//半年成长
    private String     quarterPrice;//季度成长
    private String     monthPrice;//月收益
    /**
     * Accessed through getAWeekPrice and setAWeekPrice, which introspection reports as the
     * property AWeekPrice rather than aWeekPrice.
     */
    private String     aWeekPrice;//周收益
    private String     thisYearPrice;//年收益
    private String 	    sinceFoundPrice;//成立以来收益
     
    public String getFundCode() {
		return fundCode;
	}
    
    /**
     * Returns the one-week value. Together with setAWeek it forms the AWeek bean property, so
     * mapping by property name must use that capitalisation.
     */
    public String getAWeek() {
		return aWeek;
	}

	public String getAWeekPrice() {
		return aWeekPrice;
	}

	public String getHalfYear() {
		return halfYear;
	}

	public String getHalfYearPrice() {
		return halfYearPrice;
	}

	public String getMonth() {
		return month;
	}

	public String getMonthPrice() {
		return monthPrice;
	}

	public String getOneYear() {
		return oneYear;
	}

	public String getOneYearPrice() {
		return oneYearPrice;
	}

	public String getQuarter() {
		return quarter;
	}

	public String getQuarterPrice() {
		return quarterPrice;
	}

	public String getSinceFound() {
		return sinceFound;
	}
	public String getSinceFoundPrice() {
		return sinceFoundPrice;
	}


	public String getThisYear() {
		return thisYear;
	}

	public String getThisYearPrice() {
		return thisYearPrice;
	}

	public String getThreeYear() {
		return threeYear;
	}

	public String getThreeYearPrice() {
		return threeYearPrice;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public String getTwoYear() {
		return twoYear;
	}

	public String getTwoYearPrice() {
		return twoYearPrice;
	}

	

	public void setAWeek(String aWeek) {
		this.aWeek = aWeek;
	}

	public void setAWeekPrice(String aWeekPrice) {
		this.aWeekPrice = aWeekPrice;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public void setHalfYear(String halfYear) {
		this.halfYear = halfYear;
	}

	public void setHalfYearPrice(String halfYearPrice) {
		this.halfYearPrice = halfYearPrice;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setMonthPrice(String monthPrice) {
		this.monthPrice = monthPrice;
	}

	public void setOneYear(String oneYear) {
		this.oneYear = oneYear;
	}

	public void setOneYearPrice(String oneYearPrice) {
		this.oneYearPrice = oneYearPrice;
	}

	public void setQuarter(String quarter) {
		this.quarter = quarter;
	}

	public void setQuarterPrice(String quarterPrice) {
		this.quarterPrice = quarterPrice;
	}

	public void setSinceFound(String sinceFound) {
		this.sinceFound = sinceFound;
	}

	public void setSinceFoundPrice(String sinceFoundPrice) {
		this.sinceFoundPrice = sinceFoundPrice;
	}

	public void setThisYear(String thisYear) {
		this.thisYear = thisYear;
	}

	public void setThisYearPrice(String thisYearPrice) {
		this.thisYearPrice = thisYearPrice;
	}

	public void setThreeYear(String threeYear) {
		this.threeYear = threeYear;
	}

	public void setThreeYearPrice(String threeYearPrice) {
		this.threeYearPrice = threeYearPrice;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public void setTwoYear(String twoYear) {
		this.twoYear = twoYear;
	}

	public void setTwoYearPrice(String twoYearPrice) {
		this.twoYearPrice = twoYearPrice;
	}
	
	
}
