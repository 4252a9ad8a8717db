/*
 * Adds a list of MasterFundStructureDataInfo to ResponseBody; Java serialization succeeds only if
 * the assigned list object is itself serializable, as ArrayList is.
 */
package com.privanex.entity;

import java.io.Serializable;
import java.util.List;

public class MasterPositionsListEntity extends ResponseBody implements Serializable{
	private List<MasterFundStructureDataInfo> list;

	public List<MasterFundStructureDataInfo> getList() {
		return list;
	}

	public void setList(List<MasterFundStructureDataInfo> list) {
		this.list = list;
	}

}
