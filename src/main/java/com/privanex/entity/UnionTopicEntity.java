package com.privanex.entity;

import java.util.List;

/**
 * Response wrapping the myUnionTopics list. The list is null until set and is stored by reference.
 */
public class UnionTopicEntity
  extends ResponseBody
{
  private List<UnionTopicInfo> myUnionTopics;
  
  public List<UnionTopicInfo> getMyUnionTopics()
  {
    return this.myUnionTopics;
  }
  
  public void setMyUnionTopics(List<UnionTopicInfo> myUnionTopics)
  {
    this.myUnionTopics = myUnionTopics;
  }
}
