/*
 * Keeps one Volley queue for the whole app, created on first use from the application context
 * rather than from the caller.
 */
package cn.mellerex.jiaofu.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 全局唯一的 Volley 请求队列，第一次用到时创建
 */
public class RequestManager {
	private static RequestQueue mRequestQueue;

	public static RequestQueue getRequestQueue(Context context) {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return mRequestQueue;
	}

	/**
	 * 加入请求，tag（发起请求的界面）用于取消
	 */
	public static void addRequest(Request<?> request, Object tag) {
		if (tag != null) {
			request.setTag(tag);
		}
		// The tag is also cast to Context to build the queue, so it must be a Context, such as the
		// calling activity.
		getRequestQueue((Context) tag).add(request);
	}

	public static void cancelAll(Object tag) {
		if (mRequestQueue != null) {
			// Before the first request there is no queue, and this does nothing.
			mRequestQueue.cancelAll(tag);
		}
	}
}
