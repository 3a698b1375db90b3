/*
 * Subclass of RRTSpUtil with a lazily created instance shared for the process; all reading and
 * writing comes from the superclass.
 */
package cn.mellerex.jiaofu.util;

import android.content.Context;

/**
 * 保存到 SharedPreferences（文件 RRT_SP）的读写，方法都来自 RRTSpUtil
 */
public class SharedPreferencesUtil extends RRTSpUtil {
	private static SharedPreferencesUtil instance = null;

	public SharedPreferencesUtil(Context context) {
		super(context);
	}

	public static SharedPreferencesUtil getInstance(Context context) {
		// The instance is built with whatever context arrives first, and every later call returns
		// it no matter which context is passed.
		if (instance == null)
			instance = new SharedPreferencesUtil(context);
		return instance;
	}
}
