package com.privanex.entity;

import java.util.List;

/**
 * Response wrapping a list of UnionInfo. The list is null until set and is stored by
 * reference.
 */
public class UnionListEntity
  extends ResponseBody
{
  private List<UnionInfo> lstUnionsListData;
  
  public List<UnionInfo> getLstUnionsListData()
  {
    return this.lstUnionsListData;
  }
  
  public void setLstUnionsListData(List<UnionInfo> lstUnionsListData)
  {
    this.lstUnionsListData = lstUnionsListData;
  }
}
