/*
 * Serializable holder for one entry of the list carried by UnionSquareTopicEntity. Each setter
 * writes only its own field, unlike UnionTopicInfo, where paired fields are kept equal by their
 * setters.
 */
package com.privanex.entity;

import java.io.Serializable;

public class UnionSquareTopicInfo
  implements Serializable
{
  private String content;
  private String date;
  /**
   * The is-flags are ints, not booleans, so they read 0 when never set. Any int is accepted, not
   * just 0 or 1.
   */
  private int isPraise;
  private int isReply;
  /**
   * Counters default to 0 and are stored as given. Nothing rejects negative values or keeps the
   * counters in step with the is-flags.
   */
  private int praiseCount;
  private String privilige;
  private int replyCount;
  /**
   * The sys-prefixed fields are independent Strings, and nothing ties sysId to sysNickname or
   * sysIcon.
   */
  private String sysIcon;
  private String sysId;
  private String sysNickname;
  private String sysType;
  
  public String getContent()
  {
    return this.content;
  }
  
  public String getDate()
  {
    return this.date;
  }
  
  public int getIsPraise()
  {
    return this.isPraise;
  }
  
  public int getIsReply()
  {
    return this.isReply;
  }
  
  public int getPraiseCount()
  {
    return this.praiseCount;
  }
  
  public String getPrivilige()
  {
    return this.privilige;
  }
  
  public int getReplyCount()
  {
    return this.replyCount;
  }
  
  public String getSysIcon()
  {
    return this.sysIcon;
  }
  
  public String getSysId()
  {
    return this.sysId;
  }
  
  public String getSysNickname()
  {
    return this.sysNickname;
  }
  
  public String getSysType()
  {
    return this.sysType;
  }
  
  public void setContent(String content)
  {
    this.content = content;
  }
  
  public void setDate(String date)
  {
    this.date = date;
  }
  
  public void setIsPraise(int isPraise)
  {
    this.isPraise = isPraise;
  }
  
  public void setIsReply(int isReply)
  {
    this.isReply = isReply;
  }
  
  public void setPraiseCount(int praiseCount)
  {
    this.praiseCount = praiseCount;
  }
  
  public void setPrivilige(String privilige)
  {
    this.privilige = privilige;
  }
  
  public void setReplyCount(int replyCount)
  {
    this.replyCount = replyCount;
  }
  
  public void setSysIcon(String sysIcon)
  {
    this.sysIcon = sysIcon;
  }
  
  public void setSysId(String sysId)
  {
    this.sysId = sysId;
  }
  
  public void setSysNickname(String sysNickname)
  {
    this.sysNickname = sysNickname;
  }
  
  public void setSysType(String sysType)
  {
    this.sysType = sysType;
  }
}
