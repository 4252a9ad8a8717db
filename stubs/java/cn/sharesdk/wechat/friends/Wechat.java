package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

/**
 * Stand-in for ShareSDK's WeChat friends platform (cn.sharesdk.wechat.friends); see Platform.
 */
public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    /**
     * Stand-in for the WeChat share params.
     */
    public static class ShareParams extends Platform.ShareParams {
    }

    public Wechat(Context context) {
        super(context, NAME);
    }

    @Override
    protected Throwable clientNotExist() {
        return new WechatClientNotExistException();
    }
}
