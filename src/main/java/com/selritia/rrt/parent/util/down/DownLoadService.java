/*
 * Downloads an APK from a URL passed in a start intent, shows its progress in a custom
 * notification, and then opens the system installer on the finished file. onStartCommand checks
 * the extras and records the request id in the shared serviceSet, so the same id is not started
 * twice, and then launches one DownloadHelperAsyncTask per request. The task writes to external
 * storage when it is mounted with more than 8 MB free, and to the app's files directory otherwise.
 * It streams the body into a temporary file without the ".apk" suffix and renames the file once
 * the stream ends. The service stops itself after a task finishes and serviceSet is empty.
 */
package com.selritia.rrt.parent.util.down;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StatFs;
import android.util.Log;
import android.widget.RemoteViews;

import com.selritia.rrt.parent.R;
import com.selritia.rrt.parent.app.MyApplication;
import com.selritia.rrt.parent.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 应用软件更新的服务
 */
public class DownLoadService extends Service
{
  // log标签
  private static final String TAG = "AAA";
  /**
   * Ids of downloads in flight, shared by all tasks and read by ItemClickListener; they double as
   * notification ids. The set is synchronized because doInBackground removes ids on a worker
   * thread while the main thread reads and adds them.
   */
  public static Set<Integer> serviceSet = Collections.synchronizedSet(new HashSet<Integer>());
  /**
   * Formats a fraction as a percentage with one decimal, e.g. 0.4567 becomes "45.7%".
   */
  private DecimalFormat decFormat = new DecimalFormat("0.0%");
  /**
   * Evaluated when the service instance is created; it is a per-package folder under external
   * storage, ending in a separator so file names can be appended directly.
   */
  private String sdDir = Environment.getExternalStorageDirectory().getPath()
      + File.separator + MyApplication.getInstance().getPackageName()
      + File.separator;
  /**
   * Same folder that openFileOutput writes into in the fallback branch, so paths built from it
   * point at those files.
   */
  private String dataDir = MyApplication.getInstance().getFilesDir().getPath()
      + File.separator;

  @Override
  public int onStartCommand(Intent intent, int flags, int startId)
  {
    // A restarted service can be handed a null intent, and there is then nothing to download.
    if (null == intent)
    {
      Log.i(TAG, "Intent传递为null");
      return super.onStartCommand(intent, flags, startId);
    }
    // 获取传值
    String appName = intent.getStringExtra("appName");
    // 获取传值
    String downLoadUrl = intent.getStringExtra("downLoadUrl");
    // A request without an id gets Integer.MAX_VALUE, so all such requests share one slot and only
    // the first of them runs at a time.
    int serviceId = intent.getIntExtra("serviceId", Integer.MAX_VALUE);
    if (null == appName || null == downLoadUrl)
    {
      Util.showToast(this.getApplicationContext(), appName + " 下载失败");
      return super.onStartCommand(intent, flags, startId);
    }
    // An id already in flight is dropped, so a second tap does not start a second stream into the
    // same file.
    if ((serviceSet.size() != 0) && serviceSet.contains(serviceId))
    { // 排除重复下载的apk
      Log.i(TAG, "重复下载");
      return super.onStartCommand(intent, flags, startId);
    }
    // Added before the task starts, so a request arriving while this one is still preparing is
    // rejected.
    serviceSet.add(serviceId);
    // 如果名称包括.apk,则去除
    if (appName.contains(".apk"))
    {
      // Cuts from the last ".apk" onward, e.g. "demo.apk" becomes "demo". The task adds the suffix
      // back only to the final file name, so the temporary and finished files differ.
      appName = appName.substring(0, appName.lastIndexOf(".apk"));
    }
    // 创建一个异步任务，用于下载
    DownloadHelperAsyncTask downloadHelper = new DownloadHelperAsyncTask(
        appName, downLoadUrl, serviceId);
    // 执行下载操作
    downloadHelper.execute();
    return super.onStartCommand(intent, flags, startId);
  }

