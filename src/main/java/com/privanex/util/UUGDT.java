/*
 * Reversibly encodes strings: encode XORs the default-charset bytes with the key repeated
 * cyclically and emits Base64 without line wraps, and decode reverses those steps with the same
 * key.
 */
package com.privanex.util;

import android.util.Base64;

/**
 * 对数据的编码与解码处理。
 */
public class UUGDT {
	/**
	 * xor加密
	 * @param data 待处理的数据
	 * @param key 密钥，循环使用
	 * @return 异或后的数据
	 */
	public static byte[] xorWithKey(byte[] data,byte[] key)
	{
		byte[] result=new byte[data.length];
		for(int i=0;i<data.length;i++) {
			// The key repeats through i % key.length; an empty key throws ArithmeticException.
			result[i]=(byte)(data[i] ^ key[i%(key.length)]);
		}
		return result;
	}
	
	/**
	 * 64 编码
	 */
	private static String base64Encode(byte[] encode) {
		byte[] cipher = Base64.encode(encode, Base64.NO_WRAP);
		return new String(cipher);
	}

	/**
	 * 64 解码 
	 */
	private static byte[] base64Decode(String decode) {
		// DEFAULT decoding also accepts input that contains line breaks.
		return Base64.decode(decode, Base64.DEFAULT);
	}
	
	/**
	 * 加密
	 */
	public static String encode(String rawdata, String key) {
		return base64Encode(xorWithKey(rawdata.getBytes(), key.getBytes()));
	}

	/**
	 * 解密
	 */
	public static String decode(String encodedStr, String key) {
		return new String(xorWithKey(base64Decode(encodedStr), key.getBytes()));
	}
	
}
