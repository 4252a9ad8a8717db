/*
 * Shows a long toast with the example_developing string when clicked, using the context of the
 * BankListAdapter2 that owns it.
 */
package com.privanex.adapter;

import android.view.View;
import android.widget.Toast;

import com.privanex.R;

class ExampleClickListener implements View.OnClickListener {
	final BankListAdapter2 owner;

	ExampleClickListener(BankListAdapter2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(owner.context,
				owner.context.getString(R.string.example_developing), Toast.LENGTH_LONG)
		.show();
	}
}