  /**
   * Cancels the notification of each in-flight id. This method neither removes the ids nor stops
   * the tasks. The toast appears only when at least one id is present.
   */
  public static void clearDownLoadNotice()
  {
    if (serviceSet.size() > 0)
    {
      Util.showToast(MyApplication.getInstance(), "取消所有的下载任务！");
    }
    NotificationManager updateNotificationManager = (NotificationManager) MyApplication
        .getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    for (Integer id : serviceSet)
    {
      updateNotificationManager.cancel(id);
    }
  }

  /**
   * When this is false, the task writes into the app's private files instead of external storage.
   */
  private boolean isExistSDCard()
  {
    // 如果外部存储可用
    return Environment.getExternalStorageState().equals(
        Environment.MEDIA_MOUNTED)
        && isSDCardUsable();
  }

  private boolean isSDCardUsable()
  {
    try
    {
      StatFs stats = new StatFs(Environment.getExternalStorageDirectory()
          .getPath());
      // The cast to long before multiplying keeps large volumes from overflowing int. The
      // threshold is 8 * 1024 * 1024 = 8388608 free bytes.
      return (long) stats.getBlockSize() * stats.getAvailableBlocks() > 8 * 1024 * 1024;
    } catch (Exception e)
    {
      Log.e(TAG, e.getMessage(), e);
      // Any failure while reading the stats counts as unusable storage.
      return false;
    }
  }

  private boolean makeDirs(String path)
  {
    File file = new File(path);
    // True when the directory already existed or was created.
    return (file.exists() || file.mkdirs());
  }

  @Override
  public IBinder onBind(Intent intent)
  {
    // Only started, never bound, so there is no binder to return.
    return null;
  }

