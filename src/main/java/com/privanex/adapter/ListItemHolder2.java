/*
 * Holds the label, image and badge views of one row, together with the BankListAdapter2 that owns
 * it.
 */
package com.privanex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ListItemHolder2 {

    TextView labelView;

    ImageView imageView, badgeView;
    
    final BankListAdapter2 owner;
    
    ListItemHolder2(BankListAdapter2 owner) {
        this.owner = owner;
    }
}
