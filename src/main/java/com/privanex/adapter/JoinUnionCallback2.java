/*
 * Choice callback passed with each join-union request; it keeps a reference to the listener that
 * sent the request.
 */
package com.privanex.adapter;

import com.privanex.common.ChoiceCallback;

/**
* 参与加入公会回调
*/
class JoinUnionCallback2 implements ChoiceCallback {
	
	JoinUnionCallback2(JoinUnionClickListener2 owner){
		this.owner = owner;
	}
	
	final JoinUnionClickListener2 owner;

	@Override
	public void onClick(int choice) {
	}

}