  /**
   * One instance per download. onPreExecute opens the output and posts the notification on the
   * main thread. doInBackground streams and renames the file, onProgressUpdate refreshes the
   * notification, and onPostExecute installs the file and releases the id.
   */
  private class DownloadHelperAsyncTask extends
      AsyncTask<Integer, Integer, String>
  {
    /**
     * Opened in onPreExecute, then closed and set to null in the finally block of
     * downloadUpdateFile. If opening fails, it stays null.
     */
    public FileOutputStream fileOutputStream = null;
    private final int NManagerCANCEL = 1;
    private String appName;
    private String downLoadUrl;
    private String downloadPath;
    private String tempDownloadPath;
    /**
     * Content-Length of the response, which is -1 when the server does not send it. It serves both
     * as the progress bar maximum and as the size a reusable finished file must match.
     */
    private int appSize;
    private NotificationManager notificationManager = null;
    private Notification notification = null;
    private Intent updateIntent = null;
    private PendingIntent updatePendingIntent = null;
    private int notification_id;
    /**
     * Running byte count, published roughly once per second.
     */
    private int downloadSize = 0;
    private long currentSize = 0;
    private RemoteViews remoteViews;

    /**
     * Bound to the thread that builds the task, which is the main thread in onStartCommand, so
     * doInBackground can cancel the notification through it.
     */
    private Handler handler = new Handler()
    {
      @Override
      public void handleMessage(Message msg)
      {
        if (msg.what == NManagerCANCEL)
        {
          notificationManager.cancel(notification_id);
        }
      }
    };

    public DownloadHelperAsyncTask(String appName, String downLoadUrl,
        int serviceId)
    {
      this.appName = appName;
      this.downLoadUrl = downLoadUrl;
      this.notification_id = serviceId;
    }

    @Override
    protected void onPreExecute()
    {
      try
      {
        // Posted before the file is opened, so the notification appears even if opening throws and
        // is caught below.
        onPreNotification();
        // 创建插件目录
        if (isExistSDCard())
        {
          // A failed mkdirs is only logged; the FileOutputStream constructor then throws, and the
          // catch leaves fileOutputStream null.
          if (!makeDirs(sdDir))
          {
            Log.i(TAG, "创建目录异常");
          }
          File file = new File(sdDir, appName);
          Log.i(TAG, "file:" + file.getAbsolutePath());
          fileOutputStream = new FileOutputStream(file);
          // The temporary path lacks ".apk"; downloadUpdateFile renames this file to downloadPath
          // once the stream ends.
          tempDownloadPath = sdDir + appName;
          downloadPath = sdDir + appName + ".apk";
        } else
        {
          // World-readable mode so that another app, such as the package installer, can open the
          // file from private storage.
          fileOutputStream = MyApplication.getInstance().openFileOutput(appName,
              Context.MODE_WORLD_READABLE);
          tempDownloadPath = dataDir + appName;
          downloadPath = dataDir + appName + ".apk";
        }
        Log.i(TAG, "tempDownloadPath:" + tempDownloadPath);
        Log.i(TAG, "downloadPath:" + downloadPath);
      } catch (Exception e)
      {
        Log.e(TAG, e.getMessage(), e);
      }
    }

    @Override
    protected String doInBackground(Integer... params)
    {
      try
      {
        // Returns the finished file's length, or appSize when a matching file already exists; 0
        // means the rename did not happen.
        long downloadSize = downloadUpdateFile(downLoadUrl);
        if (downloadSize > 0)
        {
          // Removes the progress notification via the main thread and drops the id, so
          // onPostExecute skips its cancel branch.
          handler.sendEmptyMessage(NManagerCANCEL);
          serviceSet.remove(notification_id);
          // 返回文件下载路径
          return downloadPath;
        }
      } catch (Exception e)
      {
        // Any exception ends here with a null result, so no install is attempted.
        Util.showToast(getApplicationContext(), "由于网络异常,下载失败");
        Log.e(TAG, e.getMessage(), e);
      }
      return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values)
    {
      onUpdateNotification(values);
    }

    @Override
    protected void onPostExecute(String result)
    {
      // A null result means a failed or zero-length download.
      if (null != result)
      {
        installApk(result);
      }
      // 取消通知
      if (serviceSet.contains(notification_id))
      {
        notificationManager.cancel(notification_id);
        serviceSet.remove(notification_id);
      }
      // Stops the service only when no other task still holds an id.
      if (serviceSet.size() == 0)
      {
        DownLoadService.this.stopSelf();
        Log.i(TAG, "任务下载结束,则停止服务");
      }
    }

    /**
     * Builds a notification whose progress bar starts at 0 of 100, with an empty Intent as the
     * content intent. FLAG_AUTO_CANCEL removes the notification when it is tapped.
     */
    private void onPreNotification()
    {
      int iconId = R.drawable.notify_download_icon;
      notificationManager = (NotificationManager) DownLoadService.this
          .getSystemService(NOTIFICATION_SERVICE);
      notification = new Notification(iconId, "正在下载 ：",
          System.currentTimeMillis());
      remoteViews = new RemoteViews(DownLoadService.this.getPackageName(),
          R.layout.notify_download_layout);
      remoteViews.setImageViewResource(R.id.img_icon, iconId);
      remoteViews.setProgressBar(R.id.pbar, 100, 0, false);
      remoteViews.setTextViewText(R.id.txt_progress, "正在下载 ：" + " 进度：" + "0%");
      notification.flags |= Notification.FLAG_AUTO_CANCEL;
      notification.contentView = remoteViews;
      updatePendingIntent = PendingIntent.getActivity(DownLoadService.this, 0,
          new Intent(), 0);
      notification.contentIntent = updatePendingIntent;

      // 把Notification传递给NotificationManager
      notificationManager.notify(notification_id, notification);
    }

    private void onUpdateNotification(Integer... values)
    {
      // values[0] is the byte count so far. For example, 2097152 of 4194304 bytes gives "50.0%",
      // and the bar's maximum becomes appSize.
      int downloadSize = values[0];
      String noticeSms = decFormat.format((downloadSize * 1.0f / appSize));
      remoteViews.setProgressBar(R.id.pbar, appSize, downloadSize, false);
      remoteViews.setTextViewText(R.id.txt_progress, "正在下载 ：" + noticeSms);
      notification.contentView = remoteViews;
      if (values[0] == 100)
      {
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_SOUND; // 声音
        notificationManager.cancel(notification_id);
      }
      // 把Notification传递给NotificationManager
      notification.contentIntent = updatePendingIntent;
      notificationManager.notify(notification_id, notification);
    }

    private long downloadUpdateFile(String downloadUrl) throws Exception
    {
      HttpURLConnection httpConnection = null;
      InputStream inputStream = null;
      try
      {
        URL url = new URL(downloadUrl);
        httpConnection = (HttpURLConnection) url.openConnection();
        httpConnection.setRequestProperty("User-Agent", "PacificHttpClient");
        if (currentSize > 0)
        {
          httpConnection.setRequestProperty("RANGE", "bytes=" + currentSize
              + "-");
        }
        // 10 s to connect and 20 s between reads; both must be set before the header read below
        // opens the connection.
        httpConnection.setConnectTimeout(10000);
        httpConnection.setReadTimeout(20000);
        // Reading a header opens the connection, so request properties and timeouts must already
        // be in place.
        appSize = httpConnection.getContentLength();
        // A finished file of exactly appSize bytes in either directory is reused; its size is
        // returned without reading the body.
        if (isDownLoadBefore())
        { // 如果已经下载,则直接安装
          return appSize;
        }
        // Only 404 is rejected here; other error codes fail when getInputStream throws.
        if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND)
        {
          throw new Exception("fail!");
        }
        inputStream = httpConnection.getInputStream();
        byte[] buffer = new byte[4 * 1024];// 每次存取缓存的大小
        int readsize = 0;
        long beginTime = System.currentTimeMillis();
        while ((readsize = inputStream.read(buffer)) > 0)
        {
          fileOutputStream.write(buffer, 0, readsize);
          downloadSize += readsize;
          // Progress is published at most about once a second, to limit notification updates.
          if (System.currentTimeMillis() - beginTime > 1000)
          { // 控制更新进度的频率
            beginTime = System.currentTimeMillis();
            // 更新进度
            publishProgress(downloadSize);
          }
        }
      } catch (Exception e)
      {
        Log.e(TAG, e.getMessage(), e);
        Log.i(TAG, "下载出现异常 downloadUpdateFile()");
        // Rethrown so that doInBackground returns null.
        throw e;
      } finally
      {
        // Runs on both success and failure, so the stream is always closed and set to null before
        // the rename.
        if (httpConnection != null)
        {
          httpConnection.disconnect();
        }
        if (inputStream != null)
        {
          inputStream.close();
        }
        if (fileOutputStream != null)
        {
          fileOutputStream.flush();
          fileOutputStream.close();
          fileOutputStream = null;
        }
      }
      File tempFile = new File(tempDownloadPath);
      File newFile = new File(downloadPath);
      // Returns 0 to signal failure when the temporary file is missing or cannot be renamed.
      if (!tempFile.exists() || !tempFile.renameTo(newFile))
      {
        return 0;
      }
      // For example, a finished 3 MB file returns 3145728.
      return newFile.length();
    }

