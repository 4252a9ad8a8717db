/*
 * Sends encrypted requests and delivers decrypted responses to IMessageNotifyee callbacks.
 * SendPackage packs the request through Package, may show a loading dialog, and starts an
 * HttpPostTask on a new thread, passing this object as its PackageCallback. ReceivePackage and
 * ErrorMsg are the result entry points. They post their work to mHandler, so notifyee callbacks
 * and dialog changes run on the Handler's thread. mContext and mLoadingDialog live on the
 * singleton, so they always refer to the most recent SendPackage call.
 */
package com.privanex.access;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.privanex.common.DialogHelper;
import com.privanex.network.ConnectionFactory;
import com.privanex.network.ErrorMessages;
import com.privanex.network.HttpPostTask;
import com.privanex.network.PackageCallback;
import com.privanex.ui.BaseActivity;
import com.privanex.util.JacksonUtils;
import com.privanex.util.LogUtils;
import com.privanex.util.Settings;
import com.privanex.util.UUString;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 网络请求处理类，用戶发起数据请求
 */
public class PackageManager implements PackageCallback {

    private static PackageManager m_instance = null;
    /**
     * A fresh ConnectionFactory is built from the context on each SendPackage call.
     */
    ConnectionFactory connectionFactory = null;
    /**
     * Only one loading dialog is tracked; whichever result arrives first dismisses it.
     */
    Dialog mLoadingDialog;
    /**
     * The no-argument constructor binds this Handler to the looper of the thread that first calls
     * getInstance, and posted runnables run there.
     */
    Handler mHandler = new Handler();
    /**
     * Set by each SendPackage call; ErrorMsg casts it to BaseActivity.
     */
    public Context mContext;

    public static PackageManager getInstance() {
        if (m_instance == null) {
            m_instance = new PackageManager();
        }
        return m_instance;
    }

    // 已知异常输出错误信息到界面
    @SuppressLint("HandlerLeak")
    @Override
    public void ErrorMsg(final String operateCode, final int errorCode,
                         final String errorMsg, final IMessageNotifyee notifyee) {

        // Runs on the Handler's thread, and mContext must be a BaseActivity. The toast is shown
        // only when a loading dialog was open. The notifyee always receives the text for
        // ErrorMessages.ERR_NETWORK, not errorMsg.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                    ((BaseActivity) mContext).showToast(errorMsg);
                }

                // A finishing activity gets no callback.
                if (!((BaseActivity) mContext).isFinishing()) {
                    try {
                        notifyee.onResponse(operateCode, String.valueOf(errorCode),
                                ErrorMessages.getInstance().getMessage(ErrorMessages.ERR_NETWORK));
                    } catch (Exception e) {
                        // An exception thrown by the callback becomes a toast instead of
                        // propagating to the Handler.
                        JacksonUtils.showToastByJsonException(mContext, e);
                    }
                }
            }
        });
    }

    @Override
    public void ReceivePackage(final String operateCode, final int responseCode, String DataResponse, final IMessageNotifyee notifyee) {

        // Verification and decryption run on the calling thread; only the delivery below is
        // posted.
        final HashMap<Integer, String> map = Package.getInstance()
                .PackageDecry(operateCode, DataResponse);

        // On a verify or decrypt failure the error is reported through ErrorMsg.
        if (map.containsKey(ErrorMessages.HTTP_OK)) {

            LogUtils.log("解密成功：", map.get(ErrorMessages.HTTP_OK));

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }

                    try {
                        // The success path allows a null notifyee.
                        if (notifyee != null) {
                            notifyee.onResponse(operateCode, String.valueOf(responseCode),
                                    map.get(ErrorMessages.HTTP_OK));
                        }
                    } catch (Exception e) {
                        JacksonUtils.showToastByJsonException(mContext, e);
                    }
                }
            });
        } else {
            // getCode and getMessageText read the single error entry out of the map returned by
            // PackageDecry.
            ErrorMsg(operateCode, ErrorMessages.getInstance().getCode(map),
                    ErrorMessages.getInstance().getMessageText(map), notifyee);
        }
    }

    // 发起网络请求，不带提示文字
    public void SendPackage(Context context, boolean showLoading, IMessageNotifyee notifyee,
                            String operation, Map<String, Object> map) {
        // Delegates to the full overload, passing an empty tip string.
        SendPackage(context, showLoading, "", notifyee, operation, map);
    }

    @SuppressWarnings("static-access")
    // 发起网络请求，可显示加载框及提示文字
    public void SendPackage(final Context context, boolean showLoading, String showTips, IMessageNotifyee notifyee,
                            String operation, Map<String, Object> map) {
        String url;
        try {
            // Stored first, so ErrorMsg can use it even when packing fails below.
            mContext = context;

            connectionFactory = new ConnectionFactory(context);

            HashMap<Integer, String> mapRequest =
                    Package.getInstance().CreatePackageEncryPack(context, operation, map);
            if (mapRequest.containsKey(ErrorMessages.HTTP_OK)) {

                HttpPostTask mTask = new HttpPostTask();
                mTask.setRequest(this, mapRequest.get(ErrorMessages.HTTP_OK));
                // The URL is the server address for the operation plus "?businType=" and that
                // API's businType; for example, address "A" and businType "B" give
                // "A?businType=B".
                url = Settings.getServerAddressAPI(operation) + "?businType="
                        + Settings.APIAddress.get(operation).get("businType");
                mTask.setUrl(url);
                mTask.setNotifyee(notifyee);
                mTask.setOperation(operation);

                if (showLoading) {
                    // Any earlier dialog is closed before a new one opens, so only one stays
                    // tracked.
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }

                    if (UUString.isNull(showTips)) {
                        mLoadingDialog = DialogHelper.showLoadingDialog(mContext);
                    } else {
                        mLoadingDialog = DialogHelper
                                .showLoadingDialogWithMessage(mContext, showTips);
                    }
                }

                LogUtils.log("requestData", "******** APIKEY " + (String) Settings.APIAddress.get(operation).get("businType") + " ********");
                LogUtils.log("requestData", "******** requestParams ********");
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    LogUtils.log("requestData", entry.getKey() + "  :  " + entry.getValue());
                }
                // The network call runs off the caller's thread; its outcome comes back through
                // this object's PackageCallback methods.
                Thread t = new Thread(mTask);
                t.start();
            } else {
                // A packing failure is reported without making any network call.
                ErrorMsg(operation, ErrorMessages.getInstance().getCode(mapRequest),
                        ErrorMessages.getInstance().getMessageText(mapRequest), notifyee);
            }

        } catch (JSONException e) {
            // A JSON failure and an I/O failure are both reported as ERR_EXCEPTION.
            ErrorMsg(operation, ErrorMessages.ERR_EXCEPTION,
                    ErrorMessages.getInstance().getMessage(ErrorMessages.ERR_EXCEPTION), notifyee);
        } catch (IOException e) {
            ErrorMsg(operation, ErrorMessages.ERR_EXCEPTION,
                    ErrorMessages.getInstance().getMessage(ErrorMessages.ERR_EXCEPTION), notifyee);
        }

    }
}
