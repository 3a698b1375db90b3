/*
 * Keeps one process-wide AppApplication object, created lazily by getInstance(Context), that holds
 * the application context, the preferences helper and the image cache. The constructor stores the
 * application context and then runs onCreate, which publishes the instance in mApp and the context
 * in the static applicationContext field. getInstance() with no argument returns null until
 * getInstance(Context) has run once, and BaseActivity.onCreate makes that call.
 */
package cn.mellerex.jiaofu.base;

import android.content.Context;
import android.util.Log;

import cn.mellerex.jiaofu.util.ImageCache;
import cn.mellerex.jiaofu.util.SharedPreferencesUtil;

/**
 * 应用主程序类
 */
public class AppApplication{
	public static AppApplication mApp;
	public static Context applicationContext;
	public ImageCache mImageCache;
	
	public static int count = 0;
	public static String TAG = "AppApplication";
	/** 当前登陆用户绰号 */
	public static String currentUserNick = "";
	private Context context;
	
	public boolean isNeedUpdate = true;// 是否需要更新
	public boolean isRunning = false; // 程序是否在执行
	public boolean isScreen = true;//true为竖列显示
	public boolean isWifi=false;//是否使用wifi联网
	public boolean isRenrentongGd=true; // 人人通广电
	
	public SharedPreferencesUtil spu;
	public static int dip;
	public static float density;
	public static int screenWidth;
	public static int screenHeight;
	private AppApplication(Context context){
		// Keeps the application context rather than the given one, so the long-lived singleton
		// does not hold on to an Activity.
		this.context=context.getApplicationContext();
		onCreate();
		mApp=this;
	}
	public void onCreate() {
		mApp = this;
		applicationContext = context;
		spu=SharedPreferencesUtil.getInstance(context);
		new ImageCache();
		mImageCache = ImageCache.getInstance();

	}


	public static AppApplication getInstance(){
		return mApp;
	}
	/**
	 * Get or create single instance of {@code AppApplication}
	 * 
	 * @param context
	 *            the context
	 * @return AppApplication
	 */
	public static AppApplication getInstance(Context context) {
		// The Context is only used on the first call; later calls return the existing instance
		// whatever context they pass.
		if (mApp == null)
			return (mApp = new AppApplication(context));
		else
			return mApp;

	}
	

	public void onLowMemory() {
		Log.i(AppApplication.class.getName(), "AppApplication  onError  onLowMemory");
	}

	public void onTerminate() {
		Log.i(AppApplication.class.getName(), "AppApplication  onError  onTerminate");
	}
	public Context getApplicationContext(){
		return this.context;
	}
	public ImageCache getImageCache() {
		return mImageCache;
	}
}
