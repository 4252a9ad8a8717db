/*
 * Holds one friend entry's age as an int and nine text fields behind getters and setters, with no
 * validation.
 */
package com.privanex.entity;

public class MyTouFriend {
    /**
     * age defaults to 0 when never set, so 0 cannot tell a missing age from a real one.
     */
    private int age;
    private String customerNo;
    private String grade;
    private String icon;
    /**
     * leader is a String, not a boolean, so its meaning depends on the values callers put in it.
     */
    private String leader;
    private String nickname;
    private String relType;
    private String signatureContent;
    /**
     * unionsID and unionsName are independent; setting one leaves the other unchanged.
     */
    private String unionsID;
    private String unionsName;

    /**
     * This is the only getter for relType and its name starts with an uppercase G, so callers must
     * use GetRelType exactly; there is no getRelType.
     */
    public String GetRelType() {
        return this.relType;
    }

    public int getAge() {
        return this.age;
    }

    public String getCustomerNo() {
        return this.customerNo;
    }

    public String getGrade() {
        return this.grade;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getLeader() {
        return this.leader;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getSignatureContent() {
        return this.signatureContent;
    }

    public String getUnionsID() {
        return this.unionsID;
    }

    public String getUnionsName() {
        return this.unionsName;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRelType(String relType) {
        this.relType = relType;
    }

    public void setSignatureContent(String signatureContent) {
        this.signatureContent = signatureContent;
    }

    public void setUnionsID(String unionsID) {
        this.unionsID = unionsID;
    }

    public void setUnionsName(String unionsName) {
        this.unionsName = unionsName;
    }
}
