/*
 * Serializable response body for a person's asset summary: total assets, fund market value,
 * current position, yesterday's assets, red-packet money and an asset-structure list. It can be
 * filled field by field through setters or all at once through the six-argument constructor.
 * toString prints every field, and prints the list through the list's own toString.
 */
package com.privanex.entity;

import java.io.Serializable;
import java.util.List;

public class PersonPropertyEntity extends ResponseBody implements Serializable {
	/**
	 * 基金总市值
	 */
	private String fundMarketValue;
	/**
	 * 总资产
	 */
	private String hold;
	/**
	 * 资产结构list
	 */
	private List<PropertyStructureInfo> list;
	/**
	 * 红包
	 */
	private String packetMoney;
	/**
	 * 当前的仓位
	 */
	private String position;
	/**
	 * 昨天资产
	 */
	private String yesterdayPosition;

	/**
	 * Leaves every field null; the setters fill them in afterwards.
	 */
	public PersonPropertyEntity() {
		super();
	}

	/**
	 * The parameter order differs from the field order, and the first five parameters are all
	 * strings. Swapping two of them still compiles, so match arguments by name: for example, hold
	 * goes third and position fifth.
	 */
	public PersonPropertyEntity(String yesterdayPosition, String packetMoney, String hold, String fundMarketValue,
			String position, List<PropertyStructureInfo> list) {
		super();
		this.yesterdayPosition = yesterdayPosition;
		this.packetMoney = packetMoney;
		this.hold = hold;
		this.fundMarketValue = fundMarketValue;
		this.position = position;
		this.list = list;
	}

	public String getFundMarketValue() {
		return fundMarketValue;
	}

	public String getHold() {
		return hold;
	}

	public List<PropertyStructureInfo> getList() {
		return list;
	}

	public String getPacketMoney() {
		return packetMoney;
	}

	public String getPosition() {
		return position;
	}

	public String getYesterdayPosition() {
		return yesterdayPosition;
	}

	public void setFundMarketValue(String fundMarketValue) {
		this.fundMarketValue = fundMarketValue;
	}

	public void setHold(String hold) {
		this.hold = hold;
	}

	public void setList(List<PropertyStructureInfo> list) {
		this.list = list;
	}

	public void setPacketMoney(String packetMoney) {
		this.packetMoney = packetMoney;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setYesterdayPosition(String yesterdayPosition) {
		this.yesterdayPosition = yesterdayPosition;
	}

	@Override
	public String toString() {
		return "PersonPropertyEntity [yesterdayPosition=" + yesterdayPosition + ", packetMoney=" + packetMoney
				+ ", hold=" + hold + ", fundMarketValue=" + fundMarketValue + ", position=" + position + ", list="
				+ list + "]";
	}

}
