/*
 * Bundles a list of OperateTrackInfo records with one set of channel and device details, so a
 * whole batch of tracked actions shares a single device description. Every field except the list
 * is a string, and the list stays null until setBuriedInfos is called.
 */
package com.privanex.entity;

import java.util.List;

public class OperateTrackPackage {

	/**
	 * setBuriedInfos stores the caller's list object itself, so any later change to that list also
	 * shows up in this package.
	 */
	private List<OperateTrackInfo> buriedInfos;
	/**
	 * 外部渠道号 点击时
	 */
	private String channel;

	/**
	 * 设备名称 登陆时 设备名称 获取硬件eg:Xiaomi_HM2013022
	 */
	private String deviceName;
	/**
	 * 设备号 点击时
	 */
	private String deviceNo;

	/**
	 * 登陆时
	 */
	private String deviceSys;
	/**
	 * 平台类型 02：Iphone 03：ipad 04 Andriod 05 Andriod pad 登陆时 永久写死5 永久写死 05
	 */
	private String deviceType = "5";
	/**
	 * Like deviceType, platform starts with a fixed default ("1"). Each new instance keeps it
	 * unless setPlatform replaces it.
	 */
	private String platform = "1";

	public List<OperateTrackInfo> getBuriedInfos() {
		return buriedInfos;
	}

	public String getChannel() {
		return channel;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getDeviceNo() {
		return deviceNo;
	}

	public String getDeviceSys() {
		return deviceSys;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getPlatform() {
		return platform;
	}

	public void setBuriedInfos(List<OperateTrackInfo> buriedInfos) {
		this.buriedInfos = buriedInfos;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	public void setDeviceSys(String deviceSys) {
		this.deviceSys = deviceSys;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

}
