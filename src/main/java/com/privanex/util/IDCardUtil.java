/*
 * Validates an 18-character resident ID number in four tests: format, two-digit region prefix,
 * birth date, and a weighted mod-11 check character. The method returns false at the first test
 * that fails.
 */
package com.privanex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 居民身份证号码校验（GB 11643-1999，18 位）
 */
public class IDCardUtil {

	/** 省级行政区代码（号码前两位） */
	private static final List<String> AREA_CODES = Arrays.asList("11", "12", "13", "14", "15", "21", "22", "23",
			"31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53",
			"54", "61", "62", "63", "64", "65", "71", "81", "82", "91");

	/** 前 17 位的加权因子 */
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	/** 加权和除以 11 的余数对应的校验码 */
	private static final String CHECK_CODES = "10X98765432";

	/**
	 * 校验 18 位身份证号：前 17 位为数字，地区代码有效，出生日期（第 7-14 位）真实存在且不晚于今天，
	 * 末位校验码正确（X 须大写）
	 */
	public static boolean checkIDCard(String idCard) {
		// The regex also rejects a lowercase x and any length other than 18, so none of the later
		// substring calls can go out of range.
		if (idCard == null || !idCard.matches("\\d{17}[0-9X]")) {
			return false;
		}
		if (!AREA_CODES.contains(idCard.substring(0, 2))) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		// Strict parsing rejects impossible dates, such as the 30th of February, instead of
		// rolling them over into March.
		format.setLenient(false);
		try {
			Date birthday = format.parse(idCard.substring(6, 14));
			if (birthday.after(new Date()) || Integer.parseInt(idCard.substring(6, 10)) < 1900) {
				return false;
			}
		} catch (ParseException e) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// Each of the first 17 characters is turned into its digit value by subtracting '0',
			// then multiplied by the matching weight. The regex has already guaranteed these
			// characters are digits.
			sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
		}
		// The remainder, from 0 to 10, indexes into CHECK_CODES. For example, a remainder of 2
		// requires the last character to be 'X'.
		return CHECK_CODES.charAt(sum % 11) == idCard.charAt(17);
	}
}
