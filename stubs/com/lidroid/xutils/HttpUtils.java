// Stand-in for xUtils 2's HttpUtils: an asynchronous form POST over java.net whose callbacks run on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

	private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
	private static final int TIMEOUT = 15 * 1000;

	/**
	 * onStart runs at once, then onLoading and onSuccess for a status below 300, or
	 * onFailure for a higher status or a network error.
	 */
	public <T> void send(final HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		callBack.onStart();
		final Handler main = new Handler(Looper.getMainLooper());
		POOL.execute(new Runnable() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(TIMEOUT);
					conn.setReadTimeout(TIMEOUT);
					conn.setRequestMethod(method.name());
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					// A null params throws here, off the main thread, and no callback follows,
					// whereas xUtils accepts null params.
					out.write(params.encode().getBytes("UTF-8"));
					out.close();
					final int status = conn.getResponseCode();
					InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
					final String body = read(in);
					conn.disconnect();
					main.post(new Runnable() {
						@SuppressWarnings("unchecked")
						public void run() {
							if (status < 300) {
								// Called only once, after the whole body is read, with total and
								// current both set to its character count; xUtils reports progress
								// as bytes arrive.
								callBack.onLoading(body.length(), body.length(), false);
								callBack.onSuccess(new ResponseInfo<T>((T) body));
							} else {
								callBack.onFailure(new HttpException("HTTP " + status), body);
							}
						}
					});
				} catch (final IOException e) {
					main.post(new Runnable() {
						public void run() {
							callBack.onFailure(new HttpException(e.toString()), e.getMessage());
						}
					});
				}
			}
		});
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
		}
		return bytes.toString("UTF-8");
	}
}
