/*
 * Shared helpers: null-safe checks for strings and lists, saving and loading a UserInfo through
 * SharedPreferenceUtils under the key "USER_INFO" with the application context, and logging every
 * entry of a map.
 */
package com.privanex.util;

import com.privanex.common.MyApplication;
import com.privanex.entity.UserInfo;

import java.util.List;
import java.util.Map;

public class TTObject {

	public static String getString(String value) {
		// Maps null to "" and returns anything else as is.
		return value == null ? "" : value;
	}

	public static boolean isListUseful(List<?> list) {
		return list != null && list.size() != 0;
	}

	public static boolean isListUseful(List<?> list, int index) {
		// An empty list is always false, even for index 0.
		return list != null && list.size() != 0 && index >= 0 && list.size() > index;
	}
	
	/**
	 * 将用户账户信息存入本地
	 * @param userInfo
	 */
	public static void setUserInfo(UserInfo userInfo){
		SharedPreferenceUtils sharedPreferenceUtils = SharedPreferenceUtils.getInstance(MyApplication.getAppContext());
		sharedPreferenceUtils.setObject("USER_INFO", userInfo);
	}
	
	/**
	 * 获取保存在本地的用户信息
	 * @return
	 */
	public static UserInfo getUserInfo(){
		// Never returns null: when nothing is stored, a new empty UserInfo is returned without
		// being saved.
		SharedPreferenceUtils sharedPreferenceUtils = SharedPreferenceUtils.getInstance(MyApplication.getAppContext());
		UserInfo userInfo = sharedPreferenceUtils.getObject("USER_INFO", UserInfo.class);
		if(null == userInfo){
			userInfo = new UserInfo();
		}
		return userInfo;
	}
	
	public static void logMap(Map<?, ?> map){
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object key = entry.getKey();
			Object val = entry.getValue();
			LogUtils.log("devtag.example", "key= " + key + "; value= " + val);
		}
	}

}
