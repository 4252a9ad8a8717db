/*
 * Wraps a list of TenShigekuraDetailInfo rows under the property stockPosition, on top of the
 * ResponseBody base fields.
 */
package com.privanex.entity;

import java.util.List;

public class TenShigekuraListInfoEntity extends ResponseBody{

		/**
		 * Stays null until setStockPosition runs, and the setter keeps the caller's list reference
		 * as given.
		 */
		private List<TenShigekuraDetailInfo> stockPosition ;
		
		public List<TenShigekuraDetailInfo>	getStockPosition(){
			return stockPosition;
		}

		public void setStockPosition(List<TenShigekuraDetailInfo> stockPosition) {
			this.stockPosition = stockPosition;
		}
		
		
		
}
