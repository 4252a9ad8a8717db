/*
 * Response body holding a single UnionInfo, null until setUnionsInfos is called.
 */
package com.privanex.entity;

public class UnionDetaiEntity
  extends ResponseBody
{
  private UnionInfo unionsInfos;
  
  public UnionInfo getUnionsInfos()
  {
    return this.unionsInfos;
  }
  
  public void setUnionsInfos(UnionInfo unionsInfos)
  {
    this.unionsInfos = unionsInfos;
  }
}
