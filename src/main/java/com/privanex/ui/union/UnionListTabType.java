/*
 * Each constant's position is the tab index used to pick its code.
 */
package com.privanex.ui.union;

/**
 * 公会列表的分类（顺序同 R.array.UnionListStringArray：全部联盟、我的联盟），code 作为 sortType 发送
 */
enum UnionListTabType {
	AllUNION("01"),
	MyUNION("02");

	final String code;

	UnionListTabType(String code) {
		this.code = code;
	}
}
