/*
 * Replies to a team invite: agree carries code 0 and Ignore carries code 1.
 */
package com.privanex.common.constant;

/**
 * 组队邀请回复
 */
public enum InviteResponse {
    agree("0"),
    Ignore("1");

    private String value;

    InviteResponse(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
