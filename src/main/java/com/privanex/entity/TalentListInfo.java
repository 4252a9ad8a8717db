/*
 * Holds one row of the talent list: the customer's number, nickname and avatar, plus a data string
 * and the union's id, name, member count and asset figure. All values are Strings with plain
 * accessors and read null until set, so the count and asset need parsing before any arithmetic.
 */
package com.privanex.entity;

public class TalentListInfo 
{
	private String customerNo;//(string, optional)客户号 ,
	/**
	 * Passed through untouched; this class does not interpret it.
	 */
	private String data;//(string, optional)数据 ,
	private String headering;//(string, optional)头像 ,
	/**
	 * Member count as text; an unset value is null, not zero.
	 */
	private String memberNum;//(string, optional)人数 ,
	private String nickName;//(string, optional)昵称 ,
	private String unionAsset;//(string, optional)资产 ,
	private String unionId;//(string, optional)战队id ,
	private String unionName;//(string, optional)战队名称 ,
	
	public String getCustomerNo() {
		return customerNo;
	}
	
	public String getData() {
		return data;
	}
	
	public String getHeadering() {
		return headering;
	}
	
	public String getMemberNum() {
		return memberNum;
	}
	
	public String getNickName() {
		return nickName;
	}
	
	public String getUnionAsset() {
		return unionAsset;
	}
	
	public String getUnionId() {
		return unionId;
	}
	
	public String getUnionName() {
		return unionName;
	}
	
	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}
	
	public void setData(String data) {
		this.data = data;
	}
	
	public void setHeadering(String headering) {
		this.headering = headering;
	}
	
	public void setMemberNum(String memberNum) {
		this.memberNum = memberNum;
	}
	
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	public void setUnionAsset(String unionAsset) {
		this.unionAsset = unionAsset;
	}
	
	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}
	
	public void setUnionName(String unionName) {
		this.unionName = unionName;
	}
	
}
