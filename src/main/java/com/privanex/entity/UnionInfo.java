/*
 * Mutable holder of a union's description, membership and asset data, carried by UnionDetaiEntity
 * and used as the element type of the list in UnionListEntity. Setters store values as given with
 * no checks, and getters return the same references. The asset list is therefore shared with
 * whoever set it or read it.
 */
package com.privanex.entity;

import java.util.List;

public class UnionInfo
{
  /**
   * The list is not copied, so adding to the list returned by the getter changes this object's
   * data. The field is null until set.
   */
  private List<PropertyStructureInfo> assetListWithType;
  /**
   * Rank and order values are text, and sorting on them as Strings puts "10" before "9".
   */
  private String assetRank;
  private String assetRankOrder;
  private String createDate;
  private String customerNo;
  private String grade;
  private String icon;
  /**
   * The only numeric field. As a primitive it reads 0 when never set, so an explicit 0 cannot be
   * told apart from an absent value.
   */
  private int limitMemberNum;
  private String member;
  /**
   * Held as a String while limitMemberNum is an int, so comparing the member count to the limit
   * needs a parse. That parse fails on null or non-numeric text.
   */
  private String memberNum;
  private String nickname;
  /**
   * Stored as given, and nothing ties this text to otherFieldNum.
   */
  private String otherField;
  private String otherFieldNum;
  private String sizeOrder;
  private String unionAphorism;
  private String unionIcon;
  private String unionId;
  private String unionName;
  
  public List<PropertyStructureInfo> getAssetListWithType()
  {
    return this.assetListWithType;
  }
  
  public String getAssetRank()
  {
    return this.assetRank;
  }
  
  public String getAssetRankOrder()
  {
    return this.assetRankOrder;
  }
  
  public String getCreateDate()
  {
    return this.createDate;
  }
  
  public String getCustomerNo()
  {
    return this.customerNo;
  }
  
  public String getGrade()
  {
    return this.grade;
  }
  
  public String getIcon()
  {
    return this.icon;
  }
  
  public int getLimitMemberNum()
  {
    return this.limitMemberNum;
  }
  
  public String getMember()
  {
    return this.member;
  }
  
  public String getMemberNum()
  {
    return this.memberNum;
  }
  
  public String getNickname()
  {
    return this.nickname;
  }
  
  public String getOtherField()
  {
    return this.otherField;
  }
  
  public String getOtherFieldNum()
  {
    return this.otherFieldNum;
  }
  
  public String getSizeOrder()
  {
    return this.sizeOrder;
  }
  
  public String getUnionAphorism()
  {
    return this.unionAphorism;
  }
  
  public String getUnionIcon()
  {
    return this.unionIcon;
  }
  
  public String getUnionId()
  {
    return this.unionId;
  }
  
  public String getUnionName()
  {
    return this.unionName;
  }
  
  public void setAssetListWithType(List<PropertyStructureInfo> assetListWithType)
  {
    this.assetListWithType = assetListWithType;
  }
  
  public void setAssetRank(String assetRank)
  {
    this.assetRank = assetRank;
  }
  
  public void setAssetRankOrder(String assetRankOrder)
  {
    this.assetRankOrder = assetRankOrder;
  }
  
  public void setCreateDate(String createDate)
  {
    this.createDate = createDate;
  }
  
  public void setCustomerNo(String customerNo)
  {
    this.customerNo = customerNo;
  }
  
  public void setGrade(String grade)
  {
    this.grade = grade;
  }
  
  public void setIcon(String icon)
  {
    this.icon = icon;
  }
  
  public void setLimitMemberNum(int limitMemberNum)
  {
    this.limitMemberNum = limitMemberNum;
  }
  
  public void setMember(String member)
  {
    this.member = member;
  }
  
  public void setMemberNum(String memberNum)
  {
    this.memberNum = memberNum;
  }
  
  public void setNickname(String nickname)
  {
    this.nickname = nickname;
  }
  
  public void setOtherField(String otherField)
  {
    this.otherField = otherField;
  }
  
  public void setOtherFieldNum(String otherFieldNum)
  {
    this.otherFieldNum = otherFieldNum;
  }
  
  public void setSizeOrder(String sizeOrder)
  {
    this.sizeOrder = sizeOrder;
  }
  
  public void setUnionAphorism(String unionAphorism)
  {
    this.unionAphorism = unionAphorism;
  }
  
  public void setUnionIcon(String unionIcon)
  {
    this.unionIcon = unionIcon;
  }
  
  public void setUnionId(String unionId)
  {
    this.unionId = unionId;
  }
  
  public void setUnionName(String unionName)
  {
    this.unionName = unionName;
  }
}
