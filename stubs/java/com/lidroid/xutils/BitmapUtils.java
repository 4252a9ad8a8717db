// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: image display with the loading,
// decoding and caching handed on to universal-image-loader 1.9.5.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class BitmapUtils {

	private final Context context;
	private boolean memoryCacheEnabled = true;
	private boolean diskCacheEnabled = true;
	private boolean autoRotation = false;
	private int loadingImage;
	private int loadFailedImage;

	public BitmapUtils(Context context) {
		this.context = context.getApplicationContext();
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this.context));
		}
	}

	public BitmapUtils configMemoryCacheEnabled(boolean enabled) {
		memoryCacheEnabled = enabled;
		return this;
	}

	public BitmapUtils configDiskCacheEnabled(boolean enabled) {
		diskCacheEnabled = enabled;
		return this;
	}

	/** Turns the picture by its EXIF orientation. */
	public BitmapUtils configDefaultAutoRotation(boolean autoRotation) {
		this.autoRotation = autoRotation;
		return this;
	}

	public BitmapUtils configDefaultLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public BitmapUtils configDefaultLoadFailedImage(int resId) {
		loadFailedImage = resId;
		return this;
	}

	public <T extends View> void display(T container, String uri) {
		display(container, uri, null, null);
	}

	/**
	 * Shows the image at uri (http(s), a local path, or a universal-image-loader uri such as
	 * drawable://id) in container; an empty uri or a failed load gives the load-failed image.
	 */
	public <T extends View> void display(final T container, final String uri, final BitmapDisplayConfig config,
			BitmapLoadCallBack<T> callBack) {
		final BitmapLoadCallBack<T> cb = callBack != null ? callBack : new DefaultBitmapLoadCallBack<T>();
		final Drawable failed = loadFailedImage != 0 ? context.getResources().getDrawable(loadFailedImage) : null;
		// The view's own image setting; universal-image-loader puts the loading image through it and
		// keys the view's pending load by it, so a reused list row shows only its latest uri.
		ViewAware aware = new ViewAware(container) {
			@Override
			protected void setImageDrawableInto(Drawable drawable, View view) {
				if (view instanceof ImageView) {
					((ImageView) view).setImageDrawable(drawable);
				} else {
					view.setBackground(drawable);
				}
			}

			@Override
			protected void setImageBitmapInto(Bitmap bitmap, View view) {
			}
		};
		ImageLoader loader = ImageLoader.getInstance();
		if (TextUtils.isEmpty(uri)) {
			loader.cancelDisplayTask(aware);
			cb.onLoadFailed(container, uri, failed);
			return;
		}
		// The per-call config reaches only the callback. Unlike xUtils, its own loading image,
		// failed image and size limits are not applied, so the options come from this object's
		// settings alone.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(memoryCacheEnabled)
				.cacheOnDisk(diskCacheEnabled)
				.considerExifParams(autoRotation)
				.showImageOnLoading(loadingImage)
				.displayer(new BitmapDisplayer() {
					@Override
					public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
						BitmapLoadFrom from = loadedFrom == LoadedFrom.MEMORY_CACHE ? BitmapLoadFrom.MEMORY_CACHE
								: loadedFrom == LoadedFrom.DISC_CACHE ? BitmapLoadFrom.DISK_CACHE : BitmapLoadFrom.URI;
						cb.onLoadCompleted(container, uri, bitmap, config, from);
					}
				})
				.build();
		String source = uri.startsWith("/") ? "file://" + uri : uri;
		loader.displayImage(source, aware, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				cb.onLoadFailed(container, uri, failed);
			}
		});
	}
}
