package com.privanex.network;

import com.privanex.access.IMessageNotifyee;

/**
 * 网络请求结果回调：HttpPostTask在工作线程中调用
 */
public interface PackageCallback {

	/**
	 * 请求失败
	 * @param operation 接口编号
	 * @param errorCode 错误码（HTTP状态码或ErrorMessages中的本地错误码）
	 * @param errorMsg 错误信息
	 */
	public abstract void ErrorMsg(String operation, int errorCode, String errorMsg, IMessageNotifyee notifyee);

	/**
	 * 收到服务器返回的报文
	 * @param operation 接口编号
	 * @param responseCode HTTP状态码
	 * @param data 返回的报文（未解密）
	 */
	public abstract void ReceivePackage(String operation, int responseCode, String data, IMessageNotifyee notifyee);
}
