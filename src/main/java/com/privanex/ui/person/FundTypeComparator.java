/*
 * Comparator for the property structure screen that puts Currency-type funds after every other
 * fund type and treats funds inside each group as equal.
 */
package com.privanex.ui.person;

import com.privanex.common.constant.FundType;
import com.privanex.entity.PersonProductInfo;

import java.util.Comparator;

class FundTypeComparator implements Comparator<Object> {
	final PropertyStructureActivity activity;

	FundTypeComparator(PropertyStructureActivity activity) {
		this.activity = activity;
	}

	public int compareFund(PersonProductInfo fund1, PersonProductInfo fund2) {
		// Equal when both or neither are Currency; e.g. two Currency funds return 0, so a stable
		// sort such as Collections.sort keeps their existing order.
		if (FundType.Currency.getValue().equals(fund1.getFundType()) == FundType.Currency.getValue().equals(fund2.getFundType())) {
			return 0;
		}
		// Only fund1 is Currency at this point, so it sorts after fund2.
		if (FundType.Currency.getValue().equals(fund1.getFundType())) {
			return 1;
		}
		return -1;
	}

	@Override
	public int compare(Object object1, Object object2) {
		return compareFund((PersonProductInfo) object1,
				(PersonProductInfo) object2);
	}

}
