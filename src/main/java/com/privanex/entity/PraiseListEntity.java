/*
 * Response body carrying a viewpoint's praise entries as a list of PraiseInfo items, null until
 * set.
 */
package com.privanex.entity;

import java.util.List;

public class PraiseListEntity extends ResponseBody {

	/**
	 * 观点评赞列表
	 */
	private List<PraiseInfo> listComment;

	public List<PraiseInfo> getListComment() {
		return listComment;
	}

	public void setListComment(List<PraiseInfo> listComment) {
		this.listComment = listComment;
	}

}
