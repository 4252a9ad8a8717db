/*
 * Community areas mapped to string codes 1 through 6, in the order declared, with getValue
 * returning the code.
 */
package com.privanex.common.constant;

/**
 * CommunitySection
 */
public enum CommunitySection {

    UNION_SQUARE("1"),
    FRIEND_CIRCLE("2"),
    UNION_ME("3"),
    PERSON_PAGE("4"),
    PRODUCT_COMMENT("5"),
    MY_FRIEND("6");

    private String value;

    CommunitySection(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
