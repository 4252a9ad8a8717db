/*
 * Builds the outer JSON envelope for a request, {"Message":{...}}, mixing fixed values from
 * Settings with per-call values such as the encrypted body and signature. Extension is kept in a
 * field of the shared instance, so it must be set before CreatePackageHead is called.
 */
package com.privanex.access;

import com.privanex.util.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报文包头类，用于拼装包头json数据
 */
public class PackageHead {
	
	/**
	 * Lazily created shared instance.
	 */
	public static PackageHead mInstance = null;
	/**
	 * Starts empty and keeps the last value set, because every caller shares one instance.
	 */
	String Extension="";
	
	public static PackageHead getInstance(){
		if (mInstance == null) {
			mInstance = new PackageHead();
		}
		
		return mInstance;
	}

	public String CreatePackageHead(String businType, String packSelect, String transTime, String requestBody,String signature) throws JSONException {
		
		JSONObject jmg = new JSONObject();
		jmg.put("id",Settings.Id);
		jmg.put("version", Settings.Version);
		jmg.put("extension",Extension);
		jmg.put("instId",Settings.InstId);
		jmg.put("businType",businType);
		jmg.put("transTime", transTime);
		jmg.put("packSelect",packSelect);
		jmg.put("requestBody",requestBody);
		jmg.put("signature", signature);
		jmg.put("sstoken",Settings.Sstoken);
		
		JSONObject jhead = new JSONObject();
		// Produces, for example, {"Message":{"id":...,"requestBody":...,"signature":...}}.
		jhead.put("Message", jmg);

		return jhead.toString();
	}

	
	/**
	 * 流水跟踪数据包拼装
	 */
	public String getExtension() {
		return Extension;
	}
	
	public void setExtension(String extension) {
		Extension = extension;
	}
}
