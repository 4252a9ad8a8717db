/*
 * Serves as a connectivity check: the constructor throws an IOException with the network error
 * text when there is no connectivity service, no active network, or the network is not connected.
 */
package com.privanex.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

/**
 * 网络状态检查：无可用网络时不发起请求
 */
public class ConnectionFactory {

	public ConnectionFactory(Context context) throws IOException {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			throw new IOException(ErrorMessages.getInstance().getMessage(ErrorMessages.ERR_NETWORK));
		}
	}
}
