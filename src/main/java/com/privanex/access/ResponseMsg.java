/*
 * Holds the fields of a server response envelope, filled by fastjson's JSON.parseObject in
 * Package.PackageDecry. Package reads responseBody and signature from it to verify the response,
 * then uses sstoken and transTime to build the decryption key.
 */
package com.privanex.access;

import com.alibaba.fastjson.serializer.SerializeFilter;

/**
 * 用于解析JSON数据DTO
 */
public class ResponseMsg implements SerializeFilter {
	
	/**
	 * Server token that forms the first part of the decryption key.
	 */
	private String sstoken;
	private int version;
	/**
	 * Ciphertext that the signature covers and that Package decrypts.
	 */
	private String responseBody;
	/**
	 * Its MD5 forms the second part of the decryption key.
	 */
	private String transTime;
	private String id;
	private String instId;
	private String businType;
	private String signature;
	private String extension;
	/**
	 * getBusintype and setBusintype read and write the businType field, although the
	 * capitalisation of their names differs from the field's.
	 */
	public String getBusintype() {
		return businType;
	}
	public void setBusintype(String busintype) {
		this.businType = busintype;
	}
	public String getExtension() {
		return extension;
	}
	public String getId() {
		return id;
	}
	public String getInstId() {
		return instId;
	}
	public String getResponseBody() {
		return responseBody;
	}
	public String getSignature() {
		return signature;
	}
	public String getSstoken() {
		return sstoken;
	}
	public String getTransTime() {
		return transTime;
	}
	public int getVersion() {
		return version;
	}
	public void setExtension(String extension) {
		this.extension = extension;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInstId(String instId) {
		this.instId = instId;
	}
	public void setResponseBody(String bodyData) {
		this.responseBody = bodyData;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public void setSstoken(String sstoken) {
		this.sstoken = sstoken;
	}
	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	
}
