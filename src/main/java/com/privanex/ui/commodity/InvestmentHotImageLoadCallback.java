/*
 * Image-load callback for one hot-investment row. Both outcomes are routed into show methods that
 * make the image visible and apply the base class's default handling before deciding on animation.
 * A row below the adapter's preloadCount gets no animation on its first result, which only sets
 * its flag in loadedFlags. Later results for those rows, and every result for other rows, play the
 * scale animation on the holder's image.
 */
package com.privanex.ui.commodity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.privanex.R;

class InvestmentHotImageLoadCallback extends DefaultBitmapLoadCallBack {

    final InvestmentHotAdapter adapter;
    private final int position;
    private final InvestmentHotViewHolder holder;

    InvestmentHotImageLoadCallback(InvestmentHotAdapter pAdapter, int pPosition, InvestmentHotViewHolder pHolder) {
        super();
        this.adapter = pAdapter;
        position = pPosition;
        holder = pHolder;
    }

    public void showLoadedImage(ImageView pContainer, String pUri, Bitmap pBitmap,
            BitmapDisplayConfig pDisplayConfig, BitmapLoadFrom pFrom) {
        pContainer.setVisibility(View.VISIBLE);
        // Calls the superclass method directly, because calling onLoadCompleted here would
        // re-enter the override below and recurse.
        super.onLoadCompleted(pContainer, pUri, pBitmap, pDisplayConfig, pFrom);
        // The position check also keeps the loadedFlags index in range. For example, position 1's
        // first result only sets its flag, and a later result for position 1 animates.
        if (position < adapter.preloadCount && !adapter.loadedFlags[position]) {
            adapter.loadedFlags[position] = true;
        } else {
            holder.imageView.startAnimation(AnimationUtils.loadAnimation(
                    adapter.activity.mContext, R.anim.scale_anim_for_investment_hot));
        }
    }

    public void showFailedImage(ImageView pContainer, String pUri, Drawable pDrawable) {
        pContainer.setVisibility(View.VISIBLE);
        // Same direct superclass call as in showLoadedImage, to avoid recursing through
        // onLoadFailed.
        super.onLoadFailed(pContainer, pUri, pDrawable);
        if (position < adapter.preloadCount && !adapter.loadedFlags[position]) {
            adapter.loadedFlags[position] = true;
        } else {
            holder.imageView.startAnimation(AnimationUtils.loadAnimation(
                    adapter.activity.mContext, R.anim.scale_anim_for_investment_hot));
        }
    }

    @Override
    public void onLoadCompleted(View pContainer, String pUri, Bitmap pBitmap,
            BitmapDisplayConfig pDisplayConfig, BitmapLoadFrom pFrom) {
        showLoadedImage((ImageView)pContainer, pUri, pBitmap, pDisplayConfig, pFrom);
    }

    @Override
    public void onLoadFailed(View pContainer, String pUri, Drawable pDrawable) {
        showFailedImage((ImageView)pContainer, pUri, pDrawable);
    }
}
