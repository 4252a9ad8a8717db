/*
 * Holds one group's values as a plain bean, where each private field is written only by its setter
 * and read back unchanged by its getter, with no parsing, validation or defaults beyond Java's
 * own. It extends ResponseBody, so an instance also carries whatever that class declares, and
 * FansGroupInfoEntity nests one instance as its payload.
 */
package com.privanex.entity;

public class FansGroupInfo extends ResponseBody {

	private String appCount;
	private String assetRank;
	private String dealState;
	private String icon;
	private String leaderId;
	/**
	 * The only numeric field here; it starts at 0, so an unset value and a real zero look the same
	 * through getMemberNum.
	 */
	private int memberNum;
	private String nickname;
	private String unionAphorism;
	/**
	 * Asset, rank, yield, count and number values are all kept as Strings, so callers must parse
	 * them and handle null or non-numeric text themselves.
	 */
	private String unionAsset;
	private String unionId;
	private String unionName;
	private String unionNumber;
	private String unionYield;
	
	public String getAppCount() {
		return appCount;
	}
	public String getAssetRank() {
		return assetRank;
	}
	public String getDealState() {
		return dealState;
	}
	public String getIcon() {
		return icon;
	}
	public String getLeaderId() {
		return leaderId;
	}
	public int getMemberNum() {
		return memberNum;
	}
	public String getNickname() {
		return nickname;
	}
	public String getUnionAphorism() {
		return unionAphorism;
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
	public String getUnionNumber() {
		return unionNumber;
	}
	public String getUnionYield() {
		return unionYield;
	}
	public void setAppCount(String appCount) {
		this.appCount = appCount;
	}
	public void setAssetRank(String assetRank) {
		this.assetRank = assetRank;
	}
	public void setDealState(String dealState) {
		this.dealState = dealState;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setLeaderId(String leaderId) {
		this.leaderId = leaderId;
	}
	public void setMemberNum(int memberNum) {
		this.memberNum = memberNum;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setUnionAphorism(String unionAphorism) {
		this.unionAphorism = unionAphorism;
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
	public void setUnionNumber(String unionNumber) {
		this.unionNumber = unionNumber;
	}
	public void setUnionYield(String unionYield) {
		this.unionYield = unionYield;
	}
	
}
