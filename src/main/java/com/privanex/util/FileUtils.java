/*
 * Builds a File with the given name inside the app's external Downloads directory, or inside its
 * cache directory when that directory is unavailable.
 */
package com.privanex.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件位置
 */
public class FileUtils {

	/**
	 * 应用下载目录（外部存储不可用时为缓存目录）下指定名字的文件
	 */
	public static File getAppointedNameFile(Context context, String fileName) {
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		if (dir == null) {
			// getExternalFilesDir returns null when shared storage is not available, so the cache
			// directory is used instead.
			dir = context.getCacheDir();
		}
		return new File(dir, fileName);
	}
}
