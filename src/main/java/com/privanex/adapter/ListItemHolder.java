/*
 * Groups references to a list row's logo, title, value and arrow views.
 */
package com.privanex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ListItemHolder {
    ImageView logoIv;
    TextView titleTv;
    TextView valueTv;
    ImageView arrowIv;
}
