/*
 * getPlatform without a context uses the one initSDK stored; an unknown name gives null.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Stand-in for ShareSDK's entry class (cn.sharesdk.framework): keeps the app context and hands out
 * the platforms by name (Wechat, WechatMoments, SinaWeibo, QZone, QQ); no network.
 */
public class ShareSDK {
    private static Context context;

    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Platform getPlatform(String name) {
        return getPlatform(context, name);
    }

    public static Platform getPlatform(Context ctx, String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat(ctx);
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments(ctx);
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo(ctx);
        } else if (QZone.NAME.equals(name)) {
            return new QZone(ctx);
        } else if (QQ.NAME.equals(name)) {
            return new QQ(ctx);
        }
        return null;
    }
}
