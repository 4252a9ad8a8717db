/*
 * Per-row holder kept as the row view's tag, so recycled rows reuse their image view lookup.
 */
package com.privanex.ui.commodity;

import android.widget.ImageView;

class InvestmentHotViewHolder {
    ImageView imageView;
    final InvestmentHotAdapter adapter;

    InvestmentHotViewHolder(InvestmentHotAdapter pAdapter) {
        super();
        this.adapter = pAdapter;
    }
}
