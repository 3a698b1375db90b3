/*
 * Loads remote images into ImageViews through one lazily built Volley ImageLoader whose memory
 * cache is the ImageCache singleton. A weak map remembers each view's pending request so that a
 * reused view first cancels its old load. The class also picks file-type icons by suffix and
 * decodes local image files with optional downsampling. It saves bitmaps into the image cache
 * directory under a name derived from the URL, and Utils.getFileName rebuilds the same path for
 * later reads.
 */
package cn.mellerex.jiaofu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import cn.mellerex.jiaofu.R;
import cn.mellerex.jiaofu.common.LConsts;
import cn.mellerex.jiaofu.net.RequestManager;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 图片加载与保存
 */
public class ImageUtils {
	public static final String TAG = "ImageUtils";

	/**
	 * Created on the first load and then shared by every later load.
	 */
	private static ImageLoader imageLoader;
	/** 每个 ImageView 尚未完成的加载；列表复用同一个 ImageView 时取消上一次的加载，完成后移除 */
	private static final Map<ImageView, ImageLoader.ImageContainer> loading = new WeakHashMap<ImageView, ImageLoader.ImageContainer>();

	/**
	 * Lookups and stores go through ImageCache.getInstance(), so this loader shares its memory
	 * cache with any other user of that singleton.
	 */
	private static ImageLoader getImageLoader(Context context) {
		if (imageLoader == null) {
			imageLoader = new ImageLoader(RequestManager.getRequestQueue(context), new ImageLoader.ImageCache() {

				@Override
				public Bitmap getBitmap(String url) {
					return ImageCache.getInstance().get(url);
				}

				@Override
				public void putBitmap(String url, Bitmap bitmap) {
					ImageCache.getInstance().put(url, bitmap);
				}
			});
		}
		return imageLoader;
	}

	/**
	 * 异步加载网络图片，加载中或失败时显示默认图片
	 */
	public static void display(Context context, String url, ImageView imageView) {
		load(context, url, imageView, R.drawable.pic_default);
	}

	/**
	 * 异步加载用户头像，加载中或失败时显示默认头像
	 */
	public static void displayUserIcon(Context context, String url, ImageView imageView) {
		load(context, url, imageView, R.drawable.default_avatar);
	}

	private static void load(Context context, String url, final ImageView imageView, int defaultResId) {
		// The old request is cancelled before anything else so its late response cannot overwrite
		// the image for the new URL.
		ImageLoader.ImageContainer last = loading.remove(imageView);
		if (last != null) {
			last.cancelRequest();
		}
		// A null or empty URL shows the default image at once and starts no request.
		if (Utils.isEmpty(url)) {
			imageView.setImageResource(defaultResId);
			return;
		}
		// Volley's stock listener shows the default image while the request is pending and again
		// on error; the wrapper below adds only the bookkeeping.
		final ImageLoader.ImageListener show = ImageLoader.getImageListener(imageView, defaultResId, defaultResId);
		ImageLoader.ImageContainer container = getImageLoader(context).get(url, new ImageLoader.ImageListener() {

			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				show.onResponse(response, isImmediate);
				// On a cache miss Volley first calls back immediately with a null bitmap, so the
				// entry is removed only once a real bitmap arrives.
				if (response.getBitmap() != null) {
					loading.remove(imageView);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				show.onErrorResponse(error);
				loading.remove(imageView);
			}
		});
		// 缓存中已有的图片已同步显示，不必记录
		if (container.getBitmap() == null) {
			loading.put(imageView, container);
		}
	}

