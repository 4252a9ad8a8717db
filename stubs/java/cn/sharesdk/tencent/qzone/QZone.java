package cn.sharesdk.tencent.qzone;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's QQ空间 platform (cn.sharesdk.tencent.qzone); see Platform.
 */
public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone(Context context) {
        super(context, NAME);
    }

    @Override
    protected Throwable clientNotExist() {
        return new Exception("QZone client not exist");
    }
}
