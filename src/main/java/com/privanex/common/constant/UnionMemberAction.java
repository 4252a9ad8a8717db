/*
 * Member actions in a union as string codes 1 to 4, returned by getValue, covering agreeing to
 * join, refusing, leaving and removing a member.
 */
package com.privanex.common.constant;

/**
 * Union 成员操作
 * AgreeJoinUnion("1"),
 * refuseJoinUnion("2"),
 * exitUnion("3"),
 * deleteUnionMember("4")
 */
public enum UnionMemberAction {
    AgreeJoinUnion("1"),
    refuseJoinUnion("2"),
    exitUnion("3"),
    deleteUnionMember("4");

    private String value;

    UnionMemberAction(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
