/*
 * Response body carrying one WechatLoginInfo under weChatRelation, null until set and returned by
 * reference.
 */
package com.privanex.entity;

public class WechatLoginInfoEntity
  extends ResponseBody
{
  private WechatLoginInfo weChatRelation;
  
  public WechatLoginInfo getWeChatRelation()
  {
    return this.weChatRelation;
  }
  
  public void setWeChatRelation(WechatLoginInfo weChatRelation)
  {
    this.weChatRelation = weChatRelation;
  }
}
