package com.privanex.access;

/**
 * 网络异步请求回调
 *
 */
public interface IMessageNotifyee {

    /**
     * 网络请求回调
     * @param apiKey 请求对象
     * @param responseCode 请求返回码
     * @param responseData 请求后返回的json数据
     */
    public abstract void onResponse(String apiKey, String responseCode, String responseData);
}
