/*
 * Bitmap load callback that makes the target image view visible and then hands the load to the
 * library's default display, whether the load completed or failed.
 */
package com.privanex.ui.commodity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

/**
 * 栏目名称:图片加载完成或失败后显示图片
 */
class ImageVisibilityLoadCallBack extends DefaultBitmapLoadCallBack{
	
	final CommodityFragment owner;

	ImageVisibilityLoadCallBack(CommodityFragment paramCommodityFragment) {
		this.owner = paramCommodityFragment;
	}

	public void showLoadedImage(ImageView imageView, String uri,
			Bitmap bitmap, BitmapDisplayConfig paramBitmapDisplayConfig,
			BitmapLoadFrom paramBitmapLoadFrom) {
		// Visibility is set first, so the bitmap applied by the default callback is shown.
		imageView.setVisibility(View.VISIBLE);
		super.onLoadCompleted(imageView, uri, bitmap,
				paramBitmapDisplayConfig, paramBitmapLoadFrom);
	}

	public void showFailedImage(ImageView imageView, String uri,
			Drawable paramDrawable) {
		imageView.setVisibility(View.VISIBLE);
		super.onLoadFailed(imageView, uri, paramDrawable);
	}

	/**
	 * The container is cast to ImageView, so any other view type throws ClassCastException.
	 */
	@Override
	public void onLoadCompleted(View container, String uri, Bitmap bitmap,
			BitmapDisplayConfig config, BitmapLoadFrom from) {
		showLoadedImage((ImageView) container, uri, bitmap, config, from);
	}

	@Override
	public void onLoadFailed(View container, String uri, Drawable drawable) {
		showFailedImage((ImageView) container, uri, drawable);
	}
}
