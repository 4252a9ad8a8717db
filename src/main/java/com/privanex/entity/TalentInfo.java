/*
 * Holds one talent user's display data: yield text, avatar URL, label name, mood, nickname, union
 * id, name and position, and user id. Every field is a String with a plain getter and setter, so
 * all values read null until set.
 */
package com.privanex.entity;

public class TalentInfo {
   
	private String   balyield;//(string,optional): 收益 ,
	private String   headering;//(string,optional): 头像url ,
	private String   labelName;//(string,optional): 公会名称 ,
	/**
	 * Kept as a String here, whereas ShakeTalentInfo keeps its moods as an int, so copying between
	 * the two needs a conversion.
	 */
	private String   moods;//(string,optional): 心情 ,
	private String   nickName;//(string,optional): 昵称 ,
	private String   unionId;//(string,optional): 公会id ,
	private String   unionName;//(string,optional): 公会名称 ,
	private String   unionPos;//(string,optional): 公会职务 ,
	/**
	 * Accessed through getUserID and setUserID, which JavaBeans introspection maps to the property
	 * userID, since only the first letter is lowered.
	 */
	private String   userID;//(string,optional): 用户id ,
	
	
	public String getBalyield() {
		return balyield;
	}
	
	public String getHeadering() {
		return headering;
	}
	
	public String getLabelName() {
		return labelName;
	}
	
	public String getMoods() {
		return moods;
	}
	
	public String getNickName() {
		return nickName;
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
	
	public String getUserID() {
		return userID;
	}
	
	public void setBalyield(String balyield) {
		this.balyield = balyield;
	}
	
	public void setHeadering(String headering) {
		this.headering = headering;
	}
	
	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}
	
	public void setMoods(String moods) {
		this.moods = moods;
	}
	
	public void setNickName(String nickName) {
		this.nickName = nickName;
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
	
	public void setUserID(String userID) {
		this.userID = userID;
	}
	
	
}
