/*
 * Caches the ten child views of one hot investment card, so a recycled card can be rebound without
 * findViewById lookups.
 */
package com.privanex.adapter;

import android.widget.Button;
import android.widget.TextView;

class HotInvestFundViewHolder {
	
	TextView dateTv;
	TextView nameTv;
	TextView briefTv;
	TextView profitRateTv;
	TextView percentSymbolTv;
	TextView profitPromptTv;
	TextView valueTv;
	TextView typeTv;
	TextView minPurchaseTv;
	Button purchaseBtn;

}
