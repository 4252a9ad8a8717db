package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

/**
 * Stand-in for ShareSDK's WeChat moments platform (cn.sharesdk.wechat.moments); see Platform.
 */
public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    /**
     * Stand-in for the WeChat moments share params.
     */
    public static class ShareParams extends Platform.ShareParams {
    }

    public WechatMoments(Context context) {
        super(context, NAME);
    }

    @Override
    protected Throwable clientNotExist() {
        return new WechatClientNotExistException();
    }
}
