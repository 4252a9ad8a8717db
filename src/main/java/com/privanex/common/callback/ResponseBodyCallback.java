/*
 * Delivers one ResponseBody, or any subclass such as the entities in this package, to a listener.
 */
package com.privanex.common.callback;

import com.privanex.entity.ResponseBody;

public interface ResponseBodyCallback {
    void onResponse(ResponseBody responseBody);
}
