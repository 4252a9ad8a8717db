/*
 * Stores page-view tracking records in the local "privanexDB" database and serializes them into
 * one JSON package together with device and channel fields from AppUtils. saveOperateTrackItem
 * adds one record per call, holding the page number, a local timestamp and, when known, the user's
 * mobile and id. findOperateTrackInfo reads all stored records back without deleting them.
 */
package com.privanex.util;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.privanex.common.MyApplication;
import com.privanex.entity.OperateTrackInfo;
import com.privanex.entity.OperateTrackPackage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DataBaseUtils {
	/** 查询数据库所有数据 */
	public static String findOperateTrackInfo(Context context) {
		List<OperateTrackInfo> operateTrackInfos = null;
		try {
			DbUtils db = DbUtils.create(context, "privanexDB");
			operateTrackInfos = db.findAll(OperateTrackInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		OperateTrackPackage operateTrackPackage = new OperateTrackPackage();
		operateTrackPackage.setDeviceName(AppUtils.getDeviceName());
		operateTrackPackage.setDeviceNo(AppUtils.getDeviceNo(context));
		operateTrackPackage.setDeviceSys(AppUtils.getDeviceSystem());
		operateTrackPackage.setChannel(AppUtils.getChannelInfo(context));
		// A null list from a failed query leaves setBuriedInfos uncalled.
		if (operateTrackInfos != null) {
			operateTrackPackage.setBuriedInfos(operateTrackInfos);
		}
		return JSON.toJSONString(operateTrackPackage);
	}
	/** 存储数据库 */
	public static void saveOperateTrackItem(Activity activity, String pageNumber) {
		OperateTrackInfo operateTrackInfo = new OperateTrackInfo();
		operateTrackInfo.setPageNo(pageNumber);
		// A new formatter is built on every call, using the device's default time zone and locale.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = sdf.format(new Date());
		operateTrackInfo.setViewTime(date);
		MyApplication myApplication = (MyApplication) activity.getApplication();
		// Records saved before login carry no mobile or customer number.
		if (myApplication != null && myApplication.getUserInfo() != null) {
			operateTrackInfo.setMobile(myApplication.getUserInfo().getMobile());
			operateTrackInfo.setCustomerNo(myApplication.getUserInfo().getUserID());
		}
		
		try {
			DbUtils db = DbUtils.create(activity, "privanexDB");
			db.save(operateTrackInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
