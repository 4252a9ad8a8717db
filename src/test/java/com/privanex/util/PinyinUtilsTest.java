/*
 * getFirstSpell turns each hanzi into its lower-case pinyin initial, keeps Latin letters and
 * digits unchanged, and gives "" for null.
 */
package com.privanex.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * 好友列表按昵称拼音首字母排序、分组（FriendPinyinComparator、MyTouFriendAdapter 只看首字母）
 */
public class PinyinUtilsTest {

	@Test
	public void givesInitialsOfChineseAndKeepsOtherCharacters() {
		assertEquals("zs", PinyinUtils.getFirstSpell("张三"));
		assertEquals("lxm", PinyinUtils.getFirstSpell("李小明"));
		assertEquals("Tomzs", PinyinUtils.getFirstSpell("Tom张三"));
		assertEquals("8hg", PinyinUtils.getFirstSpell("8号馆"));
		assertEquals("", PinyinUtils.getFirstSpell(null));
	}
}
