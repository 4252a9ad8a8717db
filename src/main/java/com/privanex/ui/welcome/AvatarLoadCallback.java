/*
 * Reacts to the outcome of an xUtils bitmap load for SetNicknameActivity, running the default
 * superclass handling first in both cases. On success it snapshots the activity's avatar view, not
 * the passed container, into the static LoginActivity.userIconBitmap. On failure it shows a toast.
 */
package com.privanex.ui.welcome;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.privanex.R;

/**
 * 头像显示回调
 */
class AvatarLoadCallback extends DefaultBitmapLoadCallBack<ImageView> {

    final SetNicknameActivity activity;

    AvatarLoadCallback(SetNicknameActivity activity) {
        this.activity = activity;
    }

    /**
     * 缓存头像
     */
    @Override
    public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
                                BitmapDisplayConfig config, BitmapLoadFrom from) {
        super.onLoadCompleted(container, uri, bitmap, config, from);
        // The drawing cache is switched on only around the snapshot. If getDrawingCache returns
        // null, the earlier userIconBitmap is left unchanged.
        activity.avatarIv.setDrawingCacheEnabled(true);
        if (activity.avatarIv.getDrawingCache() != null) {
            // The cache is disabled again right after, so the bitmap must be built from it while
            // it is still enabled.
            LoginActivity.userIconBitmap = Bitmap.createBitmap(activity.avatarIv.getDrawingCache());
        }
        activity.avatarIv.setDrawingCacheEnabled(false);
    }

    /**
     * 加载失败
     */
    @Override
    public void onLoadFailed(ImageView container, String uri,
                             Drawable drawable) {
        super.onLoadFailed(container, uri, drawable);
        activity.showToast(activity.getString(R.string.wechat_icon_load_fail));
    }
}
