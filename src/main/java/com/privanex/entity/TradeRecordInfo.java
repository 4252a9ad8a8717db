/*
 * Plain mutable holder for one trade record, with every field a String that has a getter and a
 * setter. It is the element type of the record list in TradeRecordInfoEntity. No field is
 * validated or converted, so amounts and dates keep whatever text form they were set with.
 */
package com.privanex.entity;

public class TradeRecordInfo
{
  private String appSheetSerialNo;
  private String status;
  /**
   * Kept as text, so any arithmetic on the amount needs parsing by the caller. It is null when
   * never set.
   */
  private String transAmount;
  private String transCode;
  /**
   * Not parsed here, so sorting records on this String matches date order only if the text format
   * sorts that way.
   */
  private String transDate;
  private String transType;
  
  public String getAppSheetSerialNo()
  {
    return this.appSheetSerialNo;
  }
  
  public String getStatus()
  {
    return this.status;
  }
  
  public String getTransAmount()
  {
    return this.transAmount;
  }
  
  public String getTransCode()
  {
    return this.transCode;
  }
  
  public String getTransDate()
  {
    return this.transDate;
  }
  
  public String getTransType()
  {
    return this.transType;
  }
  
  public void setAppSheetSerialNo(String appSheetSerialNo)
  {
    this.appSheetSerialNo = appSheetSerialNo;
  }
  
  public void setStatus(String status)
  {
    this.status = status;
  }
  
  public void setTransAmount(String transAmount)
  {
    this.transAmount = transAmount;
  }
  
  public void setTransCode(String transCode)
  {
    this.transCode = transCode;
  }
  
  public void setTransDate(String transDate)
  {
    this.transDate = transDate;
  }
  
  public void setTransType(String transType)
  {
    this.transType = transType;
  }
}
