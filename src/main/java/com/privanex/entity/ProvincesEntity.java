/*
 * Wraps a ResponseBody with the list of ProvinceInfo entries, held by reference and null until
 * set.
 */
package com.privanex.entity;

import java.util.List;

public class ProvincesEntity extends ResponseBody{
	private List<ProvinceInfo> provcitys;

	public List<ProvinceInfo> getProvcitys() {
		return provcitys;
	}

	public void setProvcitys(List<ProvinceInfo> provcitys) {
		this.provcitys = provcitys;
	}
	
}
