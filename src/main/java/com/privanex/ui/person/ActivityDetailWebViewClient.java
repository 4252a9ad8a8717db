/*
 * Drives the activity detail WebView: when a page finishes it hides the loading dialog and copies
 * the page title, and it intercepts every link so that custom URL schemes become native actions.
 * shouldOverrideUrlLoading tests the URL against fixed prefixes in order and opens a screen,
 * stores a JavaScript callback name, shows a share dialog or reports online status; any other URL
 * is loaded back into the same WebView. It reads and writes ActivityDetailActivity fields
 * directly.
 */
package com.privanex.ui.person;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privanex.common.DialogHelper;
import com.privanex.ui.product.ProductDetailActivity;
import com.privanex.ui.talent.FansGroupActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.WebUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 重写webView设置中WebViewClient的几个主要函数
 */
public class ActivityDetailWebViewClient extends WebViewClient {
    final ActivityDetailActivity activity;
    /**
     * Receives the result of the share dialog opened by the share branch.
     */
    private Handler.Callback shareCallback = new ShareResultHandler(this);

    public ActivityDetailWebViewClient(ActivityDetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    // 加载完成
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs for every finished page, including ones loaded by the fallback branch below.
        activity.dismissLoadingDialog();
        activity.mTitleMiddleTv.setText(view.getTitle());
    }

    // 定义一个超链接的响应时间
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("ActivityInfo", "url address : \n" + url);
        // Built up front but used only by the shake and fund-detail branches; the others create
        // their own Intent.
        Intent intent = new Intent();
        if (url.startsWith("mobile:RegisterBundCard:")) {// 自助绑卡
            WebUtils.RegisterBundCard(activity, url);
        } else if (url.startsWith("uu://Recharge//LT")) {// 摇红包
            if (AppUtils.checkLoginState(activity.detailActivity, 44)) {
                intent.setClass(activity.detailActivity, ShakeBonusActivity.class);
                activity.startActivity(intent);
            }
        } else if (url.startsWith("object:lt_uusoft_tt_call:")) {// 记录js回调名，登录后回调
            // The stored name is the first comma-separated token after the prefix, e.g.
            // object:lt_uusoft_tt_call:onLogin,x stores onLogin; it is kept even when
            // checkLoginState returns false and callJsCallback is skipped.
            String[] split = url.replace("object:lt_uusoft_tt_call:", "").split(",");
            activity.jsCallbackName = split[0];
            if (AppUtils.checkLoginState(activity.detailActivity, 45)) {
                activity.callJsCallback();
            }
        } else if (url.startsWith("object:lt_uusoft_ld_call:hrefCoupons")) {// 优惠券
            activity.startActivity(new Intent(activity.mContext, CouponsHoldingsActivity.class));
        } else if (url.startsWith("uu://Recharge//unionId:")) {// 粉丝团
            Intent intent1 = new Intent(activity.detailActivity, FansGroupActivity.class);
            intent1.putExtra("unionId", url.replace("uu://Recharge//unionId:", ""));
            activity.startActivity(intent1);
        } else if (url.startsWith("object:lt_uusoft_ld_call:isOnline")) {// webView通知js是否在线
            activity.notifyOnlineStatus();
        } else if (url.startsWith("object:lt_uusoft_ld_call:share")) {// 分享
            if (AppUtils.checkLoginState(activity, 1)) {
                try {
                    String[] share = url.split(":");
                    if (share.length > 6) {
                        DialogHelper.showShareDialog(activity.mContext,
                        URLDecoder.decode(share[3], "UTF-8"),
                                URLDecoder.decode(share[5], "UTF-8"),
                                "http://" + share[6],
                                "http://" + share[4],
                                shareCallback);
                    }

                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

            }
        } else if (url.startsWith("uu://activitycenter//productcode")) {// 基金详情
            intent.setClass(activity.mContext, ProductDetailActivity.class);// 基金详情
            intent.putExtra("fundName", "");
            intent.putExtra("fundCode", url.substring(url.lastIndexOf(":") + 1));
            intent.putExtra("fundTypeKey", "");
            activity.startActivityForResult(intent, 1);
        } else if (url.startsWith("uu://activitycenter//productmore")) {// 跳转至基金市场首页
            AppUtils.startActivityToFundMarketActivity(activity.mContext);
        } else {
            // Unmatched URLs load in this WebView, and returning true in every branch means the
            // WebView never navigates on its own.
            view.loadUrl(url);
        }
        return true;
    }
}
