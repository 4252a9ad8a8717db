/*
 * Response body carrying a trade detail object alongside a list of trade records. Both start as
 * null and are stored and returned by reference, so changes to the returned list show in this
 * entity.
 */
package com.privanex.entity;

import java.util.List;

public class TradeRecordInfoEntity
  extends ResponseBody
{
  private TradeDetailInfoEntity transDetail;
  private List<TradeRecordInfo> transRecords;
  
  public TradeDetailInfoEntity getTransDetail()
  {
    return this.transDetail;
  }
  
  public List<TradeRecordInfo> getTransRecords()
  {
    return this.transRecords;
  }
  
  public void setTransDetail(TradeDetailInfoEntity transDetail)
  {
    this.transDetail = transDetail;
  }
  
  public void setTransRecords(List<TradeRecordInfo> transRecords)
  {
    this.transRecords = transRecords;
  }
}
