/*
 * Update-check record: version code and name, remark text, a download URL and a boolean upgrade
 * flag. The flag defaults to false, and all the strings stay null until set.
 */
package com.privanex.entity;

/**
 * 版本升级信息；upgrade 为 true 时须强制升级
 */
public class VersionUpgrade {
	private String code;
	private String name;
	private String remark;
	private String downloadUrl;
	private boolean upgrade;

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	public boolean getUpgrade() {
		return upgrade;
	}
	public void setUpgrade(boolean upgrade) {
		this.upgrade = upgrade;
	}
}
