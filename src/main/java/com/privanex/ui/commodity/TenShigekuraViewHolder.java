/*
 * Caches the three text views of one holdings row.
 */
package com.privanex.ui.commodity;

import android.widget.TextView;

class TenShigekuraViewHolder {

	protected TextView nameView, codeView, proportionView;
}
