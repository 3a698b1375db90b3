/*
 * Lazily created holder of two helpers that start activities: one hands an APK file to the system
 * installer as an ACTION_VIEW with the package-archive MIME type, the other starts an installed
 * package's launch activity.
 */
package cn.mellerex.jiaofu.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 安装、打开应用
 */
public class AppHandleUtil {
	private static AppHandleUtil self = null;

	public static AppHandleUtil getInstance() {
		if (self == null)
			self = new AppHandleUtil();
		return self;
	}

	public void installApk(Context context, String apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		// NEW_TASK lets the call work with a non-Activity context such as the application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 启动已安装的应用
	 */
	public void openApp(Context context, String pkgName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
		// getLaunchIntentForPackage returns null when the package is not installed or has no
		// launcher activity; then nothing is started.
		if (intent != null) {
			context.startActivity(intent);
		}
	}
}
