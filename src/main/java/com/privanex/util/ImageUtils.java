/*
 * Creates xUtils BitmapUtils image loaders, optionally with one drawable shown both while loading
 * and on failure. Also turns a Bitmap into single-line Base64 PNG text.
 */
package com.privanex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.lidroid.xutils.BitmapUtils;

import java.io.ByteArrayOutputStream;

/**
 * 图片加载工具（xUtils BitmapUtils）及头像上传的编码
 */
public class ImageUtils {

	/**
	 * Every call builds a new loader; this class neither shares nor caches instances.
	 */
	public static BitmapUtils getBitmapUtils(Context context) {
		return new BitmapUtils(context);
	}

	/**
	 * @param defaultImage 加载中及加载失败时显示的图片
	 */
	public static BitmapUtils getBitmapUtils(Context context, int defaultImage) {
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(defaultImage);
		bitmapUtils.configDefaultLoadFailedImage(defaultImage);
		return bitmapUtils;
	}

	/**
	 * 将图片压缩为 PNG 后以 Base64 文本返回（上传头像用）
	 */
	public static String fileToSpecialByteArray(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so Android ignores the quality value of 100. The whole encoded image is
		// held in memory before Base64 encoding.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