    /**
     * 打开下载好的apk进行安装
     * 
     * @param templPath
     */
    private void installApk(String templPath)
    {
      String toastText = "下载完成，开始安装！";
      Util.showToast(DownLoadService.this.getApplicationContext(), toastText);

      File updateFile = new File(templPath);
      Uri path = Uri.fromFile(updateFile);
      Intent installIntent = new Intent(Intent.ACTION_VIEW);
      // NEW_TASK is required because the activity is started from a Service context.
      installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      installIntent.setDataAndType(path,
          "application/vnd.android.package-archive");
      DownLoadService.this.startActivity(installIntent);
    }

    /**
     * Checks the external folder first, and only when it is usable, then the private folder. A
     * match needs a length exactly equal to appSize, so when appSize is -1 no file matches.
     */
    private boolean isDownLoadBefore()
    {
      if (isExistSDCard())
      {
        File templeFile = new File(sdDir + appName + ".apk");
        if (templeFile.isFile())
        {
          if (templeFile.length() == appSize)
          {
            downloadPath = templeFile.getPath();
            return true;
          }
        }
      }
      File templeFile = new File(dataDir + appName + ".apk");
      if (templeFile.isFile())
      {
        if (templeFile.length() == appSize)
        {
          downloadPath = templeFile.getPath();
          return true;
        }
      }
      return false;
    }
  }
}
