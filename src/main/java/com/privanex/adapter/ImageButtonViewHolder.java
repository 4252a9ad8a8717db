/*
 * Caches five text views and one image button of a list row, so a recycled row can be rebound
 * without repeated findViewById calls.
 */
package com.privanex.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

class ImageButtonViewHolder {
	TextView firstText;
	TextView secondText;
	TextView thirdText;
	TextView fourthText;
	TextView fifthText;
	ImageButton button;
}
