/*
 * Reduces a string to the lowercase pinyin initials of its Chinese characters. It walks the string
 * one char at a time and copies any char that pinyin4j cannot convert.
 */
package com.privanex.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j）
 */
public class PinyinUtils {

	/**
	 * 取每个汉字拼音的首字母（小写），其他字符原样保留；如 "张三abc" 得 "zsabc"。null 得 ""
	 */
	public static String getFirstSpell(String chinese) {
		if (chinese == null) {
			return "";
		}
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder spell = new StringBuilder();
		for (char c : chinese.toCharArray()) {
			String[] pinyins = null;
			// Chars with a value of 128 or less skip the lookup and are copied unchanged.
			if (c > 128) {
				try {
					// For a character with several readings, only the first reading returned is
					// used.
					pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					pinyins = null;
				}
			}
			if (pinyins != null && pinyins.length > 0 && pinyins[0].length() > 0) {
				spell.append(pinyins[0].charAt(0));
			} else {
				spell.append(c);
			}
		}
		// trim drops any leading or trailing whitespace that was copied from the input.
		return spell.toString().trim();
	}
}
