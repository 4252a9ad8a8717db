/*
 * Wraps one private SharedPreferences file behind a lazily created singleton. Primitives are
 * stored directly and other objects as fastjson JSON text. getInstance always binds to the
 * application context rather than the caller's context, and every write commits before returning.
 */
package com.privanex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/**
 * 本地偏好设置的读写（单例）；对象以 fastjson 的 JSON 文本存放
 */
public class SharedPreferenceUtils {

	private static final String PREFS_NAME = "privanex_prefs";

	private static SharedPreferenceUtils instance;

	private Context appContext;
	private SharedPreferences preferences;

	private SharedPreferenceUtils(Context appContext) {
		this.appContext = appContext;
		preferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 应用上下文变化时（如新的 Application 实例）重新绑定
	 */
	public static synchronized SharedPreferenceUtils getInstance(Context context) {
		Context appContext = context.getApplicationContext();
		// Contexts are compared by reference: a different Application object replaces the
		// singleton, while the same one reuses it.
		if (instance == null || instance.appContext != appContext) {
			instance = new SharedPreferenceUtils(appContext);
		}
		return instance;
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void insertString(String key, String value) {
		// commit writes synchronously on the calling thread.
		preferences.edit().putString(key, value).commit();
	}

	public void insertBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public void insertInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	/**
	 * 读取以 JSON 存放的对象，没有时返回 null
	 */
	public <T> T getObject(String key, Class<T> clazz) {
		String json = preferences.getString(key, null);
		// A missing key or an empty stored value yields null without attempting to parse it.
		if (json == null || json.length() == 0) {
			return null;
		}
		return JSON.parseObject(json, clazz);
	}

	/**
	 * 以 JSON 存放对象；传 null 时删除该项
	 */
	public void setObject(String key, Object value) {
		if (value == null) {
			// Removing the key, rather than storing a value for null, keeps getObject returning
			// null for it.
			preferences.edit().remove(key).commit();
		} else {
			preferences.edit().putString(key, JSON.toJSONString(value)).commit();
		}
	}
}
