// Stand-in for umeng's UmengUpdateAgent, written for this project from its callers (umeng is not
// served by any registry). A plain update service with nothing newer to offer: every check reports
// "no update".
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
	/** The status UmengUpdateListener receives when there is no newer version. */
	private static final int STATUS_NO_UPDATE = 1;

	private static UmengUpdateListener listener;

	private UmengUpdateAgent() {
	}

	/** Whether checks run only on Wi-Fi. No check here uses the network, so it changes nothing. */
	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	/**
	 * Checks for a newer version. The answer ("no update", no response) reaches the listener later
	 * on the main looper, so a listener set just after this call still gets it.
	 */
	public static void update(Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				UmengUpdateListener l = listener;
				if (l != null) {
					l.onUpdateReturned(STATUS_NO_UPDATE, null);
				}
			}
		});
	}
}
