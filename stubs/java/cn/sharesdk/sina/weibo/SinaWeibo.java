package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's 新浪微博 platform (cn.sharesdk.sina.weibo); see Platform.
 */
public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo(Context context) {
        super(context, NAME);
    }

    @Override
    protected Throwable clientNotExist() {
        return new Exception("SinaWeibo client not exist");
    }
}
