/*
 * Encrypts and decrypts bodies with AES-CBC under a key hashed from the caller's string, and signs
 * or verifies them with HMAC-SHA256 under built-in keys, all chosen by an integer pack id.
 * Encryption and decryption accept only id 1, and signing and verifying only ids 2 and 3. The
 * shared hmac helper picks the key, so signing and verifying with the same id use the same key.
 */
package com.privanex.access.security.tool.security;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 报文加解密及签名验签，按包编号选择算法（见Settings.getPackSelectValue）：
 * 1 — AES-128/CBC/PKCS5Padding，密钥为调用方所给密钥串的SHA-256前16字节，随机IV置于密文前，Base64；
 * 2 — 请求报文签名，HmacSHA256（请求签名密钥），Base64；
 * 3 — 返回报文签名，HmacSHA256（返回签名密钥），Base64。
 * 失败时加密、签名、解密返回空串，验签返回false。
 */
public class ttpack {

	private static final int PACK_AES = 1;
	private static final int PACK_SIGN_REQUEST = 2;
	private static final int PACK_SIGN_RESPONSE = 3;

	private static final byte[] REQUEST_SIGN_KEY = "c41f9afeff1e138a66faaad09b662edb".getBytes();
	private static final byte[] RESPONSE_SIGN_KEY = "5e9e6e0371ccb578c89c9035eea0ad11".getBytes();

	/**
	 * Shared generator that supplies a fresh IV on every encryption call.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();

	/** 加密 */
	public static String ttEncryPack(int packId, String data, String key) {
		if (packId != PACK_AES) {
			return "";
		}
		try {
			// A new random IV per call makes two encryptions of the same text differ; decryption
			// reads the IV back from the first 16 bytes.
			byte[] iv = new byte[16];
			RANDOM.nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, aesKey(key), new IvParameterSpec(iv));
			byte[] encrypted = cipher.doFinal(data.getBytes("UTF-8"));
			// IV first, then ciphertext: a 5-byte input pads to 16 bytes, so the decoded blob is
			// 32 bytes. A null data throws and returns an empty string.
			byte[] out = new byte[iv.length + encrypted.length];
			System.arraycopy(iv, 0, out, 0, iv.length);
			System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	/** 解密 */
	public static String ttDecryUnpack(int packId, String data, String key) {
		if (packId != PACK_AES || data == null) {
			return "";
		}
		try {
			byte[] in = Base64.decode(data, Base64.NO_WRAP);
			// Sixteen bytes or fewer leaves no ciphertext after the IV, so the input is rejected
			// before the cipher runs.
			if (in.length <= 16) {
				return "";
			}
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, aesKey(key), new IvParameterSpec(in, 0, 16));
			// Decrypts only the bytes after the IV; a padding failure or a null key throws and
			// returns an empty string.
			return new String(cipher.doFinal(in, 16, in.length - 16), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/** 签名 */
	public static String ttSign(int packId, String data) {
		byte[] mac = hmac(packId, data);
		return mac == null ? "" : Base64.encodeToString(mac, Base64.NO_WRAP);
	}

	/** 验签 */
	public static boolean ttVerify(int packId, String data, String signature) {
		byte[] mac = hmac(packId, data);
		if (mac == null || signature == null) {
			return false;
		}
		try {
			// Compares the computed MAC with the decoded signature through MessageDigest.isEqual;
			// malformed Base64 throws IllegalArgumentException and counts as a failed check.
			return MessageDigest.isEqual(mac, Base64.decode(signature, Base64.NO_WRAP));
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	/**
	 * Returns null for an unknown pack id, null data or any exception; callers turn null into an
	 * empty signature or false.
	 */
	private static byte[] hmac(int packId, String data) {
		byte[] key;
		if (packId == PACK_SIGN_REQUEST) {
			key = REQUEST_SIGN_KEY;
		} else if (packId == PACK_SIGN_RESPONSE) {
			key = RESPONSE_SIGN_KEY;
		} else {
			return null;
		}
		if (data == null) {
			return null;
		}
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key, "HmacSHA256"));
			return mac.doFinal(data.getBytes("UTF-8"));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The SHA-256 of the string's UTF-8 bytes is cut to its first 16 bytes, giving an AES-128 key.
	 */
	private static SecretKeySpec aesKey(String key) throws Exception {
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
		return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
	}
}
