/*
 * Nothing is sent: share reports success to the listener at once with a copy of the params,
 * showUser answers from PlatformDb or with clientNotExist's error, and isValid only checks for a
 * stored user id.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework), no network: a share completes at once
 * through the listener (ACTION_SHARE) with this platform and the params it was given; user info
 * (showUser) answers with the stored account, and with no stored account as a phone without the
 * platform's client does (onError, ACTION_USER_INFOR).
 */
public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    /**
     * Stand-in for ShareSDK's Platform.ShareParams: the content to share, kept as a map.
     */
    public static class ShareParams {
        final HashMap<String, Object> params = new HashMap<String, Object>();

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setSite(String site) {
            params.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            params.put("siteUrl", siteUrl);
        }
    }

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(Context context, String name) {
        this.name = name;
        this.db = new PlatformDb(context, name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(db.getUserId());
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * SSOSetting does nothing here.
     */
    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        if (listener == null) {
            return;
        }
        if (isValid()) {
            HashMap<String, Object> res = new HashMap<String, Object>();
            res.put("userID", db.getUserId());
            res.put("nickname", db.getUserName());
            res.put("icon", db.getUserIcon());
            listener.onComplete(this, ACTION_USER_INFOR, res);
        } else {
            listener.onError(this, ACTION_USER_INFOR, clientNotExist());
        }
    }

    public void removeAccount() {
        db.removeAccount();
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>(params.params));
        }
    }

    /**
     * The error the SDK gives when the platform's client is not installed.
     */
    protected abstract Throwable clientNotExist();
}
