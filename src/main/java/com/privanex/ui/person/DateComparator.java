/*
 * Orders profit trend entries ascending by their getDate() values; ProfitTrendChartHelper sorts
 * the activity's trend list with it before building chart rows.
 */
package com.privanex.ui.person;

import com.privanex.entity.PersonProfitTrendDataInfo;

import java.util.Comparator;

public class DateComparator implements Comparator<Object> {

	final ProfitTrendChartHelper helper;

	public DateComparator(ProfitTrendChartHelper helper) {
		this.helper = helper;
	}

	@Override
	public int compare(Object object1, Object object2) {
		// Both casts throw ClassCastException if anything other than PersonProfitTrendDataInfo is
		// compared.
		PersonProfitTrendDataInfo model1 = (PersonProfitTrendDataInfo) object1;
		PersonProfitTrendDataInfo model2 = (PersonProfitTrendDataInfo) object2;
		int compareResult = 0;
		// Dates compare as strings, so the order is lexicographic, not calendar order.
		compareResult = model1.getDate()
				.compareTo(model2.getDate());

		return compareResult;
	}
}
