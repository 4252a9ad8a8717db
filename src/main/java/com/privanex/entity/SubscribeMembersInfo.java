/*
 * Holds one subscription entry: the subscriber's customer number, nickname and avatar, whether
 * they are a talent user, and their union id, name, icon and position. It also holds the
 * subscription id, creation time and yield figures. Every field is a String, including those the
 * field notes describe as int or double, so numeric use needs a null check and parsing first.
 */
package com.privanex.entity;

public class SubscribeMembersInfo {
   
	private String createTime;//(string,optional): 创建时间 ,
	/**
	 * Rate text as received; per the field note it parses to a double, and null means it was never
	 * set.
	 */
	private String currentNextDay;//(double,optional): 本期7日年化率 ,
	private String customerNo;//user_id
	private String headerIcon;//(string,optional): 头像 ,
	/**
	 * Kept as a String, so comparing it with an int needs parsing first; an unset flag reads null,
	 * not 0.
	 */
	private String isDapeople;// iSDaren (int,optional): 是否是达人  ,
	private String nickName;//(string,optional): 昵称 ,
	private String subscribeId;//(string,optional): 订阅ID ,
	private String totalYield;//(double,optional): 历史总收益
	private String unionIcon;//(string,optional): 战队icon图 ,
	private String unionId;//(string,optional): 战队ID ,
	private String unionName;//(string,optional): 战队名称 ,
	private String unionPos;//(string,optional): 战队 ,
	
	public String getCreateTime() {
		return createTime;
	}
	
	public String getCurrentNextDay() {
		return currentNextDay;
	}
	
	public String getCustomerNo() {
		return customerNo;
	}
	
	public String getHeaderIcon() {
		return headerIcon;
	}
	
	public String getIsDapeople() {
		return isDapeople;
	}
	
	public String getNickName() {
		return nickName;
	}
	
	public String getSubscribeId() {
		return subscribeId;
	}
	
	public String getTotalYield() {
		return totalYield;
	}
	
	public String getUnionIcon() {
		return unionIcon;
	}
	
	public String getUnionId() {
		return unionId;
	}
	
	public String getUnionName() {
		return unionName;
	}
	
	public String getUnionPos() {
		return unionPos;
	}
	
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	public void setCurrentNextDay(String currentNextDay) {
		this.currentNextDay = currentNextDay;
	}
	
	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}
	
	public void setHeaderIcon(String headerIcon) {
		this.headerIcon = headerIcon;
	}
	
	public void setIsDapeople(String isDapeople) {
		this.isDapeople = isDapeople;
	}
	
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	public void setSubscribeId(String subscribeId) {
		this.subscribeId = subscribeId;
	}
	
	public void setTotalYield(String totalYield) {
		this.totalYield = totalYield;
	}
	
	public void setUnionIcon(String unionIcon) {
		this.unionIcon = unionIcon;
	}

	
	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}
	
  
	public void setUnionName(String unionName) {
		this.unionName = unionName;
	}
	
	public void setUnionPos(String unionPos) {
		this.unionPos = unionPos;
	}
	
	
	

}
