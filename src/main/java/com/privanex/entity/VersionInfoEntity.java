/*
 * Response body wrapping one VersionUpgrade object. The getter returns null until
 * setVersionUpgrade has been called.
 */
package com.privanex.entity;

public class VersionInfoEntity
  extends ResponseBody
{
  private VersionUpgrade versionUpgrade;
  
  public VersionUpgrade getVersionUpgrade()
  {
    return this.versionUpgrade;
  }
  
  public void setVersionUpgrade(VersionUpgrade versionUpgrade)
  {
    this.versionUpgrade = versionUpgrade;
  }
}
