/*
 * Defines the two sort directions. Each constant's constructor argument is the order code that
 * getOrderId later returns.
 */
package com.privanex.entity;

public enum SortBy {

	//--------升序1----  降序0----//
	
	ORDER_ASCENDING(  1               ), 
	
    ORDER_DESCENDING( 0               );                          
	                        
     private int orderId;
	
	private SortBy( int orderId ) {  
        this.orderId = orderId;  
	 	 }  
   

	
	public int getOrderId() {
		return orderId;
	}
	
	
	
}
