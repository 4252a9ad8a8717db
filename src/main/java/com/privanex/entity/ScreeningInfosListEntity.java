/*
 * Adds a list of ScreeningInfos rows to the shared ResponseBody fields; the list stays null until
 * setScreeningListData runs.
 */
package com.privanex.entity;

import java.util.List;

 public class ScreeningInfosListEntity extends ResponseBody{
	 
     private List<ScreeningInfos> screeningListData;
     
     public List<ScreeningInfos> getScreeningListData() 
     {
		return screeningListData;
     }
     
     public void setScreeningListData(List<ScreeningInfos> screeningListData) 
     {
		this.screeningListData = screeningListData;
     }
     
}
