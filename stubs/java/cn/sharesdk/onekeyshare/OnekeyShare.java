/*
 * show lists the platforms not hidden in a plain AlertDialog and shares straight through Platform;
 * setSilent and disableSSOWhenAuthorize do nothing here.
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare): show() lists the platforms not
 * hidden in a plain dialog; the one picked gets its params from the customize callback and shares
 * them (see Platform), the result going to the callback. No network.
 */
public class OnekeyShare {
    private static final String[] NAMES = { Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME, QZone.NAME, QQ.NAME };
    private static final String[] LABELS = { "微信好友", "微信朋友圈", "新浪微博", "QQ空间", "QQ" };

    private final Set<String> hidden = new HashSet<String>();
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void addHiddenPlatform(String platform) {
        hidden.add(platform);
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setSilent(boolean silent) {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(final Context context) {
        final List<String> names = new ArrayList<String>();
        List<String> labels = new ArrayList<String>();
        for (int k = 0; k < NAMES.length; k++) {
            if (!hidden.contains(NAMES[k])) {
                names.add(NAMES[k]);
                labels.add(LABELS[k]);
            }
        }
        new AlertDialog.Builder(context)
                .setItems(labels.toArray(new String[labels.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the filtered names, kept in step with labels.
                        Platform platform = ShareSDK.getPlatform(context, names.get(which));
                        Platform.ShareParams params = new Platform.ShareParams();
                        if (customizeCallback != null) {
                            customizeCallback.onShare(platform, params);
                        }
                        platform.setPlatformActionListener(callback);
                        platform.share(params);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
