/*
 * Static helpers used across the app. They cover null-or-empty checks, the download folder and its
 * file names, dp to px conversion, and date, number and file-size text. They also rebuild cached
 * image paths, check passwords and mobile numbers, and set up password input fields with a
 * show/hide eye icon.
 */
package cn.mellerex.jiaofu.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.mellerex.jiaofu.R;
import cn.mellerex.jiaofu.common.LConsts;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 常用工具方法
 */
public class Utils {

	/** 月-日 时:分，用于“最后更新”时间 */
	public static final SimpleDateFormat MID_DATE_FORMATER = new SimpleDateFormat("MM-dd HH:mm");
	/** 年-月-日 */
	public static final SimpleDateFormat SHORT_DATE_FORMATER = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * 扩展名（小写，带点）与 MIME 类型的对照表
	 */
	public static final String[][] MIME_MapTable = {
			{ ".doc", "application/msword" },
			{ ".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document" },
			{ ".xls", "application/vnd.ms-excel" },
			{ ".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" },
			{ ".ppt", "application/vnd.ms-powerpoint" },
			{ ".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation" },
			{ ".pdf", "application/pdf" },
			{ ".txt", "text/plain" },
			{ ".htm", "text/html" },
			{ ".html", "text/html" },
			{ ".xml", "text/xml" },
			{ ".jpg", "image/jpeg" },
			{ ".jpeg", "image/jpeg" },
			{ ".png", "image/png" },
			{ ".gif", "image/gif" },
			{ ".bmp", "image/bmp" },
			{ ".mp3", "audio/mpeg" },
			{ ".wav", "audio/x-wav" },
			{ ".wma", "audio/x-ms-wma" },
			{ ".amr", "audio/amr" },
			{ ".mp4", "video/mp4" },
			{ ".3gp", "video/3gpp" },
			{ ".avi", "video/x-msvideo" },
			{ ".wmv", "video/x-ms-wmv" },
			{ ".flv", "video/x-flv" },
			{ ".apk", "application/vnd.android.package-archive" },
			{ ".zip", "application/zip" },
			{ ".rar", "application/x-rar-compressed" } };

	/**
	 * Eleven digits starting with 1 and then 3 to 9, e.g. "13812345678" matches but "12812345678"
	 * does not.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean listIsNullOrEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}

	/**
	 * 文档下载目录，与下载时保存的目录相同
	 */
	public static String getDownloadPath(Context context) {
		return LConsts.FILE_CACHE_PATH;
	}

	/**
	 * 下载目录中已有文件的文件名
	 */
	public static ArrayList<String> getDownloadedFileList(Context context) {
		ArrayList<String> names = new ArrayList<String>();
		// listFiles returns null when the folder is missing or not a directory, which gives an
		// empty list; subfolders are skipped.
		File[] files = new File(getDownloadPath(context)).listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isFile()) {
					names.add(f.getName());
				}
			}
		}
		return names;
	}

	public static int dip2px(Context context, float dip) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel for positive values, e.g. 3dp
		// at density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dip * density + 0.5f);
	}

	public static int formatDipToPx(Context context, int dip) {
		return dip2px(context, dip);
	}

	public static String date2Time(long time, String pattern) {
		// A new formatter is built for each call, with the caller's pattern.
		return new SimpleDateFormat(pattern).format(new Date(time));
	}

	/**
	 * 保留两位小数
	 */
	public static String formatNumber(double number) {
		// e.g. 3.14159 gives "3.14" and 2 gives "2.00".
		return new DecimalFormat("0.00").format(number);
	}

	/**
	 * 文件大小转为 B、KB、MB、GB 文字
	 */
	public static String FormetFileSize(long size) {
		// Each unit starts at 1024 of the one below, e.g. 1023 gives "1023B" and 1536 gives
		// "1.50KB"; 1024*1024*1024 still fits in an int.
		DecimalFormat df = new DecimalFormat("0.00");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024.0) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return df.format(size / (1024.0 * 1024)) + "MB";
		} else {
			return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
		}
	}

	/**
	 * 图片在SD卡上的缓存文件路径，即 ImageUtils.savePngToSd 保存的文件
	 */
	public static String getFileName(String imageUrl) {
		// Uses the same name and directory as ImageUtils.save, so this is the path of a previously
		// saved image.
		String fileName = ImageUtils.convertUrlToFileName(imageUrl);
		return ImageUtils.getDirectory(fileName) + "/" + fileName;
	}

	/**
	 * 密码需包含字母、数字、特殊字符，任意两种组合，6到16位
	 */
	public static boolean isPasswordAvailable(String password) {
		// The length is counted in Java chars.
		if (password == null || password.length() < 6 || password.length() > 16) {
			return false;
		}
		boolean hasLetter = false;
		boolean hasDigit = false;
		boolean hasOther = false;
		for (int i = 0; i < password.length(); i++) {
			char c = password.charAt(i);
			// Only ASCII letters count as letters; anything that is neither an ASCII letter nor a
			// digit, including spaces and non-ASCII letters, counts as "other". E.g. "abc123" has
			// two kinds and passes, while "abcdef" has one and fails.
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
				hasLetter = true;
			} else if (c >= '0' && c <= '9') {
				hasDigit = true;
			} else {
				hasOther = true;
			}
		}
		int kinds = (hasLetter ? 1 : 0) + (hasDigit ? 1 : 0) + (hasOther ? 1 : 0);
		return kinds >= 2;
	}

	/**
	 * 11位手机号码
	 */
	public static boolean isMobileNO(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	/**
	 * 设置输入框的输入类型。密码框传入 2：此时设为可输入字母、数字和其他字符的密码框（内容以圆点显示），
	 * 因为数字类型（InputType 的 2）会挡住密码必需的字母。
	 */
	public static void setInputTypeToEditText(int type, EditText editText) {
		if (type == InputType.TYPE_CLASS_NUMBER) {
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			editText.setInputType(type);
		}
	}

	/**
	 * 在输入框右侧加一个眼睛图标，点击切换密码显示/隐藏：灰色为隐藏（初始），蓝色为显示
	 */
	public static void addEyeToEditText(Activity activity, final EditText editText) {
		final Drawable eyeGray = activity.getResources().getDrawable(R.drawable.global_edit_content_eye_gray);
		final Drawable eyeBlue = activity.getResources().getDrawable(R.drawable.global_edit_content_eye_blue);
		editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		setRightDrawable(editText, eyeGray);
		editText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Index 2 of the compound drawables is the right-hand one; without it, or for any
				// event but ACTION_UP, the touch passes on to normal editing.
				Drawable right = editText.getCompoundDrawables()[2];
				if (right == null || event.getAction() != MotionEvent.ACTION_UP) {
					return false;
				}
				// Only a release within the icon's width, measured from the right padding edge,
				// toggles; the bounds are valid because setRightDrawable uses intrinsic bounds.
				if (event.getX() < editText.getWidth() - editText.getPaddingRight() - right.getBounds().width()) {
					return false;
				}
				if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
					editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					setRightDrawable(editText, eyeBlue);
				} else {
					editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
					setRightDrawable(editText, eyeGray);
				}
				// Puts the cursor at the end of the text after the switch.
				editText.setSelection(editText.length());
				return true;
			}
		});
	}

	private static void setRightDrawable(EditText editText, Drawable right) {
		Drawable[] ds = editText.getCompoundDrawables();
		// Keeps the existing left, top and bottom drawables and replaces only the right one.
		editText.setCompoundDrawablesWithIntrinsicBounds(ds[0], ds[1], right, ds[3]);
	}
}
