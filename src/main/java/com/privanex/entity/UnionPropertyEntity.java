/*
 * Response body wrapping one PublicAssetsInfoEntity under unionAsset, null until set and returned
 * by reference.
 */
package com.privanex.entity;

public class UnionPropertyEntity
  extends ResponseBody
{
  private PublicAssetsInfoEntity unionAsset;
  
  public PublicAssetsInfoEntity getUnionAsset()
  {
    return this.unionAsset;
  }
  
  public void setUnionAsset(PublicAssetsInfoEntity unionAsset)
  {
    this.unionAsset = unionAsset;
  }
}
