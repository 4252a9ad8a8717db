/*
 * Starts the camera, gallery and crop screens with fixed request codes and offers helpers for the
 * images they return. degreeImage turns a saved photo upright from its EXIF orientation, comp
 * scales a bitmap down to a maximum side, and deleteFile removes the camera output. cameraFile is
 * the one location shared by the camera request and deleteFile, so a photo taken there stays until
 * deleteFile is called.
 */
package com.privanex.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像的拍照、相册选图与裁剪。请求码：相册 10，相机 11，裁剪 12（EditInfoActivity.onActivityResult 按此处理）；
 * 拍照的图片存在外部存储根目录的 toutou.png
 */
public class CameraUtils {

	private static final int REQUEST_ALBUM = 10;
	private static final int REQUEST_CAMERA = 11;
	private static final int REQUEST_CROP = 12;
	/** 裁剪后头像的边长 */
	private static final int PHOTO_SIZE = 200;
	/** comp 压缩后图片长边的上限 */
	private static final int MAX_SIDE = 480;

	private File cameraFile() {
		return new File(Environment.getExternalStorageDirectory() + "/toutou.png");
	}

	public void getImageFromCamera(Activity activity) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT set, the camera writes the full image to that file rather than
		// returning it in the result.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile()));
		activity.startActivityForResult(intent, REQUEST_CAMERA);
	}

	public void getImageFromAlbum(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_ALBUM);
	}

	/**
	 * 以系统裁剪界面裁成正方形，结果以 "data" 返回
	 */
	public void startPhotoZoom(Activity activity, Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", PHOTO_SIZE);
		intent.putExtra("outputY", PHOTO_SIZE);
		// return-data asks for the cropped bitmap in the result extras instead of in a file.
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, REQUEST_CROP);
	}

	/**
	 * 照片带有 EXIF 旋转信息时，把图片转正后写回原文件
	 */
	public void degreeImage(String path) {
		int degree = 0;
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three rotation tags are handled; normal, missing or mirrored orientations
			// leave degree at 0 and the file untouched.
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				degree = 90;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				degree = 180;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				degree = 270;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		if (degree == 0) {
			return;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			return;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			// The file is always rewritten as PNG, for which the quality argument has no effect.
			rotated.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 长边超过 480 像素时按比例缩小；image 为 null 时返回 null
	 */
	public Bitmap comp(Bitmap image) {
		if (image == null) {
			return null;
		}
		int longSide = Math.max(image.getWidth(), image.getHeight());
		if (longSide <= MAX_SIDE) {
			return image;
		}
		// Example: 960x640 gives a scale of 0.5 and a 480x320 result; an image whose long side is
		// 480 or less comes back as the same object.
		float scale = MAX_SIDE / (float) longSide;
		return Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * scale),
				Math.round(image.getHeight() * scale), true);
	}

	/**
	 * 删除拍照留下的临时文件
	 */
	public void deleteFile() {
		File file = cameraFile();
		if (file.exists()) {
			// The result of the delete is ignored.
			file.delete();
		}
	}
}
