/*
 * Serializable holder for one union topic entry, listed by UnionTopicEntity. Four pairs of fields
 * mirror each other through their setters: date and topicCreateTime, headerimg and icon,
 * praiseCount and topicPraiseCount, and replyCount and topicReplyCount. Whichever setter of a pair
 * runs last decides both values. The full constructor assigns fields directly with no mirroring,
 * so a freshly built object can hold different values in a pair until one of that pair's setters
 * is called.
 */
package com.privanex.entity;

import java.io.Serializable;

public class UnionTopicInfo
  implements Serializable
{
  private String content;
  private String customerNo;
  private String date;
  private String headerimg;
  /**
   * Taken by neither constructor, so it stays 0 until setHitNum is called.
   */
  private int hitNum;
  private String icon;
  private int isPraise;
  private int isReply;
  /**
   * Like isPraise and isReply, an int flag that defaults to 0 and accepts any int.
   */
  private int isTop;
  private String nickname;
  private int praiseCount;
  private String privilige;
  private String quoteContent;
  /**
   * quoteId, quoteType and quoteContent are set independently, and nothing checks that they
   * describe the same quoted item or are present together.
   */
  private String quoteId;
  private String quoteType;
  private int replyCount;
  private String topicContent;
  private String topicCreateTime;
  private String topicId;
  private int topicPraiseCount;
  private int topicReplyCount;
  private String unionName;
  private String unionPos;
  
  /**
   * Leaves every String null and every int 0. Filling the object through the setters keeps the
   * paired fields equal.
   */
  public UnionTopicInfo() {}
  
  /**
   * Assigns each argument to its own field. For example, passing praiseCount 3 and
   * topicPraiseCount 5 gives getPraiseCount 3 and getTopicPraiseCount 5. A later
   * setTopicPraiseCount(7) then sets both to 7.
   */
  public UnionTopicInfo(String content, String date, String nickname, String customerNo, String topicId, int isReply, int isPraise, int isTop, String headerimg, String privilige, int replyCount, int praiseCount, String topicContent, String quoteType, String quoteId, String unionName, String quoteContent, int topicPraiseCount, int topicReplyCount, String icon, String topicCreateTime, String unionPos)
  {
    this.content = content;
    this.date = date;
    this.nickname = nickname;
    this.customerNo = customerNo;
    this.topicId = topicId;
    this.isReply = isReply;
    this.isPraise = isPraise;
    this.isTop = isTop;
    this.headerimg = headerimg;
    this.privilige = privilige;
    this.replyCount = replyCount;
    this.praiseCount = praiseCount;
    this.topicContent = topicContent;
    this.quoteType = quoteType;
    this.quoteId = quoteId;
    this.unionName = unionName;
    this.quoteContent = quoteContent;
    this.topicPraiseCount = topicPraiseCount;
    this.topicReplyCount = topicReplyCount;
    this.icon = icon;
    this.topicCreateTime = topicCreateTime;
    this.unionPos = unionPos;
  }
  
  public String getContent()
  {
    return this.content;
  }
  
  public String getCustomerNo()
  {
    return this.customerNo;
  }
  
  public String getDate()
  {
    return this.date;
  }
  
  public String getHeaderimg()
  {
    return this.headerimg;
  }
  
  public int getHitNum()
  {
    return this.hitNum;
  }
  
  public String getIcon()
  {
    return this.icon;
  }
  
  public int getIsPraise()
  {
    return this.isPraise;
  }
  
  public int getIsReply()
  {
    return this.isReply;
  }
  
  public int getIsTop()
  {
    return this.isTop;
  }
  
  public String getNickname()
  {
    return this.nickname;
  }
  
  public int getPraiseCount()
  {
    return this.praiseCount;
  }
  
  public String getPrivilige()
  {
    return this.privilige;
  }
  
  public String getQuoteContent()
  {
    return this.quoteContent;
  }
  
  public String getQuoteId()
  {
    return this.quoteId;
  }
  
  public String getQuoteType()
  {
    return this.quoteType;
  }
  
  public int getReplyCount()
  {
    return this.replyCount;
  }
  
  public String getTopicContent()
  {
    return this.topicContent;
  }
  
  public String getTopicCreateTime()
  {
    return this.topicCreateTime;
  }
  
  public String getTopicId()
  {
    return this.topicId;
  }
  
  public int getTopicPraiseCount()
  {
    return this.topicPraiseCount;
  }
  
  public int getTopicReplyCount()
  {
    return this.topicReplyCount;
  }
  
  public String getUnionName()
  {
    return this.unionName;
  }
  
  public String getUnionPos()
  {
    return this.unionPos;
  }
  
  public void setContent(String content)
  {
    this.content = content;
  }
  
  public void setCustomerNo(String customerNo)
  {
    this.customerNo = customerNo;
  }
  
  // date and topicCreateTime are kept in sync
  public void setDate(String date)
  {
    this.topicCreateTime = date;
    this.date = date;
  }
  
  // headerimg and icon are kept in sync
  public void setHeaderimg(String headerimg)
  {
    this.icon = headerimg;
    this.headerimg = headerimg;
  }
  
  public void setHitNum(int hitNum)
  {
    this.hitNum = hitNum;
  }
  
  /**
   * Mirror of setHeaderimg: writing icon also overwrites headerimg, so the two getters agree after
   * either setter runs.
   */
  public void setIcon(String icon)
  {
    this.headerimg = icon;
    this.icon = icon;
  }
  
  public void setIsPraise(int isPraise)
  {
    this.isPraise = isPraise;
  }
  
  public void setIsReply(int isReply)
  {
    this.isReply = isReply;
  }
  
  public void setIsTop(int isTop)
  {
    this.isTop = isTop;
  }
  
  public void setNickname(String nickname)
  {
    this.nickname = nickname;
  }
  
  // praiseCount and topicPraiseCount are kept in sync
  public void setPraiseCount(int praiseCount)
  {
    this.topicPraiseCount = praiseCount;
    this.praiseCount = praiseCount;
  }
  
  public void setPrivilige(String privilige)
  {
    this.privilige = privilige;
  }
  
  public void setQuoteContent(String quoteContent)
  {
    this.quoteContent = quoteContent;
  }
  
  public void setQuoteId(String quoteId)
  {
    this.quoteId = quoteId;
  }
  
  public void setQuoteType(String quoteType)
  {
    this.quoteType = quoteType;
  }
  
  // replyCount and topicReplyCount are kept in sync
  public void setReplyCount(int replyCount)
  {
    this.topicReplyCount = replyCount;
    this.replyCount = replyCount;
  }
  
  public void setTopicContent(String topicContent)
  {
    this.topicContent = topicContent;
  }
  
  /**
   * Mirror of setDate: writing topicCreateTime also replaces date. Setting one to "a" and then the
   * other to "b" leaves both at "b".
   */
  public void setTopicCreateTime(String topicCreateTime)
  {
    this.date = topicCreateTime;
    this.topicCreateTime = topicCreateTime;
  }
  
  public void setTopicId(String topicId)
  {
    this.topicId = topicId;
  }
  
  /**
   * Counterpart of setPraiseCount. The value lands in both counters, so the setters offer no way
   * to keep the two praise counts apart.
   */
  public void setTopicPraiseCount(int topicPraiseCount)
  {
    this.praiseCount = topicPraiseCount;
    this.topicPraiseCount = topicPraiseCount;
  }
  
  /**
   * Counterpart of setReplyCount. Calling setReplyCount(2) and then setTopicReplyCount(4) leaves
   * both reply counters at 4.
   */
  public void setTopicReplyCount(int topicReplyCount)
  {
    this.replyCount = topicReplyCount;
    this.topicReplyCount = topicReplyCount;
  }
  
  public void setUnionName(String unionName)
  {
    this.unionName = unionName;
  }
  
  public void setUnionPos(String unionPos)
  {
    this.unionPos = unionPos;
  }
}
