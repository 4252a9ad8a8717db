/*
 * Response body with a user ID and a token. The token setter also copies the value into the static
 * Settings.Sstoken, so setting it on any instance changes what every reader of Settings sees.
 */
package com.privanex.entity;

import com.privanex.util.Settings;

public class UserInfoEntity
  extends ResponseBody
{
  private String Sstoken;
  private String userID;
  
  public String getSstoken()
  {
    return this.Sstoken;
  }
  
  public String getUserID()
  {
    return this.userID;
  }
  
  // Also publishes the token globally via Settings
  public void setSstoken(String sstoken)
  {
    this.Sstoken = sstoken;
    // Overwrites the shared static on every call, null included, so the most recent call across
    // all instances wins. getSstoken still returns this instance's own copy.
    Settings.Sstoken = this.Sstoken;
  }
  
  public void setUserID(String userID)
  {
    this.userID = userID;
  }
}
