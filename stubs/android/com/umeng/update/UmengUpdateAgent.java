// Stand-in for umeng's UmengUpdateAgent, written for this project from its callers (umeng is not
// served by any registry). A plain update service: a check asks the backend stand-in (through the
// afinal stand-in, so the JVM proxy setting applies) for the newest version record of the app's
// package and compares its version code with the installed one.
package com.umeng.update;

import android.content.Context;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

public class UmengUpdateAgent {
	/** Where the version records are asked for; the package name follows. */
	static final String UPDATE_URL = "http://update.umeng.invalid/umeng/update?package=";
	private static final int STATUS_UPDATE = 0;
	private static final int STATUS_NO_UPDATE = 1;
	private static final int STATUS_TIMEOUT = 3;

	private static UmengUpdateListener listener;

	private UmengUpdateAgent() {
	}

	/** Whether checks run only on Wi-Fi. Checks here run on any network, so it changes nothing. */
	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	/**
	 * Checks for a newer version. The listener set at the time of the answer receives it on the main
	 * looper: 0 with the record's download path when its version code is above the installed one, 1
	 * with no response when it is not, 3 when the request fails.
	 */
	public static void update(final Context context) {
		new FinalHttp().get(UPDATE_URL + context.getPackageName(), null, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String body) {
				try {
					JSONObject record = new JSONObject(body);
					int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
					if (record.getInt("version_code") <= installed) {
						answer(STATUS_NO_UPDATE, null);
						return;
					}
					UpdateResponse response = new UpdateResponse();
					response.path = record.getString("path");
					answer(STATUS_UPDATE, response);
				} catch (Exception e) {
					answer(STATUS_TIMEOUT, null);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				answer(STATUS_TIMEOUT, null);
			}
		});
	}

	private static void answer(int status, UpdateResponse response) {
		UmengUpdateListener l = listener;
		if (l != null) {
			l.onUpdateReturned(status, response);
		}
	}
}
