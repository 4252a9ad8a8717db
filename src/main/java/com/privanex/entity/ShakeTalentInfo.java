/*
 * Holds one user profile carried by ShakeTalentEntity: customer number, nickname, icon, signature,
 * description, yield text, status, mood, time and topic type. Every field is written and read
 * through a plain accessor with no checks. The two int fields read 0 when never set, and the
 * String fields read null.
 */
package com.privanex.entity;

import java.io.Serializable;

public class ShakeTalentInfo implements Serializable{

	
    private String	balyield;// (string,optional): 收益 ,
    	
    private String	customerNo;// (string,optional): 客户号 ,
    
    private String	darenStatus;// (string,optional): 达人状态0：普通，1：达人 ,
    
    private String	description;// (string,optional): 描述 ,
    
    private String	icon;// (string,optional): 头像 ,
    
    private int   	moods;// (int,optional): 心情 ,
    
    private String	nickName;// (string,optional): 昵称 ,
    
    private String  signature;// (string,optional): 签名 ,
    
    /**
     * Numeric form of the time; timeStr carries the text form, and the two are set separately with
     * nothing keeping them in step.
     */
    private int  	time;// (int,optional): 时间（int） ,
    
    private String  timeStr;// (string,optional): 时间 ,
    
    private String  topicType;// (string,optional): 问题类型 ,
    
	public String getBalyield() {
		return balyield;
	}
	
	public String getCustomerNo() {
		return customerNo;
	}
	
	/**
	 * Reads the darenStatus field. Under JavaBeans naming, this getter and setDarenStauts expose
	 * the property as darenStauts, not darenStatus, which matters to anything that maps fields by
	 * accessor name.
	 */
	public String getDarenStauts() {
		return darenStatus;
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getIcon() {
		return icon;
	}

	
	public int getMoods() {
		return moods;
	}
	
	
	public String getNickName() {
		return nickName;
	}
	
	public String getSignature() {
		return signature;
	}
	
	public int getTime() {
		return time;
	}
	
	public String getTimeStr() {
		return timeStr;
	}
	
	public String getTopicType() {
		return topicType;
	}
	
	public void setBalyield(String balyield) {
		this.balyield = balyield;
	}
	
	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}
	
	public void setDarenStauts(String darenStatus) {
		this.darenStatus = darenStatus;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	public void setMoods(int moods) {
		this.moods = moods;
	}
	
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	public void setSignature(String signature) {
		this.signature = signature;
	}
	
	public void setTime(int time) {
		this.time = time;
	}
	
	public void setTimeStr(String timeStr) {
		this.timeStr = timeStr;
	}
	
	public void setTopicType(String topicType) {
		this.topicType = topicType;
	}
	

	
}
