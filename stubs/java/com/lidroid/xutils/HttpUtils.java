// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: requests over HttpURLConnection on a
// worker thread, with the callback on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HttpUtils {

	private static final int TIMEOUT = 15 * 1000;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** xUtils keeps GET answers in a memory cache for this long; there is no such cache here. */
	public void configCurrentHttpCacheExpiry(long expiry) {
	}

	/** GET: the response body as UTF-8 text. */
	public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<String> callBack) {
		// Starts a new thread for each call and returns no handle, unlike xUtils, which runs
		// requests on a shared pool and returns an HttpHandler that can cancel them; onStart is
		// never called, and a failed request is not retried.
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = open(withQuery(url, params));
					conn.setRequestMethod(method.name());
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					copy(conn, body, null);
					success(callBack, new ResponseInfo<String>(body.toString("UTF-8")));
				} catch (IOException e) {
					failure(callBack, e);
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}).start();
	}

	/** Saves the body of url into target, reporting the progress through onLoading. */
	public void download(final String url, final String target, final RequestCallBack<File> callBack) {
		// Always overwrites target; xUtils' download overloads can also resume or rename the file,
		// which this one cannot.
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				OutputStream out = null;
				try {
					conn = open(url);
					File file = new File(target);
					out = new FileOutputStream(file);
					copy(conn, out, callBack);
					out.close();
					out = null;
					success(callBack, new ResponseInfo<File>(file));
				} catch (IOException e) {
					failure(callBack, e);
				} finally {
					if (out != null) {
						try {
							out.close();
						} catch (IOException ignored) {
						}
					}
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}).start();
	}

	private static String withQuery(String url, RequestParams params) throws IOException {
		if (params == null || params.getQueryStringParams().isEmpty()) {
			return url;
		}
		StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
		boolean first = true;
		for (String[] pair : params.getQueryStringParams()) {
			sb.append(first ? "" : "&").append(URLEncoder.encode(pair[0], "UTF-8")).append('=')
					.append(pair[1] == null ? "" : URLEncoder.encode(pair[1], "UTF-8"));
			first = false;
		}
		return sb.toString();
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	/** Copies the body of a 2xx answer into out; progress goes to callBack at most once a second and at the end. */
	private <T> void copy(HttpURLConnection conn, OutputStream out, final RequestCallBack<T> callBack) throws IOException {
		int code = conn.getResponseCode();
		if (code < 200 || code >= 300) {
			throw new IOException("HTTP " + code + " " + conn.getResponseMessage());
		}
		final long total = conn.getContentLength();
		InputStream in = conn.getInputStream();
		try {
			byte[] buffer = new byte[8192];
			long current = 0;
			long lastReport = 0;
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				current += n;
				long now = SystemClock.uptimeMillis();
				if (callBack != null && now - lastReport >= 1000) {
					lastReport = now;
					progress(callBack, total, current);
				}
			}
			if (callBack != null) {
				progress(callBack, total, current);
			}
		} finally {
			in.close();
		}
	}

	private <T> void progress(final RequestCallBack<T> callBack, final long total, final long current) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onLoading(total, current, false);
			}
		});
	}

	private <T> void success(final RequestCallBack<T> callBack, final ResponseInfo<T> info) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onSuccess(info);
			}
		});
	}

	private <T> void failure(final RequestCallBack<T> callBack, final IOException e) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(new HttpException(e.getMessage(), e), e.getMessage());
			}
		});
	}
}
