// Stand-in for afinal's FinalHttp, written for this project from its callers (afinal is not served
// by any registry). Only the members the code calls. Requests go through HttpURLConnection, so the
// JVM proxy setting (http.proxyHost / http.proxyPort) applies to them.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.HttpHandler;

/**
 * Runs each request on a background thread and calls the AjaxCallBack on the main looper:
 * onStart first, then onLoading (downloads only), then onSuccess or onFailure.
 */
public class FinalHttp {
	private static final Executor WORKERS = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "FinalHttp");
			t.setDaemon(true);
			return t;
		}
	});

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private int timeout = 30000;
	private String charset = "UTF-8";

	public FinalHttp() {
	}

	/** Connect and read timeout in milliseconds. */
	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	/** Charset used to read a response body into a String. */
	public void configCharset(String charset) {
		this.charset = charset;
	}

	/** url followed by the UTF-8 URL-encoded params; url alone when there are none. */
	public static String getUrlWithQueryString(String url, AjaxParams params) {
		String query = params == null ? "" : params.toString();
		if (query.length() == 0) {
			return url;
		}
		return url + (url.indexOf('?') < 0 ? "?" : "&") + query;
	}

	/** GET of url with params as its query; onSuccess receives the body as a String. */
	public void get(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
		request(getUrlWithQueryString(url, params), null, callBack);
	}

	/** POST of params as a form-urlencoded body; onSuccess receives the body as a String. */
	public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
		request(url, params == null ? "" : params.toString(), callBack);
	}

	/**
	 * Saves url's body to target (its folders are made as needed) and ends with onSuccess(File).
	 * Every caller passes resume false: the file is written whole.
	 */
	public HttpHandler<File> download(final String url, final String target, final boolean resume,
			final AjaxCallBack<File> callBack) {
		postStart(callBack);
		WORKERS.execute(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					File file = new File(target);
					File dir = file.getAbsoluteFile().getParentFile();
					if (dir != null && !dir.exists()) {
						dir.mkdirs();
					}
					conn = open(url);
					checkStatus(conn, conn.getResponseCode());
					long done = 0;
					long total = conn.getContentLength();
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file);
					try {
						byte[] buf = new byte[8192];
						long last = System.currentTimeMillis();
						int n;
						while ((n = in.read(buf)) != -1) {
							out.write(buf, 0, n);
							done += n;
							long now = System.currentTimeMillis();
							if (callBack.isProgress() && total > 0 && now - last >= callBack.getRate()) {
								last = now;
								postLoading(callBack, total, done);
							}
						}
					} finally {
						out.close();
						in.close();
					}
					if (callBack.isProgress()) {
						postLoading(callBack, total > 0 ? total : done, done);
					}
					postSuccess(callBack, file);
				} catch (Throwable e) {
					postFailure(callBack, e);
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
		return new HttpHandler<File>();
	}

	/** formBody null means GET. */
	@SuppressWarnings("unchecked")
	private void request(final String url, final String formBody, AjaxCallBack<? extends Object> callBack) {
		final AjaxCallBack<Object> cb = (AjaxCallBack<Object>) callBack;
		postStart(cb);
		WORKERS.execute(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = open(url);
					if (formBody != null) {
						byte[] body = formBody.getBytes("UTF-8");
						conn.setRequestMethod("POST");
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type",
								"application/x-www-form-urlencoded; charset=UTF-8");
						conn.setFixedLengthStreamingMode(body.length);
						OutputStream out = conn.getOutputStream();
						try {
							out.write(body);
						} finally {
							out.close();
						}
					}
					checkStatus(conn, conn.getResponseCode());
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					try {
						byte[] buf = new byte[8192];
						int n;
						while ((n = in.read(buf)) != -1) {
							bytes.write(buf, 0, n);
						}
					} finally {
						in.close();
					}
					postSuccess(cb, bytes.toString(charset));
				} catch (Throwable e) {
					postFailure(cb, e);
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
	}

	private HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		return conn;
	}

	/** A status outside 2xx becomes a StatusException carrying it. */
	private static void checkStatus(HttpURLConnection conn, int status) throws IOException {
		if (status < 200 || status >= 300) {
			throw new StatusException(status, "HTTP " + status + " " + conn.getResponseMessage());
		}
	}

	private static class StatusException extends IOException {
		final int status;

		StatusException(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	private void postStart(final AjaxCallBack<?> cb) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				cb.onStart();
			}
		});
	}

	private void postLoading(final AjaxCallBack<?> cb, final long count, final long current) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				cb.onLoading(count, current);
			}
		});
	}

	private <T> void postSuccess(final AjaxCallBack<T> cb, final T result) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				cb.onSuccess(result);
			}
		});
	}

	private void postFailure(final AjaxCallBack<?> cb, final Throwable e) {
		final int errorNo = e instanceof StatusException ? ((StatusException) e).status : 0;
		final String msg = e.getMessage() != null ? e.getMessage() : e.toString();
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				cb.onFailure(e, errorNo, msg);
			}
		});
	}
}
