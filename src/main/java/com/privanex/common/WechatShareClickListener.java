/*
 * Closes the dialog and shares a webpage card with the given title, text, image URL and link to a
 * WeChat chat through ShareSDK; unlike WechatMomentsShareClickListener, it sends the title as
 * given rather than joined with the text.
 */
package com.privanex.common;

import android.app.Dialog;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

class WechatShareClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final String title;
    private final String text;
    private final String imageUrl;
    private final String url;
    private final PlatformActionListener listener;

    WechatShareClickListener(Dialog dialog, String title, String text, String imageUrl, String url, PlatformActionListener listener) {
        this.dialog = dialog;
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before sharing starts, so it is already closed whether the share
        // succeeds, fails or is cancelled.
        dialog.dismiss();
        Wechat.ShareParams wsp = new Wechat.ShareParams();
        wsp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
        wsp.setTitle(title);  //分享标题
        wsp.setText(text);   //分享文本
        wsp.setImageUrl(imageUrl);//网络图片URL
        wsp.setUrl(url);   //网友点进链接后，可以看到分享的详情
        //非常重要：获取平台对象
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(listener); // 设置分享事件回调
        // 执行分享
        wechat.share(wsp);
    }
}