	/**
	 * 按文件后缀显示文件类型图标；没有后缀时取播放地址的扩展名
	 */
	public static void setFileTypeSign(ImageView imageView, String fileSuffix, String playFileUrl) {
		String suffix = fileSuffix;
		if (Utils.isEmpty(suffix) && !Utils.isEmpty(playFileUrl)) {
			// Takes the text after the last dot, e.g. ".../a.MP4" gives "MP4", which is lowercased
			// below; a URL with no dot yields the whole URL and so the unknown icon.
			suffix = playFileUrl.substring(playFileUrl.lastIndexOf(".") + 1);
		}
		// A null suffix (no suffix and no URL) becomes "" and falls through to the unknown icon.
		suffix = suffix == null ? "" : suffix.toLowerCase();
		int resId;
		if ("doc".equals(suffix) || "docx".equals(suffix)) {
			resId = R.drawable.doc;
		} else if ("pdf".equals(suffix)) {
			resId = R.drawable.pdf;
		} else if ("ppt".equals(suffix) || "pptx".equals(suffix)) {
			resId = R.drawable.ppt;
		} else if ("xls".equals(suffix) || "xlsx".equals(suffix)) {
			resId = R.drawable.xls;
		} else if ("txt".equals(suffix)) {
			resId = R.drawable.txt;
		} else if ("mp3".equals(suffix)) {
			resId = R.drawable.mp3;
		} else if ("mp4".equals(suffix)) {
			resId = R.drawable.mp4;
		} else if ("jpg".equals(suffix) || "jpeg".equals(suffix)) {
			resId = R.drawable.jpg;
		} else if ("png".equals(suffix)) {
			resId = R.drawable.png;
		} else if ("gif".equals(suffix)) {
			resId = R.drawable.gif1;
		} else {
			resId = R.drawable.unknow;
		}
		imageView.setImageResource(resId);
	}

	/**
	 * 读取SD卡上的图片，按宽高缩小；宽或高为0时不缩小
	 */
	public static Bitmap getBitmapByPath(String path, BitmapFactory.Options options, int width, int height)
			throws FileNotFoundException {
		// A missing file throws FileNotFoundException to the caller; once the stream is open it is
		// closed in finally, and an error while closing is ignored.
		FileInputStream in = new FileInputStream(path);
		try {
			if (options == null) {
				options = new BitmapFactory.Options();
			}
			options.inSampleSize = 1;
			// Sampling only happens when the options already hold bounds, as returned by
			// getOptions; fresh options have outWidth 0 and decode at full size. E.g. a 4000x3000
			// image with target 800x600 gives max(5, 5) = 5.
			if (width > 0 && height > 0 && options.outWidth > 0 && options.outHeight > 0) {
				int sample = Math.max(options.outWidth / width, options.outHeight / height);
				if (sample > 1) {
					options.inSampleSize = sample;
				}
			}
			// Turned off in case the options came from getOptions, which sets it, so that pixels
			// are decoded this time.
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 只读出图片宽高的选项
	 */
	public static BitmapFactory.Options getOptions(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decoding with inJustDecodeBounds fills outWidth/outHeight without loading pixels; pass
		// the result to getBitmapByPath to get a scaled decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		return options;
	}

	/**
	 * 以 PNG 保存到图片缓存目录，文件名由 url 得出
	 */
	public static boolean savePngToSd(Bitmap bitmap, String url) {
		return save(bitmap, url, Bitmap.CompressFormat.PNG);
	}

	/**
	 * 以 JPEG 保存到图片缓存目录，文件名由 url 得出
	 */
	public static boolean saveBmpToSd(Bitmap bitmap, String url) {
		return save(bitmap, url, Bitmap.CompressFormat.JPEG);
	}

	private static boolean save(Bitmap bitmap, String url, Bitmap.CompressFormat format) {
		// A null bitmap or an empty URL saves nothing and reports false.
		if (bitmap == null || Utils.isEmpty(url)) {
			return false;
		}
		String fileName = convertUrlToFileName(url);
		// The directory does not depend on the file name, so every saved image lands in the same
		// folder.
		File dir = new File(getDirectory(fileName));
		if (!dir.exists()) {
			// If the folders cannot be created, opening the stream below fails with an
			// IOException, which is caught, so the call returns false.
			dir.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(dir, fileName));
			// Quality 100 is the best JPEG quality; PNG is lossless and ignores it.
			return bitmap.compress(format, 100, out);
		} catch (IOException e) {
			LogUtil.Log(TAG, "保存图片失败 " + e);
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * url 对应的缓存文件名：url 的散列值加上最后一段（非字母数字的字符换成下划线）
	 */
	public static String convertUrlToFileName(String url) {
		// e.g. ".../p/a b.jpg" gives the last segment "a_b.jpg", prefixed with the hex hash of the
		// full URL so equal last segments from different URLs get different names.
		String last = url.substring(url.lastIndexOf("/") + 1).replaceAll("[^A-Za-z0-9._-]", "_");
		return Integer.toHexString(url.hashCode()) + "_" + last;
	}

	/**
	 * 图片缓存目录（结尾没有“/”）
	 */
	public static String getDirectory(String fileName) {
		String path = LConsts.IMAGE_CACHE_PATH;
		// Drops one trailing slash so callers can append "/" + name.
		return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
	}
}
