/*
 * Adds the list of TalentSearchInfo results to the shared ResponseBody fields. ResponseBody is not
 * Serializable, so Java serialization writes only the list, and the inherited fields come back
 * null.
 */
package com.privanex.entity;

import java.io.Serializable;
import java.util.List;

public class TalentSearchEntity extends ResponseBody implements Serializable {

	private List<TalentSearchInfo>  resParmFansClubDatalist;//(list of TalentSearchInfo, optional): 搜索结果 ,
	
	public List<TalentSearchInfo> getResParmFansClubDatalist() {
		return resParmFansClubDatalist;
	}
	
	public void setResParmFansClubDatalist(List<TalentSearchInfo> resParmFansClubDatalist) {
		this.resParmFansClubDatalist = resParmFansClubDatalist;
	}
	
	
	
	
	
	
}
