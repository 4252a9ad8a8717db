/*
 * Holds a device name, device number and phone system string behind plain getters and setters;
 * none is checked, so each is whatever the setter last received, or null.
 */
package com.privanex.entity;

public class MobileHardwareInfo {
	private String deviceName;
	private String deviceNo;
	private String phoneSys;

	public String getDeviceName() {
		return deviceName;
	}

	public String getDeviceNo() {
		return deviceNo;
	}

	public String getPhoneSys() {
		return phoneSys;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	public void setPhoneSys(String phoneSys) {
		this.phoneSys = phoneSys;
	}

}
