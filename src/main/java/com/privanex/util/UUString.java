/*
 * Formats floats as short amount strings with Chinese unit suffixes, converts month counts, tests
 * strings and containers for emptiness, masks the middle of a string with stars, and turns some
 * HTML tags and full-width characters into plain text. The amount formatters choose a unit by
 * magnitude, divide, round to one decimal through keepOneScale, and most then trim a trailing ".0"
 * with abandonZeroAndDot.
 */
package com.privanex.util;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;

public class UUString {
	/**
	 * 去掉多余的.与0
	 */
	public static String abandonZeroAndDot(float fvalue) {
		// String.valueOf(5.0f) gives "5.0". The first regex strips the trailing zero and the
		// second strips the dot, which leaves "5".
		String s = String.valueOf(fvalue);
		if (s.indexOf(".") > 0) {
			s = s.replaceAll("0+?$", "");// 去掉多余的0
			s = s.replaceAll("[.]$", "");// 如最后一位是.则去掉
		}
		return s;
	}

	// 获取变化的金额（不足千以元为单位，之后依次以千、万、亿为单位）
	public static String getChangeFloat(float fvalue) {
		// 12345 lands in the 万 branch: 1.2345 rounds to 1.2 and the result is "1.2万". 5000 gives
		// 5.0, which is trimmed to "5千".
		if (fvalue < 100) {
			return abandonZeroAndDot(keepOneScale(fvalue)) + "元";
		} else if (fvalue < 1000) {
			return abandonZeroAndDot(fvalue) + "元";
		} else if (fvalue < 10000) {
			return abandonZeroAndDot(keepOneScale(fvalue / (float) 1000))
					+ "千";
		} else if (fvalue < 100000000) {
			return abandonZeroAndDot(keepOneScale(fvalue / (float) 10000))
					+ "万";
		} else {
			return abandonZeroAndDot(keepOneScale(fvalue / (float) 100000000))
					+ "亿";
		}
	}

	// 获取变化的金额（万以上以万元为单位，亿以上以亿为单位）
	public static String getChangeFloat2(float fvalue) {
		// Nothing is trimmed here, so 5000 gives "5000.0元". Values under 100 get no unit.
		if (fvalue < 100) {
			return keepOneScale(fvalue) + "";
		} else if (fvalue < 1000) {
			return keepOneScale(fvalue) + "元";
		} else if (fvalue < 10000) {
			return keepOneScale(fvalue) + "元";
		} else if (fvalue < 100000000) {
			return keepOneScale(fvalue / (float) 10000) + "万元";
		} else {
			return keepOneScale(fvalue / (float) 100000000) + "亿";
		}
	}

	/**
	 * Uses the same thresholds as getChangeFloat, but amounts under 1000 get no unit suffix.
	 */
	public static String getChangeFloat3(float v) {
		if (v < 100) {
			return abandonZeroAndDot(keepOneScale(v));
		} else if (v < 1000) {
			return abandonZeroAndDot(v);
		} else if (v < 10000) {
			return abandonZeroAndDot(keepOneScale(v / 1000f)) + "千";
		} else if (v < 100000000) {
			return abandonZeroAndDot(keepOneScale(v / 10000f)) + "万";
		} else {
			return abandonZeroAndDot(keepOneScale(v / 100000000f)) + "亿";
		}
	}

	public static float keepOneScale(float v) {
		// new BigDecimal(float) takes the float's exact binary value, and half-up rounding applies
		// to that value; 0.25f is exact and becomes 0.3.
		BigDecimal b = new BigDecimal(v);
		return b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	public static String month2Year(int month) {
		// Only multiples of 12 become years: 24 gives "2年", 18 gives "18月" and 0 gives "0年".
		if (month % 12 != 0) {
			return month + "月";
		}
		return month / 12 + "年";
	}

	public static String toString(String str) {
		return isNull(str) ? "" : str;
	}

	public static boolean isNull(String str) {

		// Null, empty text, whitespace-only text and "null" in any letter case all count as empty.
		if (str == null || "".equals(str) || "null".equalsIgnoreCase(str)
				|| str.trim().length() == 0) {
			return true;
		}
		return false;
	}

	public static String replaceChars2Star(int omi, int last, String str) {
		if (isNull(str))
			return null;
		int len = str.length();
		StringBuffer sBuffer = new StringBuffer();
		// If omi or last is not below the length, the result is an empty string. With omi=3 and
		// last=4 on an 11-char string, indexes 0..3 are kept, 4..7 become stars and 8..10 are
		// kept.
		if (len - omi > 0 && len - last > 0) {
			for (int i = 0; i < len; i++) {

				if (i <= omi) {

					sBuffer.append(str.charAt(i));
				} else if (omi < i && i <= len - last) {
					sBuffer.append('*');

				} else {
					sBuffer.append(str.charAt(i));
				}
			}
		}
		return sBuffer.toString();
	}

	/**
	 * A String argument with static type String goes to isNull(String) instead. Through this
	 * overload a CharSequence is empty only when its length is 0, so "null" counts as non-empty.
	 */
	public static boolean isNull(Object data) {
		if (data == null) {
			return true;
		} else if (data instanceof CharSequence) {
			return ((CharSequence) data).length() == 0;
		} else if (data instanceof Collection<?>) {
			return ((Collection<?>) data).isEmpty();
		} else if (data instanceof Map<?, ?>) {
			return ((Map<?, ?>) data).isEmpty();
		} else if (data instanceof Object[]) {
			Object[] array = (Object[]) data;
			if (array.length == 0) {
				return true;
			} else {
				// 数组里面的所有对象都为NULL时返回true，否则返回false.
				for (int index = 0; index < array.length; index++) {
					if (!isNull(array[index]))
						return false;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * 将网页解析。
	 * 
	 * @param resource
	 *            html代码
	 * @return text
	 */
	public static String htmlParse(String resource) {
		// Only these exact lowercase tags are replaced and all other markup stays. A null argument
		// throws NullPointerException.
		resource = resource.replace("<br/>", "\n")
				.replace("<br>", "\n")
				.replace("</br>", "\n")
				.replace("</p>", "\n\n")
				.replace("<p>", "    ")
				.replace("<ul>", "")
				.replace("</ul>", "")
				.replace("<ol>", "")
				.replace("</ol>", "")
				.replace("<li>", "")
				.replace("</li>", "\n");
		return resource;
	}

	/**
	 * 转换全角字符为半角字符
	 *
	 */
	public static String toDBC(String str) {
		char[] c = str.toCharArray();
		int len = c.length;
		int charCode = -1;
		for (int index = 0; index < len; index++) {
			charCode = c[index];
			// 12288 is the ideographic space. Codes 65281 to 65374 shift down by 65248, so for
			// example 65313 becomes 65.
			if (charCode == 12288) {
				c[index] = (char) 32;
				continue;
			}
			if (charCode > 65280 && charCode < 65375) {
				c[index] = (char) (charCode - 65248);
			}
		}
		return new String(c);
	}

}
