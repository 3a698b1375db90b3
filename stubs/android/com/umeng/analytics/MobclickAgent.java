// Stand-in for umeng's MobclickAgent, written for this project from its callers (umeng is not served
// by any registry). There is no online-config service here, so no parameter is ever set.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	private MobclickAgent() {
	}

	/** Would fetch the online parameters; there are none to fetch. */
	public static void updateOnlineConfig(Context context) {
	}

	/** The online parameter named key: always "" (not set). */
	public static String getConfigParams(Context context, String key) {
		return "";
	}
}
