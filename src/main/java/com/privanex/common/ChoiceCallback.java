/*
 * Carries a chosen index back to the caller: 0 or 1 for buttons, a row position for lists, -1 from
 * PopupCancelDismissListener.
 */
package com.privanex.common;

public interface ChoiceCallback {

    void onClick(int index);
}
