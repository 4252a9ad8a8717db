/*
 * Checks IDCardUtil.checkIDCard on 18-character numbers: two valid ones, then cases that each
 * break a single rule, plus a 15-digit number and null.
 */
package com.privanex.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * 实名认证（NameAuthActivity）前的身份证号校验
 */
public class IDCardUtilTest {

	@Test
	public void acceptsValidNumbers() {
		// A valid number ending in a digit.
		assertTrue(IDCardUtil.checkIDCard("320106199003071234"));
		// 校验码为 X
		assertTrue(IDCardUtil.checkIDCard("11010519491231002X"));
	}

	@Test
	public void rejectsNumbersBreakingARule() {
		// 校验码错误
		assertFalse(IDCardUtil.checkIDCard("320106199003071235"));
		// 小写 x（调用方先转大写）
		assertFalse(IDCardUtil.checkIDCard("11010519491231002x"));
		// 地区代码不存在
		assertFalse(IDCardUtil.checkIDCard("990106199003071239"));
		// 出生日期不存在（2 月 30 日）
		assertFalse(IDCardUtil.checkIDCard("320106199002301237"));
		// 出生日期在未来
		assertFalse(IDCardUtil.checkIDCard("320106209903071236"));
		// 15 位旧号码及空值
		assertFalse(IDCardUtil.checkIDCard("110105491231002"));
		// null gives false rather than an exception.
		assertFalse(IDCardUtil.checkIDCard(null));
	}
}
