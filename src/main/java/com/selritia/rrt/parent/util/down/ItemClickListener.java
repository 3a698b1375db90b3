/*
 * Decides what happens when a plugin menu item is chosen: launch the installed app, or get its APK
 * and start the installer. doEvent asks the PackageManager whether the package is installed at or
 * above the menu's versionCode. If it is, startActivity posts a component intent to a main-thread
 * handler; one package and appId pair first fetches a caller and then a token through two chained
 * SystemService requests. Otherwise installApk prompts the user, and installByAssets copies a
 * bundled APK from assets/apk into private files and opens it. When the copy fails, it falls back
 * to DownLoadService with the menu's URL. The isExist and hasNewVersion fields carry the version
 * check's outcome into installApk, so the check must run first.
 */
package com.selritia.rrt.parent.util.down;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.selritia.common.util.http.FastJsonUtil;
import com.selritia.rrt.parent.R;
import com.selritia.rrt.parent.dataservice.SystemService;
import com.selritia.rrt.parent.model.ModelBase;
import com.selritia.rrt.parent.model.user.UserData;
import com.selritia.rrt.parent.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

public class ItemClickListener
{
  private Activity activity;
  private Intent intent;
  /**
   * True after a check finds the package installed but older. It is set false when the package is
   * missing or the lookup fails, and is not reset when the installed version is current.
   */
  private boolean isExist = false;
  /**
   * Handler codes: what_start launches the Intent carried in msg.obj, and end finishes the
   * activity.
   */
  private final int what_start = 999;
  private final int end = 1000;
  private boolean hasNewVersion = false;

  public ItemClickListener(Activity activity)
  {
    this.activity = activity;
  }

  public void doEvent(Menu menu)
  {
    // True only when the package is installed with a versionCode at least menu.versionCode.
    if (isHavePackageInfo(menu.compPkg, menu.versionCode))
    {
      startActivity(menu);
    } else
    {
      installApk(menu);
    }
  }

  private boolean isHavePackageInfo(String packName, int versionCode)
  {
    // Local result, separate from the field of the same name; it becomes true only for a current
    // installed version.
    boolean isExist = false;
    try
    {
      PackageManager pm = activity.getPackageManager();
      // getPackageInfo throws for a package that is not installed, so the catch below covers that
      // case.
      PackageInfo packageInfo = pm.getPackageInfo(packName,
          PackageManager.GET_ACTIVITIES
              | PackageManager.GET_RECEIVERS);
      if (packageInfo != null)
      {
        Log.i("AAA", "当前版本:" + packageInfo.versionCode + "   最新版本:" + versionCode);

        // For example, installed 3 against menu 5 returns false but sets both fields, so
        // installApk offers an update.
        if (packageInfo.versionCode < versionCode)
        {
          this.isExist = true;
          hasNewVersion = true;
        } else
        {
          isExist = true;
        }

      } else
      {
        this.isExist = false;
      }
    } catch (Exception e)
    {
      Log.e(ItemClickListener.class.getSimpleName(), e.getMessage(), e);
      this.isExist = false;
    }
    return isExist;
  }

  private void startActivity(final Menu menu)
  {
    // The dialog is dismissed by the handler on launch, or by the failure paths in startLW.
    Util.showLoadProgressDialog(activity, true);
    String compPkg = menu.compPkg;
    String compCLS = menu.compCLS;
    Log.i("AAA", "compPkg:" + compPkg + "  compCLS:" + compCLS);
    // This pair takes the token route, and the activity is finished 800 ms later whether or not
    // the requests have completed.
    if (compPkg.equals("cn.mellerex.rrt") && menu.appId == 737)
    {
      startLW(menu);
      handler.sendEmptyMessageDelayed(end, 800);
    } else
    {
      Intent intent = new Intent();
      intent.setComponent(new ComponentName(compPkg, compCLS));
      // Posted through the handler so activity.startActivity runs on the main thread; a missing
      // component is only logged there.
      handler.sendMessage(handler.obtainMessage(what_start, intent));
    }
  }

  private void startLW(final Menu menu)
  {
    HashMap<String, Object> params = new HashMap<String, Object>();
    // The first request must return a non-empty caller before the token request is sent with the
    // stored parent account and password.
    SystemService.beginCaller(params, new AsyncHttpResponseHandler()
    {
      @Override
      public void onSuccess(String arg0)
      {
        Log.i("AAA", "arg0:" + arg0);
        ModelBase modelBase = FastJsonUtil.parseObject(arg0, ModelBase.class);
        if (TextUtils.isEmpty(modelBase.getCaller()))
        {
          Util.showToast(activity, "获取Caller失败,请重试");
          Util.dismissProgressDialog();
        } else
        {
          HashMap<String, Object> params = new HashMap<String, Object>();
          params.put("Account", UserData.ParentsAccount);
          params.put("Password", UserData.ParentsPwd);
          SystemService.beginYXToken(params, new AsyncHttpResponseHandler()
          {
            @Override
            public void onSuccess(String arg0)
            {
              Log.i("AAA", "arg0:" + arg0);
              ModelBase modelBase = FastJsonUtil.parseObject(arg0,
                  ModelBase.class);
              if (TextUtils.isEmpty(modelBase.getToken()))
              {
                Util.showToast(activity, R.string.network_abnormal);
                Util.dismissProgressDialog();
              } else
              {
                try
                {
                  Intent intent = new Intent();
                  // appId 737 adds a category and a group id extra; other ids get only the token.
                  switch (menu.appId)
                  {
                  case 737:
                    intent.addCategory("app_center");
                    intent.putExtra("app_group_id", "19");
                    break;

                  default:
                    break;
                  }

                  intent.putExtra("token", modelBase.getToken());
                  intent.setComponent(new ComponentName(menu.compPkg,
                      menu.compCLS));
                  handler.sendMessage(handler.obtainMessage(what_start, intent));
                } catch (Exception e)
                {
                  Util.showToast(activity, "未知错误无法打开应用，请重新安装");
                  Util.dismissProgressDialog();
                }
              }
            }

            @Override
            public void onFailure(Throwable arg0)
            {
              Log.i("AAA", "arg0:" + arg0);
              Util.showToast(activity, "网络不给力,请重试");
              Util.dismissProgressDialog();
            }
          });
        }
      }

      @Override
      public void onFailure(Throwable arg0)
      {
        super.onFailure(arg0);
        Log.i("AAA", "arg0:" + arg0);
        Util.showToast(activity, "网络不给力,请重试");
        Util.dismissProgressDialog();
      }
    });
  }

