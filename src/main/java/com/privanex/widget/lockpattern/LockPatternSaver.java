/*
 * Stores a 3x3 lock pattern in SharedPreferenceUtils as the hex SHA-1 of its cells. Later input is
 * checked by hashing it the same way and comparing the strings.
 */
package com.privanex.widget.lockpattern;

import android.content.Context;

import com.privanex.util.SharedPreferenceUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * 手势密码的保存与校验；只保存图案的 SHA-1 摘要
 */
public class LockPatternSaver {

	private static final String KEY_PATTERN_HASH = "lockPatternHash";

	private SharedPreferenceUtils preferences;

	public LockPatternSaver(Context context) {
		preferences = SharedPreferenceUtils.getInstance(context);
	}

	public void savePattern(List<PatternCell> pattern) {
		preferences.insertString(KEY_PATTERN_HASH, patternToHash(pattern));
	}

	/**
	 * 未保存过手势密码时返回 false
	 */
	public boolean checkPattern(List<PatternCell> pattern) {
		String saved = preferences.getString(KEY_PATTERN_HASH, null);
		return saved != null && saved.equals(patternToHash(pattern));
	}

	/**
	 * 每个点记为 row * 3 + column 一个字节，再取 SHA-1 的十六进制文本
	 */
	private static String patternToHash(List<PatternCell> pattern) {
		// Cell (1, 2) becomes byte 5, so the path (0,0), (1,1), (2,2) hashes the bytes 0, 4, 8;
		// the order of cells matters.
		byte[] bytes = new byte[pattern.size()];
		for (int i = 0; i < bytes.length; i++) {
			PatternCell cell = pattern.get(i);
			bytes[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
		}
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(bytes);
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Each digest byte becomes two lowercase hex digits, 40 characters in all.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// The checked exception is rethrown unchecked, so callers need no handling.
			throw new IllegalStateException(e);
		}
	}
}
