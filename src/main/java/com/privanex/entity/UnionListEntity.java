package com.privanex.entity;

import java.util.List;

/**
 * Response wrapping a list of FansGroupInfo. The list is null until set and is stored by
 * reference.
 */
public class UnionListEntity
  extends ResponseBody
{
  private List<FansGroupInfo> lstUnionsListData;
  
  public List<FansGroupInfo> getLstUnionsListData()
  {
    return this.lstUnionsListData;
  }
  
  public void setLstUnionsListData(List<FansGroupInfo> lstUnionsListData)
  {
    this.lstUnionsListData = lstUnionsListData;
  }
}
