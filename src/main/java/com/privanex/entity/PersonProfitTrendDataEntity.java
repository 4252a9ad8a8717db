package com.privanex.entity;

import java.util.List;

public class PersonProfitTrendDataEntity extends ResponseBody {
	private List<PersonProfitTrendDataInfo> List;

	public List<PersonProfitTrendDataInfo> getList() {
		return List;
	}

	public void setList(List<PersonProfitTrendDataInfo> list) {
		// Here List names the field rather than the type, because in an expression a variable wins
		// over a type of the same name.
		List = list;
	}

}
