// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: the outcome of an HttpUtils
// request, called on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * No onStart or onCancelled, which xUtils also calls.
 */
public abstract class RequestCallBack<T> {

	/** Progress of a download; total is -1 when the server does not say the length. */
	public void onLoading(long total, long current, boolean isUploading) {
	}

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);
}
