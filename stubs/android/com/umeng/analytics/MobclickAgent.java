// Stand-in for umeng's MobclickAgent, written for this project from its callers (umeng is not served
// by any registry). The online parameters come from the backend stand-in (through the afinal
// stand-in, so the JVM proxy setting applies) and are kept in the app's shared preferences. A fetch
// answers later, so a getConfigParams call just after the first updateOnlineConfig sees "".
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

import java.util.Iterator;

public class MobclickAgent {
	/** Where the online parameters are asked for; the package name follows. */
	static final String CONFIG_URL = "http://config.umeng.invalid/umeng/online_config?package=";
	private static final String PREFS = "umeng_online_config";

	private MobclickAgent() {
	}

	/** Fetches the online parameters and keeps them; a failed fetch keeps the last ones. */
	public static void updateOnlineConfig(final Context context) {
		new FinalHttp().get(CONFIG_URL + context.getPackageName(), null, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String body) {
				try {
					JSONObject params = new JSONObject(body);
					SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear();
					for (Iterator<String> keys = params.keys(); keys.hasNext();) {
						String key = keys.next();
						editor.putString(key, params.getString(key));
					}
					editor.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/** The online parameter named key as last fetched; "" before any fetch or when it is not set. */
	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
	}
}
