/*
 * Caches the child views of one holdings row so a recycled row is rebound without lookups; the
 * adapter reference is set once at creation.
 */
package com.privanex.adapter;

import android.widget.Button;
import android.widget.TextView;

class MasterStructureViewHolder {
	TextView nameView;
	TextView codeView;
	TextView profitView;
	TextView proportionView;
	TextView fundTypeView;
	Button buyButton;
	final MasterStructureAdapter adapter;

	MasterStructureViewHolder(MasterStructureAdapter adapter) {
		this.adapter = adapter;
	}
}
