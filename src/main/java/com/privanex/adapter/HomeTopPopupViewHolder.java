/*
 * Holds the root layout and label of one popup row, kept as the row's tag so recycled rows skip
 * findViewById.
 */
package com.privanex.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class HomeTopPopupViewHolder { 
	LinearLayout root;
	TextView label;
}
