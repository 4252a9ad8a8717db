/*
 * Response body holding a list of UnionSquareTopicInfo items. The list is null until set and is
 * stored and returned without copying.
 */
package com.privanex.entity;

import java.util.List;

public class UnionSquareTopicEntity
  extends ResponseBody
{
  private List<UnionSquareTopicInfo> unionsSquareMsg;
  
  public List<UnionSquareTopicInfo> getUnionsSquareMsg()
  {
    return this.unionsSquareMsg;
  }
  
  public void setUnionsSquareMsg(List<UnionSquareTopicInfo> unionsSquareMsg)
  {
    this.unionsSquareMsg = unionsSquareMsg;
  }
}
