/*
 * Produces a lowercase hex MD5 of raw bytes and turns a password digest string into a Base64 token
 * by AES-encrypting its UTF-8 bytes with PWD_KEY. Both public methods catch every exception and
 * return an empty string instead.
 */
package com.privanex.access.security;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * MD5摘要及密码加密
 */
public class MD5Util {

	/** 密码加密密钥（AES-128） */
	private static final byte[] PWD_KEY = hexToBytes("6b2f1d9a4e07c35188f4a0d2b61e7c93");

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	/** 数据的MD5摘要，32位小写十六进制 */
	public static String getMD5EncryPack(byte[] data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data);
			char[] out = new char[digest.length * 2];
			for (int i = 0; i < digest.length; i++) {
				// Each byte becomes two characters, high nibble first; masking after the shift
				// keeps sign-extended negative bytes in range, so 0xA3 gives "a3".
				out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
				out[i * 2 + 1] = HEX[digest[i] & 0x0f];
			}
			return new String(out);
		} catch (Exception e) {
			return "";
		}
	}

	/** 密码加密：对密码的MD5摘要做AES加密，结果Base64；同一密码结果相同 */
	public static String pwdEncrypt(String md5) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(PWD_KEY, "AES"));
			return Base64.encodeToString(cipher.doFinal(md5.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	private static byte[] hexToBytes(String hex) {
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			// Reads two hex characters per byte; integer halving of the length means an odd
			// trailing character is ignored.
			out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return out;
	}
}
