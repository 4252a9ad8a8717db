/*
 * Carries eight account-opening strings and makes them Parcelable so an instance can be passed
 * between Android components: writeToParcel flattens the fields in a fixed order, and CREATOR
 * rebuilds a new instance by reading them back in that same order.
 */
package com.privanex.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenAccountInfo extends ResponseBody implements Parcelable {
	private String realName;
	private String certType;
	private String certNo;
	private String channelId;
	private String cardCode;
	private String mobile;
	private String userId;
	private String serialNo;
	public String getRealName() {
		return realName;
	}
	public String getCertType() {
		return certType;
	}
	public String getCertNo() {
		return certNo;
	}
	public String getChannelId() {
		return channelId;
	}
	public String getCardCode() {
		return cardCode;
	}
	public String getMobile() {
		return mobile;
	}
	public String getUserId() {
		return userId;
	}
	public String getSerialNo() {
		return serialNo;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public void setCertType(String certType) {
		this.certType = certType;
	}
	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	/**
	 * Returns 0 because no field holds a file descriptor, the only content flag Parcelable
	 * reports.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Writes only these eight fields, in this order; state inherited from ResponseBody is not
	 * written, and flags is not used. writeString accepts null, which readString returns as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(realName);
		dest.writeString(certType);
		dest.writeString(certNo);
		dest.writeString(channelId);
		dest.writeString(cardCode);
		dest.writeString(mobile);
		dest.writeString(userId);
		dest.writeString(serialNo);
	}  
    /**
     * Android looks up this public static final field by the name CREATOR; createFromParcel must
     * read in exactly the order writeToParcel wrote, or values land in the wrong properties, for
     * example certType receiving the certNo string.
     */
    public static final Creator<OpenAccountInfo> CREATOR = new Creator<OpenAccountInfo>() {  
  
        @Override  
        public OpenAccountInfo createFromParcel(Parcel source) {  
        	OpenAccountInfo data = new OpenAccountInfo();
        	data.setRealName(source.readString());
        	data.setCertType(source.readString());
        	data.setCertNo(source.readString());
        	data.setChannelId(source.readString());
        	data.setCardCode(source.readString());
        	data.setMobile(source.readString());
        	data.setUserId(source.readString());
        	data.setSerialNo(source.readString());
            return data;  
        }  
  
        // Returns an array of nulls of the requested size for the framework to fill.
        @Override  
        public OpenAccountInfo[] newArray(int size) {  
            return new OpenAccountInfo[size];  
        }  
  
    };

}
