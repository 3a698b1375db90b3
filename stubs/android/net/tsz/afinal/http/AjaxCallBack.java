// Stand-in for afinal's AjaxCallBack, written for this project from its callers (afinal is not
// served by any registry). Every method does nothing by default so callers override what they need
// and may call super.
package net.tsz.afinal.http;

/**
 * Receives the outcome of a FinalHttp request; FinalHttp calls these on the main thread.
 * For get/post T is the response body as a String; for download it is the written File.
 */
public class AjaxCallBack<T> {
	private boolean progress = true;
	private int rate = 1000;

	/** Whether onLoading is called while a download runs, and at most how often (ms). */
	public AjaxCallBack<T> progress(boolean progress, int rate) {
		this.progress = progress;
		this.rate = rate;
		return this;
	}

	public boolean isProgress() {
		return progress;
	}

	public int getRate() {
		return rate;
	}

	/** Before the request is sent. */
	public void onStart() {
	}

	/** count is the total length in bytes, current how many have arrived. */
	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	/** errorNo is the HTTP status of a refused request, or 0 when no status came back. */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