  /**
   * 下载应用
   */
  private void installApk(final Menu menu)
  {
    // A package that is not installed needs a confirming dialog before the copy starts.
    if (!isExist)
    {
      Util.showDialogInstall(activity, "需要安装插件才能使用", "下载提示:",
          new Runnable()
          {
            public void run()
            {
              Util.showToast(activity, "正在下载,请稍等");
              installByAssets(menu);
            }
          }, null);
    } else
    {
      if (hasNewVersion)
      {
        // The update dialog is offered only when DownLoadService has no download in flight for
        // this appId; otherwise only a toast appears.
        if (!DownLoadService.serviceSet.contains(menu.appId))
        {
          Util.showDialogUpData(activity, "该插件有新的版本,是否更新", "更新提示:",
              new Runnable()
              {
                public void run()
                {
                  Util.showToast(activity, "正在下载,请稍等");
                  installByAssets(menu);
                }
              }, null);
        } else
        {
          Util.showToast(activity, "正在下载,请稍等");
        }
      } else
      {
        Util.showToast(activity, "正在下载,请稍等");
        installByAssets(menu);
      }
    }
  }

  /**
   * 启动应用及关闭当前页面的消息处理
   */
  private Handler handler = new Handler()
  {
    @Override
    public void handleMessage(Message msg)
    {
      if (msg.what == what_start)
      {
        try
        {
          // Dismissed before launching, so the dialog is also cleared when startActivity throws.
          Util.dismissProgressDialog();
          Intent intent = (Intent) msg.obj;
          activity.startActivity(intent);
        } catch (Exception e)
        {
          Log.e("ItemClickListener", e.getMessage(), e);
        }
      }
      if (msg.what == end)
      {
        // Closes the current screen after the token-route launch.
        activity.finish();
      }
    }
  };

  /**
   * Copies on a new thread because of file I/O; the fallback is posted back to the UI thread.
   */
  private void installByAssets(final Menu menu)
  {
    new Thread(new Runnable() {
      public void run()
      {
        try
        {
          final AssetManager assets = activity.getAssets();
          String[] list = assets.list("apk");
          // Opening the target creates or empties the file before the asset is searched, so a
          // missing asset leaves an empty file behind.
          FileOutputStream out = activity.openFileOutput(menu.appName,
              Context.MODE_WORLD_READABLE);
          InputStream in;
          int len;
          byte[] buff = new byte[1024];
          boolean isExist = false;
          for (String name : list)
          {
            Log.i("name", name);
            // The asset name must equal menu.appName exactly, including any extension.
            if (name.equals(menu.appName))
            {
              isExist = true;
              in = assets.open("apk/" + name);
              while ((len = in.read(buff)) != -1)
              {
                out.write(buff, 0, len);
              }
              out.flush();
              in.close();
              break;
            }
          }
          out.close();
          if (!isExist)
          {
            // Goes to the catch block, which starts the network download instead.
            throw new Exception("文件不存在");
          }

          // 打开文件
          Intent intent = new Intent();
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.setAction(android.content.Intent.ACTION_VIEW);
          // The same path that openFileOutput wrote to.
          File f = new File(activity.getFilesDir().getPath() + "/"
              + menu.appName);
          String mimeType = "application/vnd.android.package-archive";
          intent.setDataAndType(Uri.fromFile(f), mimeType);
          activity.startActivity(intent);
        } catch (Exception e)
        {
          e.printStackTrace();
          Util.runOnUiThread(new Runnable() {
            public void run()
            {
              installByUrl(menu);
            }
          });
        }
      }
    }).start();
  }

  /**
   * The extra keys match those read in DownLoadService.onStartCommand, and appId becomes both the
   * duplicate check key and the notification id.
   */
  private void installByUrl(Menu menu)
  {
    Intent service = new Intent(activity, DownLoadService.class);
    service.putExtra("appName", menu.appName);
    service.putExtra("downLoadUrl", menu.downloadUrl);
    service.putExtra("serviceId", menu.appId);
    activity.startService(service);
  }

  /**
   * Data for one plugin entry: compPkg and compCLS name the component to launch, and versionCode
   * is the minimum accepted installed version.
   */
  public static class Menu
  {
    public int appId;
    public String appName;
    public String compPkg;
    public String compCLS;
    public String downloadUrl;
    public int versionCode;
  }
}
