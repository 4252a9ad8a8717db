/*
 * Share button handler: closes the dialog, builds webpage share parameters and shares them to
 * WeChat Moments through ShareSDK, with results going to the supplied PlatformActionListener.
 */
package com.privanex.common;

import android.app.Dialog;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

class WechatMomentsShareClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final String title;
    private final String text;
    private final String imageUrl;
    private final String url;
    private final PlatformActionListener listener;

    WechatMomentsShareClickListener(Dialog dialog, String title, String text, String imageUrl, String url, PlatformActionListener listener) {
        this.dialog = dialog;
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        WechatMoments.ShareParams wsp = new WechatMoments.ShareParams();
        wsp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
        // The title sent is the title and the text joined by a newline, so "A" and "B" give
        // "A\nB"; a null title becomes the text "null".
        wsp.setTitle(title + "\n" + text);  //分享标题
        wsp.setText(text);   //分享文本
        wsp.setImageUrl(imageUrl);//网络图片URL
        wsp.setUrl(url);   //网友点进链接后，可以看到分享的详情
        //非常重要：获取平台对象
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        // The listener is set before share() so that its methods, such as those of
        // ShareResultListener, receive this share's result.
        wechatMoments.setPlatformActionListener(listener);
        // 执行分享
        wechatMoments.share(wsp);
    }
}
