/*
 * Callback that receives a selection as a single string of event ids.
 */
package com.privanex.widget;

public interface SelectionCallback {

    void onSelected(String eventIds);
}
