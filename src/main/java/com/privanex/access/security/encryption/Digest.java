/*
 * Returns the uppercase 32-character hex MD5 of a string's UTF-8 bytes, or an empty string on any
 * exception, including a null text.
 */
package com.privanex.access.security.encryption;

import java.security.MessageDigest;

/**
 * 摘要工具
 */
public class Digest {

	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	/** 字符串（UTF-8）的MD5摘要，32位大写十六进制 */
	public static String MD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			char[] out = new char[digest.length * 2];
			for (int i = 0; i < digest.length; i++) {
				out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
				out[i * 2 + 1] = HEX[digest[i] & 0x0f];
			}
			return new String(out);
		} catch (Exception e) {
			return "";
		}
	}
}
