/*
 * Public ret and msg fields that toString prints; for ret 0 and msg null the result is "ret= 0;
 * msg= null".
 */
package com.privanex.entity;

public class GDTInfo {

	public int ret;
	public String msg;
	@Override
	public String toString() {
		return "ret= "+this.ret+"; msg= "+this.msg;
	}
}
