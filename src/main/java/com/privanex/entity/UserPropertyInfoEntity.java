/*
 * Response body holding a list of UserPropertyMap entries, null until set and stored without
 * copying.
 */
package com.privanex.entity;

import java.util.List;

public class UserPropertyInfoEntity
  extends ResponseBody
{
  private List<UserPropertyMap> list;
  
  public List<UserPropertyMap> getList()
  {
    return this.list;
  }
  
  public void setList(List<UserPropertyMap> list)
  {
    this.list = list;
  }
}
