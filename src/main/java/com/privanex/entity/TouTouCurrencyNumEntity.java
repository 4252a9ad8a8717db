/*
 * Carries two int totals on top of ResponseBody's fields; nothing here keeps useSum at or below
 * totalSum, and both read 0 when unset.
 */
package com.privanex.entity;

// 投投币数量信息
public class TouTouCurrencyNumEntity extends ResponseBody {
private int totalSum;//总投投币数量
private int useSum;//可用投投币数量

public int getTotalSum() {
	return totalSum;
}
public int getUseSum() {
	return useSum;
}
public void setTotalSum(int totalSum) {
	this.totalSum = totalSum;
}
public void setUseSum(int useSum) {
	this.useSum = useSum;
}

}
