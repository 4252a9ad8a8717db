/*
 * Produces a Base64 SHA256withRSA signature over raw bytes, using a private key supplied as Base64
 * PKCS8 text.
 */
package com.privanex.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA签名（SHA256withRSA），私钥为PKCS8格式的Base64串
 */
public class URSA {

	/** 用私钥对数据签名，返回Base64签名；失败返回空串 */
	public static String sign(byte[] data, String privateKey) {
		try {
			// The key is decoded and rebuilt on every call. A malformed key, like any other
			// exception, ends in the catch.
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.NO_WRAP)));
			Signature signature = Signature.getInstance("SHA256withRSA");
			signature.initSign(key);
			signature.update(data);
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}
}
