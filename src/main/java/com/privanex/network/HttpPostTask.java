/*
 * Posts a prepared request string as UTF-8 JSON to a URL and passes the outcome, with its
 * operation and notifyee, to a PackageCallback. url, request and callback must be set before run,
 * because they are used unchecked. A 200 body goes to ReceivePackage; any other status or I/O
 * failure goes to ErrorMsg.
 */
package com.privanex.network;

import com.privanex.access.IMessageNotifyee;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在工作线程中以POST方式发送报文，结果交给PackageCallback
 */
public class HttpPostTask implements Runnable {

	/**
	 * Up to 15 s to connect and 30 s between reads; going over either raises an IOException, which
	 * is reported as a network error.
	 */
	private static final int CONNECT_TIMEOUT = 15 * 1000;
	private static final int READ_TIMEOUT = 30 * 1000;

	private PackageCallback callback;
	private String request;
	private String url;
	private IMessageNotifyee notifyee;
	private String operation;

	public void setRequest(PackageCallback callback, String request) {
		this.callback = callback;
		this.request = request;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setNotifyee(IMessageNotifyee notifyee) {
		this.notifyee = notifyee;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	@Override
	public void run() {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			byte[] body = request.getBytes("UTF-8");
			// The length is the UTF-8 byte count, not the character count: two Chinese characters
			// give 6 bytes.
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();

			int code = connection.getResponseCode();
			if (code == ErrorMessages.HTTP_OK) {
				callback.ReceivePackage(operation, code, read(connection.getInputStream()), notifyee);
			} else {
				// Statuses without an entry in ErrorMessages, such as 404, get the network failure
				// text.
				callback.ErrorMsg(operation, code, ErrorMessages.getInstance().getMessage(code), notifyee);
			}
		} catch (IOException e) {
			callback.ErrorMsg(operation, ErrorMessages.ERR_NETWORK,
					ErrorMessages.getInstance().getMessage(ErrorMessages.ERR_NETWORK), notifyee);
		} finally {
			if (connection != null) {
				// Runs in finally, so the connection is released after success or failure.
				connection.disconnect();
			}
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) != -1) {
			buffer.write(chunk, 0, n);
		}
		in.close();
		// Decodes only after all bytes are collected, so a multi-byte character split across
		// 4096-byte chunks stays whole.
		return buffer.toString("UTF-8");
	}
}
