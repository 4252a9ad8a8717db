/*
 * Plain holder for the result nested in WechatLoginInfoEntity: a message, a mobile number, user
 * and WeChat IDs and a token. All are Strings passed through unchanged.
 */
package com.privanex.entity;

public class WechatLoginInfo
{
  private String message;
  private String mobile;
  /**
   * Unlike UserInfoEntity.setSstoken, setting this token leaves Settings.Sstoken untouched, so the
   * value stays local to this object.
   */
  private String sStoken;
  private String userId;
  private String wechatId;
  
  public String getMessage()
  {
    return this.message;
  }
  
  public String getMobile()
  {
    return this.mobile;
  }
  
  public String getSStoken()
  {
    return this.sStoken;
  }
  
  public String getUserId()
  {
    return this.userId;
  }
  
  public String getWechatId()
  {
    return this.wechatId;
  }
  
  public void setMessage(String message)
  {
    this.message = message;
  }
  
  public void setMobile(String mobile)
  {
    this.mobile = mobile;
  }
  
  public void setSStoken(String sStoken)
  {
    this.sStoken = sStoken;
  }
  
  public void setUserId(String userId)
  {
    this.userId = userId;
  }
  
  public void setWechatId(String wechatId)
  {
    this.wechatId = wechatId;
  }
}
