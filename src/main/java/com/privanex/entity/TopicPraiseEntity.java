/*
 * Wraps a list of PraiseInfo entries under praises on top of ResponseBody's fields; the list is
 * null until set.
 */
package com.privanex.entity;

import java.util.List;

public class TopicPraiseEntity extends ResponseBody{
	
	private List<PraiseInfo> praises;

	public List<PraiseInfo> getPraises() {
		return praises;
	}

	public void setPraises(List<PraiseInfo> praises) {
		this.praises = praises;
	}

}
