/*
 * Serializable holder of a user's login token, contact, money-account and union details. Setters
 * and getters pass values through unchanged, with no checks. toString prints every instance field
 * in one bracketed line, in an order that differs from the declarations.
 */
package com.privanex.entity;

import java.io.Serializable;

public class UserInfo
  implements Serializable
{
  /**
   * Fixed at 1L so serialized UserInfo objects stay readable after recompiling, as long as the
   * field set stays compatible.
   */
  private static final long serialVersionUID = 1L;
  private String bankCityInfo;
  /**
   * These flags are Strings, so their meaning depends on whatever text is supplied, and no value
   * is checked.
   */
  private String isAgent;
  private String isLeader;
  /**
   * A Boolean object rather than a boolean, so it is null when never set. Unboxing it in a
   * condition would then throw NullPointerException.
   */
  private Boolean isTransPwd;
  private String loginToken;
  private String mobile;
  private String moneyAccount;
  private String moneyAccountBankID;
  private String moneyAccountName;
  private String openAccount;
  /**
   * unionID and unionName are separate fields, with no check that they belong together.
   */
  private String unionID;
  private String unionName;
  private String userID;
  
  public String getBankCityInfo()
  {
    return this.bankCityInfo;
  }
  
  public String getIsAgent()
  {
    return this.isAgent;
  }
  
  public String getIsLeader()
  {
    return this.isLeader;
  }
  
  public Boolean getIsTransPwd()
  {
    return this.isTransPwd;
  }
  
  public String getLoginToken()
  {
    return this.loginToken;
  }
  
  public String getMobile()
  {
    return this.mobile;
  }
  
  public String getMoneyAccount()
  {
    return this.moneyAccount;
  }
  
  public String getMoneyAccountBankID()
  {
    return this.moneyAccountBankID;
  }
  
  public String getMoneyAccountName()
  {
    return this.moneyAccountName;
  }
  
  public String getOpenAccount()
  {
    return this.openAccount;
  }
  
  public String getUnionID()
  {
    return this.unionID;
  }
  
  public String getUnionName()
  {
    return this.unionName;
  }
  
  public String getUserID()
  {
    return this.userID;
  }
  
  public void setBankCityInfo(String bankCityInfo)
  {
    this.bankCityInfo = bankCityInfo;
  }
  
  public void setIsAgent(String isAgent)
  {
    this.isAgent = isAgent;
  }
  
  public void setIsLeader(String isLeader)
  {
    this.isLeader = isLeader;
  }
  
  public void setIsTransPwd(Boolean isTransPwd)
  {
    this.isTransPwd = isTransPwd;
  }
  
  public void setLoginToken(String loginToken)
  {
    this.loginToken = loginToken;
  }
  
  public void setMobile(String mobile)
  {
    this.mobile = mobile;
  }
  
  public void setMoneyAccount(String moneyAccount)
  {
    this.moneyAccount = moneyAccount;
  }
  
  public void setMoneyAccountBankID(String moneyAccountBankID)
  {
    this.moneyAccountBankID = moneyAccountBankID;
  }
  
  public void setMoneyAccountName(String moneyAccountName)
  {
    this.moneyAccountName = moneyAccountName;
  }
  
  public void setOpenAccount(String openAccount)
  {
    this.openAccount = openAccount;
  }
  
  public void setUnionID(String unionID)
  {
    this.unionID = unionID;
  }
  
  public void setUnionName(String unionName)
  {
    this.unionName = unionName;
  }
  
  public void setUserID(String userID)
  {
    this.userID = userID;
  }
  
  @Override
  public String toString()
  {
    // String concatenation prints null fields as the text "null" instead of throwing, and
    // isTransPwd comes last.
    return "UserInfo [loginToken=" + this.loginToken + ", userID=" + this.userID + ", mobile=" + this.mobile + ", openAccount=" + this.openAccount + ", isLeader=" + this.isLeader + ", isAgent=" + this.isAgent + ", unionID=" + this.unionID + ", moneyAccount=" + this.moneyAccount + ", moneyAccountName=" + this.moneyAccountName + ", moneyAccountBankID=" + this.moneyAccountBankID + ", bankCityInfo=" + this.bankCityInfo + ", unionName=" + this.unionName + ", isTransPwd=" + this.isTransPwd + "]";
  }
}
