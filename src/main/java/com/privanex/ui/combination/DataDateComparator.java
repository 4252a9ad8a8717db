/*
 * Orders rate trend records by comparing their date strings lexically. For fixed-width yyyy-MM-dd
 * text this matches chronological order.
 */
package com.privanex.ui.combination;

import com.privanex.entity.CombinationSevenDaysRateTriendInfo;

import java.util.Comparator;

/**
 * 按数据日期升序比较组合七日收益走势信息的比较器
 */
public class DataDateComparator implements Comparator<Object> {

	final CombinationTrendHelper owner;

	public DataDateComparator(CombinationTrendHelper owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Object a, Object b) {

		CombinationSevenDaysRateTriendInfo one = (CombinationSevenDaysRateTriendInfo)a;
		CombinationSevenDaysRateTriendInfo two = (CombinationSevenDaysRateTriendInfo)b;
		// Both arguments must be CombinationSevenDaysRateTriendInfo with a non-null date,
		// otherwise the cast or compareTo throws.
		return one.getDataDate().compareTo(two.getDataDate());
	}

}
