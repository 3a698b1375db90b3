/*
 * Treats the user as logged in when the shared preferences hold a non-empty value under "token".
 */
package cn.mellerex.jiaofu.util;

import android.content.Context;

public class LoginUtil {

	/**
	 * 已保存 token 即为已登录
	 */
	public static boolean isLogined(Context context) {
		return !Utils.isEmpty(SharedPreferencesUtil.getInstance(context).getString("token"));
	}
}
