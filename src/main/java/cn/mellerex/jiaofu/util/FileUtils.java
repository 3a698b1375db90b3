/*
 * Static file helpers: delete a path if it exists, report whether external storage is mounted, and
 * open a downloaded course ware file in another app with a MIME type looked up from its suffix.
 */
package cn.mellerex.jiaofu.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import cn.mellerex.jiaofu.bean.CourseWare;

import java.io.File;

public class FileUtils {

	public static void deleteFile(String path) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * SD卡是否可用
	 */
	public static boolean ExistSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 用其他应用打开已下载的课件：下载目录/文件名.后缀
	 */
	public static void openFile(Context context, CourseWare cw) {
		// e.g. file name "lesson1" with suffix "PDF" opens download-dir/lesson1.PDF, while the
		// lookup key below is ".pdf".
		File file = new File(Utils.getDownloadPath(context), cw.getFile_name() + "." + cw.getFile_suffix());
		String end = ("." + cw.getFile_suffix()).toLowerCase();
		String type = "*/*";
		for (String[] row : Utils.MIME_MapTable) {
			if (row[0].equals(end)) {
				type = row[1];
			}
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), type);
		// When no installed app accepts the type, the exception is caught and a toast is shown
		// instead of crashing.
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
		}
	}
}
