/*
 * Takes launch intents from other entry points and turns the caller's token into a handoff to
 * another app. An intent with category "app_center" and a token stores the token and maps its
 * group id to a companion app. If that app is installed, the token is posted to get a request id
 * and the app is started with it; otherwise a download dialog appears. An intent with category
 * "weixin" and a token fetches the user profile, then the class groups, then a request id, and
 * sends a session broadcast to the im.yixin package. Each network reply comes back as a message on
 * the shared handler, which dismisses the progress dialog and dispatches on msg.what; the fields
 * RequestType, request_id, weibans and curClickUser carry state from each request to the handler
 * case that reads it.
 */
package cn.mellerex.jiaofu.ui.extend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.mellerex.jiaofu.R;
import cn.mellerex.jiaofu.base.BaseActivity;
import cn.mellerex.jiaofu.bean.App;
import cn.mellerex.jiaofu.bean.GroupDto;
import cn.mellerex.jiaofu.bean.UserDto;
import cn.mellerex.jiaofu.net.DataLoad;
import cn.mellerex.jiaofu.util.AppUtil;
import cn.mellerex.jiaofu.util.LogUtil;
import cn.mellerex.jiaofu.util.SharedPreferencesUtil;
import cn.mellerex.jiaofu.util.Utils;
import cn.mellerex.jiaofu.widget.dialog.IListDialogListener;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Set;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title:ExtendActivity </p>
 * <p>Description:接受其他app打开请求 </p>
 */
public class ExtendActivity extends BaseActivity implements IListDialogListener {
    /**
     * Profile endpoint posted to by loadUserDetail with the stored token; its JSON reply is
     * expected to carry ret_code and a wb_user object.
     */
    public static final String GET_USER_DETAIL = "http://203.0.113.10/eip-platform-openapi-server/rest/weibo/private/personal/info";
    public static final String TAG = "ExtendActivity";
    /**
     * Handler codes for the profile request: success chains into loadWeibans, and failure shows a
     * toast and finishes 1.5 s later through message 99.
     */
    public static final int GET_USER_SUCCESS = 1000;
    public static final int GET_USER_FAIL = 1001;
    public static final int GET_USER_NULL = 1002;  //登录后返回的token没有易信账号

    /**
     * Posted 800 ms after openYixin in the MSG_GET_REQUEST_ID_YIXIN case; the handler then sends
     * the P2P or team session broadcast using the stored request_id.
     */
    public static final int GO_TO_P2P = 4766;//跳转单聊
    public static final int GO_TO_TEAM = 4767;//跳转跟多人聊天

    /**
     * Result codes of getRequestId(int): success reads "result" as the request id and launches the
     * app chosen by RequestType, and failure toasts and finishes.
     */
    public static final int MSG_GET_REQUEST_ID = 7010;
    public static final int MSG_GET_REQUEST_ID_FAIL = 7011;

    /**
     * Result codes of the no-argument getRequestId, used by the class-group flow rather than the
     * app-center flow.
     */
    public static final int MSG_GET_REQUEST_ID_YIXIN = 7110; //验证易信
    public static final int MSG_GET_REQUEST_ID_FAIL_YIXIN = 7111;
    /**
     * Passed to showListDialog and checked in onListItemSelected, so only a selection from the
     * class chooser is acted on.
     */
    private static final int REQUEST_CODE_CHOOSE_CLASS = 6543;
    /**
     * Written by getRequestId(int) before its request and read when MSG_GET_REQUEST_ID arrives;
     * only 2, 21 and 7 lead to a launch.
     */
    private int RequestType;//2绿网亲子端   21绿网孩子端   7真题馍馍
    String weibanId;
    private Set<String> cas;
    /**
     * Compared with "chat_person" in MSG_GET_REQUEST_ID_YIXIN: an equal value picks a P2P session,
     * and any other value, null included, picks a team session.
     */
    String action;//单聊 chat_person
    /**
     * Holds the "result" string of the latest request-id reply; both flows write it, and the
     * delayed GO_TO_P2P / GO_TO_TEAM cases read it from here rather than from the message.
     */
    String request_id;
    /**
     * Only wx_id is ever set on it, and that value is the chosen group's session_id, which the
     * session broadcasts send as the peer or team id.
     */
    UserDto curClickUser;
    /**
     * Replaced by json2Weibans in MSG_LOAD_WEIBAN; the list dialog's item positions index into
     * this list, so it must not change between showing the chooser and handling the selection.
     */
    private ArrayList<GroupDto> weibans = new ArrayList<GroupDto>();
    private GroupDto curWeiban;

    /**
     * Handler codes for loadWeibans, which posts through DataLoad.
     */
    private static final int MSG_LOAD_WEIBAN = 7000;//获取班级群
    private static final int MSG_LOAD_WEIBAN_FAIL = 7001;//获取班级群失败


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extend);

        // Must be set before either branch below, because every request reads the token back from
        // these preferences.
        spu = SharedPreferencesUtil.getInstance(this);
        // getCategories returns null for an intent with no categories, hence the null checks on
        // both branches.
        cas = this.getIntent().getCategories();

        String token = getIntent().getStringExtra("token");

        // Both branches need a non-empty token; with no matching category or an empty token,
        // neither branch runs and the activity stays open showing only its layout.
        if (cas != null && cas.contains("app_center") && !Utils.isEmpty(token)) {
            //从应用中心过来

            System.out.println("跳 app_center 获取token不为空");
            // Saved first so that getRequestId(int) can read it back from preferences when it
            // builds its request.
            spu.setString("token", token);

            String groupId = getIntent().getStringExtra("app_group_id");  //应用组ID  绿网上网  19
            System.out.println("--groupId--" + groupId);
            if (!Utils.isEmpty(groupId)) {
                // Each known group id checks for its own package. For example, "19" with its app
                // installed calls getRequestId(2), "2101" calls getRequestId(21) and "2102" calls
                // getRequestId(7); a missing app instead gets an App record for the download
                // dialog.
                if ("19".equals(groupId)) {
                    //绿网
                    //判断是否已经安装该应用,若没有安装跳转到应用下载页面

                    if (AppUtil.checkIsInstall(this, "com.lanveno.tylw.parent")) {
                        getRequestId(2);//绿网亲子端
                    } else {
                        App app = new App();
                        app.appId = groupId;
                        app.appName = "绿色上网";
                        app.downloadUrl = "http://files.example/eip-platform-file-server/repo/apkfile/rrt/gdrrt_txtw_parent.apk";
                        AppUtil.showDownDialogandQuit(this, app, true);
                    }
                } else if ("2101".equals(groupId)) {
                    //绿网孩子端
                    if (AppUtil.checkIsInstall(this, "com.appwoo.txtw.activity")) {
                        LogUtil.Log(TAG, "已安装孩子端");
                        getRequestId(21);
                    } else {
                        LogUtil.Log(TAG, "没有安装孩子端");
                        App app = new App();
                        app.appId = groupId;
                        app.appName = "绿色上网";
                        app.downloadUrl = "http://files.example/eip-platform-file-server/repo/apkfile/rrt/gdrrt_txtw_child.apk";
                        AppUtil.showDownDialogandQuit(this, app, true);
                    }
                } else if ("2102".equals(groupId)) {
                    //真题馍馍
                    if (AppUtil.checkIsInstall(this, "com.mainbo.uplus")) {
                        LogUtil.Log(TAG, "已安装真题馍馍");
                        getRequestId(7);

                    } else {
                        App app = new App();
                        app.appId = groupId;
                        app.appName = "真题馍馍";
                        app.downloadUrl = "http://partner-app.example/p_yxt/partner.apk";
                        AppUtil.showDownDialogandQuit(this, app, true);
                    }
                } else {
                    //未定义
                    showToast("参数不正确");
                    // An unrecognised group id, like a missing one below, ends the activity right
                    // after the toast.
                    finish();
                }

            } else {
                showToast("参数不正确");
                finish();
            }

        } else if (cas != null && cas.contains("weixin") && !Utils.isEmpty(token)) {
            //从微信公众号过来
            System.out.println("跳 weixin 获取token不为空");
            // Clears the current class id and the contacts-ready flag before the reload;
            // current_class_id stays empty until MSG_LOAD_WEIBAN stores the first group's id.
            spu.setString("current_class_id", "");
            spu.setBoolean("is_contacts_ready", false);

            // The handler dismisses this dialog at the start of every message it handles.
            showProgressDialog("正在验证");
            loadUserDetail();  //刷新用户信息

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取到request_id    验证用户登录接口获得
     */
    private void getRequestId(int type) {
        // Stored before the request so the MSG_GET_REQUEST_ID case knows which app to launch; a
        // second call before the reply would overwrite it.
        this.RequestType = type;
        showProgressDialog("正在验证账号,请稍候...");
        AjaxParams paramList = new AjaxParams();
        paramList.put("token", spu.getString("token", ""));
        // DataLoad reports to the handler with one of the two codes; the success case casts
        // msg.obj to JSONObject and reads its "result" field.
        DataLoad.postData(this, handler, MSG_GET_REQUEST_ID, MSG_GET_REQUEST_ID_FAIL, paramList, "http://203.0.113.10/eip-platform-openapi-server/rest/user/get_request");
    }

    /**
     * Posts with FinalHttp directly and parses the reply itself. A ret_code of -201 or -202 goes
     * to the relogin path. Otherwise the wb_user fields are copied into preferences: an empty
     * login_yx_user_code opens the messaging app at once, while a present one sends
     * GET_USER_SUCCESS only if nick_name is non-empty.
     */
    public void loadUserDetail() {


        FinalHttp fh = new FinalHttp();
        // Timeout in milliseconds, so 40 s.
        fh.configTimeout(40000);

        AjaxParams paramList = new AjaxParams();
        paramList.put("token", spu.getString("token", ""));
        LogUtil.Log(TAG, "loadUserDetail");
        LogUtil.Log("loadUserDetail 请求地址=", GET_USER_DETAIL);
        fh.post(GET_USER_DETAIL, paramList, new AjaxCallBack<Object>() {

            // 请求失败调用
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // The handler toasts and then finishes the activity 1.5 s later.
                handler.sendEmptyMessage(GET_USER_FAIL);
                LogUtil.Log(TAG, "loginByToken onFailure:" + strMsg);
            }

            // 请求成功调用
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                try {

                    // A body that is not a JSON object throws JSONException, which the catch below
                    // turns into GET_USER_FAIL.
                    JSONObject json = new JSONObject(t.toString());
                    //token过期，重新登录
                    if (checkTokenAvailable(json)) {
                        // Reached only when checkTokenAvailable returns true; on false it has
                        // already queued TOKEN_VERIFY_FAIL, and this callback sends nothing more.
                        JSONObject userObj = json.optJSONObject("wb_user");

                        spu.setString("username", userObj.optString("nick_name"));
                        spu.setString("user_id", userObj.optString("user_id"));
                        spu.setString("user_pic", userObj.optString("photograph_url"));
                        // optInt gives 0 when user_type is missing or not numeric.
                        spu.setInt("identifier", userObj.optInt("user_type"));

                        LogUtil.Log(TAG, "对接易信");

                        String wx_id = userObj.optString("login_yx_user_code");  //易信id
                        // Read back as the sender's id in both session broadcasts.
                        spu.setString("my_wx_id", wx_id);
                        spu.setString("my_wx_pass", userObj.optString("login_yx_user_pw"));

                        LogUtil.Log(TAG, "刷新用户数据 =" + userObj.optInt("user_type"));
                        // An empty code skips the class-group lookup, and no handler message is
                        // sent on this path.
                        if (Utils.isEmpty(wx_id)) {
                            //没有易信账号，直接跳易信
                            showToast("没有易信班级群，直接启动易信");
                            openYixin();

                        } else {

                            int yx_validate = userObj.optInt("yx_validate", 1);
                            // For example, a reply with a code but nick_name "" still stores the
                            // code, yet ends in GET_USER_FAIL.
                            if (!Utils.isEmpty(userObj.optString("nick_name"))) {
                                Message msg = new Message();
                                msg.what = GET_USER_SUCCESS;
                                handler.sendMessage(msg);
                            } else {
                                handler.sendEmptyMessage(GET_USER_FAIL);
                            }
                        }
                    }
                } catch (JSONException e) {
                    StringWriter sw = new StringWriter();
                    e.printStackTrace(new PrintWriter(sw, true));
                    // The stack trace goes to standard output before the failure message is sent.
                    System.out.println("ExtendActivity" + "GET_USER_FAIL报错:" + sw.toString());
                    handler.sendEmptyMessage(GET_USER_FAIL);
                }
            }
        });
    }

    /**
     * Built with the no-argument constructor during field initialisation, so it runs on the main
     * thread's looper. Every message, including the delayed 99, GO_TO_P2P and GO_TO_TEAM, first
     * dismisses the progress dialog.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgressDialog();
            JSONObject obj;
            switch (msg.what) {

                //token失效，重新登录
                case TOKEN_VERIFY_FAIL:
                    // Queued by checkTokenAvailable when ret_code is -201 or -202.
                    showReloginDialog();
                    break;
                case GET_USER_FAIL:
                    LogUtil.Log(TAG, "刷新用户数据失败");
                    showToast("验证失败，将返回人人通");
                    // Code 99 is this handler's own delayed finish; here it runs 1.5 s after the
                    // toast.
                    handler.sendEmptyMessageDelayed(99, 1500);
                    break;
                case GET_USER_SUCCESS:  //获取用户信息成功
                    LogUtil.Log(TAG, "刷新用户数据成功");
                    // The class list request's reply returns as MSG_LOAD_WEIBAN or
                    // MSG_LOAD_WEIBAN_FAIL.
                    loadWeibans();
                    break;
                case GET_USER_NULL:
                    //登录后返回的token没有易信账号
                    LogUtil.Log(TAG, "没有开通易信");

                    // Only logs; the activity stays open.
                    break;
                case 99:
                    finish();
                    break;

                case MSG_LOAD_WEIBAN:
                    try {
                        JSONObject result = (JSONObject) msg.obj;
                        // The first group becomes current and its id is stored; goToMain then
                        // decides by list size. An empty list or any parse exception opens the
                        // messaging app and finishes instead.
                        weibans = json2Weibans(result.toString());
                        if (!Utils.listIsNullOrEmpty(weibans)) {
                            curWeiban = weibans.get(0);
                            weibanId = curWeiban.getId();
                            spu.setString("current_class_id", curWeiban.getId());
                            LogUtil.Log(TAG, "weibans=" + weibans.size());
                            goToMain();
                        } else {
                            showToast("没有班级群，直接启动易信");
                            openYixin();
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("没有易信班级群，直接启动易信");
                        openYixin();
                        finish();
                    }


                    break;
                case MSG_LOAD_WEIBAN_FAIL:
                    dismissProgressDialog();
                    showToast("初始化信息失败");
                    handler.sendEmptyMessageDelayed(99, 1500);
                    break;

                case MSG_GET_REQUEST_ID:


                    obj = (JSONObject) msg.obj;
                    // An empty "result" means no usable request id, so the activity finishes
                    // without launching anything.
                    request_id = obj.optString("result");

                    if (Utils.isEmpty(request_id)) {
                        showToast("验证异常,请重试!");
                        finish();
                        break;
                    }

                    try {
                        // Each known type builds an intent with a fixed custom action, restricted
                        // to one package, with REQUEST_FROM and REQUEST_ID extras, then finishes.
                        // For any other type the case falls through with neither a launch nor a
                        // finish.
                        if (RequestType == 2) {  //绿网上网亲子端

                            // With setPackage, only that package's activities can match; if none
                            // matches, startActivity throws, and the catch below toasts and
                            // finishes.
                            Intent intentxiao = new Intent("com.appwoo.txtw.activity.strong");
                            intentxiao.setPackage("com.lanveno.tylw.parent");
                            intentxiao.putExtra("REQUEST_FROM", "GZRRT");  //REQUEST_FROM 来源为当前来源广州人人通
                            intentxiao.putExtra("REQUEST_ID", request_id); //REQUEST_ID 从openapi获取的request_id
                            ExtendActivity.this.startActivity(intentxiao);
                            finish();

                        } else if (RequestType == 21) {  //绿网孩子端


                            LogUtil.Log(TAG, "启动绿网孩子端" + "REQUEST_ID=" + request_id);

                            Intent intentxiao1 = new Intent("com.appwoo.txtw.activity.strong");
                            intentxiao1.setPackage("com.appwoo.txtw.activity");

                            intentxiao1.putExtra("REQUEST_FROM", "GZRRT");  //REQUEST_FROM 来源为当前来源广州人人通
                            intentxiao1.putExtra("REQUEST_ID", request_id); //REQUEST_ID 从openapi获取的request_id
                            ExtendActivity.this.startActivity(intentxiao1);
                            finish();

                        } else if (RequestType == 7) {  // 真题馍馍

                            //FROM 来源YXT 固定不变
                            //REQUEST_ID #第一步获取的request_id
                            Intent intent = new Intent("com.mainbo.uplus.sso.yxt");
                            intent.setPackage("com.mainbo.uplus");
                            // This target gets the REQUEST_FROM value "YXT", while the other two
                            // get "GZRRT".
                            intent.putExtra("REQUEST_FROM", "YXT");
                            intent.putExtra("REQUEST_ID", request_id);
                            ExtendActivity.this.startActivity(intent);
                            finish();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        StringWriter sw = new StringWriter();
                        e.printStackTrace(new PrintWriter(sw, true));
                        System.out.println("报错:" + sw.toString());
                        showToast("启动应用异常");
                        finish();
                    }


                    break;
                case MSG_GET_REQUEST_ID_FAIL:

                    showToast("验证异常,请重试!");
                    finish();

                    break;


                case MSG_GET_REQUEST_ID_YIXIN://获取token成功  易信用户验证
                    try {
                        JSONObject portalResult = (JSONObject) msg.obj;
                        // Kept in the field because the delayed GO_TO_ messages carry no payload.
                        request_id = portalResult.optString("result");

                        // openYixin finishes the activity when the app is installed, but the
                        // delayed message is still delivered from the main looper's queue, so the
                        // broadcast is sent after the finish.
                        if ("chat_person".equals(action)) {
                            openYixin();
                            handler.sendEmptyMessageDelayed(GO_TO_P2P, 800);
                        } else {
                            //群 或者公告
                            openYixin();
                            handler.sendEmptyMessageDelayed(GO_TO_TEAM, 800);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("验证失败");
                        // Gives the toast 500 ms before code 99 finishes the activity.
                        handler.sendEmptyMessageDelayed(99, 500);
                    }

                    break;
                case MSG_GET_REQUEST_ID_FAIL_YIXIN:

                    showToast("验证失败");
                    handler.sendEmptyMessageDelayed(99, 500);
                    break;

                case GO_TO_P2P:
                    // Both session cases pass the field set in the MSG_GET_REQUEST_ID_YIXIN case.
                    openYixinP2P(request_id);
                    break;

                case GO_TO_TEAM:
                    openYixinGroup(request_id);
                    break;

            }
        }

        ;
    };

    /**
     * Returns false and queues TOKEN_VERIFY_FAIL only for ret_code "-201" or "-202"; anything else
     * returns true. For example, {"ret_code":"0"} returns true, and so does a reply without
     * ret_code, because optString then gives "".
     */
    public boolean checkTokenAvailable(JSONObject json) {
        //TOKEN失效或不存在
        String ret_code = json.optString("ret_code");
        if ("-201".equals(ret_code) || "-202".equals(ret_code)) {
            Message msg = new Message();
            msg.what = TOKEN_VERIFY_FAIL;
            handler.sendMessage(msg);
            return false;
        }

        return true;
    }

    /**
     * 打开易信
     */
    private void openYixin() {
        // If the app is missing, checkInstallyixin shows its install dialog and returns false, and
        // with isFinish true either button finishes this activity.
        if (checkInstallyixin(this, true)) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // An explicit component, so the launch goes straight to that activity instead of
            // through intent resolution.
            final ComponentName componentName = new ComponentName("im.yixin", "im.yixin.activity.WelcomeActivity");
            intent.setComponent(componentName);
            startActivity(intent);
            finish();
        }

    }

    /**
     * 判断 手机是否安装 易信
     */
    public static boolean checkInstallyixin(final Activity context, final boolean isFinish) {
        // Uses getPackageInfo as the install test: NameNotFoundException leaves pInfo null, which
        // shows the install prompt and returns false, and any found package returns true. The two
        // buttons finish the given activity only when isFinish is true.
        boolean hasInstalled = false;
        PackageInfo pInfo = null;
        try {
            // Asks for the activity and receiver lists; only the activities array is read below.
            pInfo = context.getPackageManager().getPackageInfo("im.yixin", PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS);
            if (pInfo != null && pInfo.activities != null) {
                ActivityInfo[] activities = pInfo.activities;
                String entryName = null;
                System.out.println("入口activity=" + activities[0].name);
                if (!Utils.isEmpty(activities[0].name)) {
                    entryName = activities[0].name;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            pInfo = null;
            e.printStackTrace();
        }
        if (pInfo == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("需要安装易信客户端，是否前往安装?");

            builder.setTitle("安装提示");

            // Confirm opens the download address with ACTION_VIEW, which the system hands to
            // whatever app handles that URI.
            builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    String yixinUrl = "http://yixin.dl.126.net/update/installer/yixin.apk";
                    LogUtil.Log("下载易信地址=", yixinUrl);

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri contentUrl = Uri.parse(yixinUrl);
                    intent.setData(contentUrl);
                    context.startActivity(intent);

                    dialog.dismiss();
                    if (isFinish) {
                        context.finish();
                    }
                }

            });

            builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (isFinish) {
                        context.finish();
                    }
                }
            });

            builder.create().show();
        } else {
            hasInstalled = true;
        }

        return hasInstalled;
    }


    /**
     * 打开易信 单聊
     */
    private void openYixinP2P(String request_id) {
        // With no selected group, no broadcast is sent, and code 99 finishes the activity after
        // 500 ms.
        if (curClickUser == null) {
            handler.sendEmptyMessageDelayed(99, 500);
        } else {


            Intent intent = new Intent();
            // Sent as a broadcast restricted to the im.yixin package. The extras carry a fixed app
            // id, the sender id from my_wx_id, the peer id from curClickUser and the request id as
            // the token.
            intent.setAction("im.yixin.intent.action.launcher.SESSION_P2P");
            intent.setPackage("im.yixin");
            intent.putExtra("im.yixin.permission.YIXIN_BROADCAST", "im.yixin.permission.YIXIN_BROADCAST");
            final String my_mobile = spu.getString("my_wx_id");
            intent.putExtra("im.yixin.intent.extra.launcher.YIXIN_APPID", "7");//appId
            intent.putExtra("im.yixin.intent.extra.launcher.YIXIN_MOBILE", my_mobile);//当前用户
            intent.putExtra("im.yixin.intent.extra.launcher.YIXIN_SESSION_MOBILE", curClickUser.wx_id);//要聊天的人
            intent.putExtra("im.yixin.intent.extra.launcher.YIXIN_TOKEN", request_id);//需要应用服务器获得
            sendBroadcast(intent);
            LogUtil.Log(TAG, "启动易信action=im.yixin.intent.action.launcher.SESSION_P2P mobile="
                    + my_mobile + " other=" + curClickUser.wx_id + "request_id=" + request_id);
            finish();
        }
    }

    /**
     * 打开易信群
     */
    private void openYixinGroup(String request_id) {
        // Team counterpart of openYixinP2P. It reads curClickUser.wx_id, which goToMain or
        // onListItemSelected set from a group's session_id, as the team id.
        Intent intent = new Intent();
        intent.setAction("im.yixin.intent.action.launcher.SESSION_TEAM");
        intent.setPackage("im.yixin");
        intent.putExtra("im.yixin.intent.extra.launcher.YIXIN_APPID", "7");//appId
        intent.putExtra("im.yixin.intent.extra.launcher.YIXIN_MOBILE", spu.getString("my_wx_id"));//当前用户
        intent.putExtra("im.yixin.intent.extra.launcher.YIXIN_SESSION_TEAM_ID", curClickUser.wx_id);//要聊天的群
        intent.putExtra("im.yixin.permission.YIXIN_BROADCAST", "im.yixin.permission.YIXIN_BROADCAST");
        intent.putExtra("im.yixin.intent.extra.launcher.YIXIN_TOKEN", request_id);//用token换取request_id
        sendBroadcast(intent);
        LogUtil.Log(TAG, "启动易信action=im.yixin.intent.action.launcher.SESSION_TEAM teamId="
                + curClickUser.wx_id + " request_id=" + request_id);
        finish();
    }


    /**
     * 去主界面对接群
     */
    private void goToMain() {
        LogUtil.Log(TAG, "goToMain");
        // Every branch runs only if the messaging app is installed; otherwise its install dialog
        // finishes the activity.
        if (checkInstallyixin(this, true)) {
            // One group is used directly, and more than one opens a chooser. With none, an
            // existing curClickUser still requests an id; otherwise the app is simply opened and
            // the activity finishes.
            if (!Utils.listIsNullOrEmpty(weibans) && weibans.size() == 1) {
                //班级群只有一个,直接对接上
                LogUtil.Log(TAG, "goToMain 1");
                curClickUser = new UserDto();
                curClickUser.wx_id = weibans.get(0).session_id;
                getRequestId();

            } else if (!Utils.listIsNullOrEmpty(weibans) && weibans.size() > 1) {
                LogUtil.Log(TAG, "goToMain  2 ");
                //班级群超过一个,选择后对接
                String[] items = new String[weibans.size()];
                for (int i = 0; i < items.length; i++) {
                    GroupDto group = weibans.get(i);
                    // Names keep the list's order, so the chooser position passed to
                    // onListItemSelected indexes the same group. For example, with three groups,
                    // item 2 is weibans.get(2).
                    items[i] = group.name;
                }

                showListDialog("选择班级群", items, REQUEST_CODE_CHOOSE_CLASS);
            } else {

                if (curClickUser != null) {
                    getRequestId();
                } else {
                    openYixin();
                    finish();
                }
            }
        }
    }

    /**
     * 加载用户的班级群, 结果交给 MSG_LOAD_WEIBAN / MSG_LOAD_WEIBAN_FAIL
     */
    private void loadWeibans() {
        // Sends only the stored token; the reply is parsed by json2Weibans in the MSG_LOAD_WEIBAN
        // case.
        AjaxParams paramList = new AjaxParams();
        paramList.put("token", spu.getString("token", ""));
        DataLoad.postData(this, handler, MSG_LOAD_WEIBAN, MSG_LOAD_WEIBAN_FAIL, paramList, "http://203.0.113.10/eip-platform-openapi-server/rest/yxt/class/list");
    }

    /**
     * 获取班级群
     *
     * @return
     * @throws Exception
     */
    public static ArrayList<GroupDto> json2Weibans(String jsonString) throws Exception {
        // Turns each result_list entry into a type-1 GroupDto whose session_id is taken from
        // yx_tid. Missing string fields become "" and a missing member count becomes 0 through the
        // opt defaults. An empty array gives an empty list, while a reply without result_list
        // leaves jsonList null and the loop throws; the MSG_LOAD_WEIBAN case catches that and
        // opens the messaging app.
        ArrayList<GroupDto> weiboGroups = new ArrayList<GroupDto>();             //用户组列表
        JSONObject json = new JSONObject(jsonString);
        JSONArray jsonList = json.optJSONArray("result_list");

        for (int i = 0; i < jsonList.length(); i++) {
            JSONObject jsonWeiboGroup = jsonList.optJSONObject(i);         //微博群对象
            GroupDto weiboGroup = new GroupDto();                            //微博群对象
            weiboGroup.setType(1);
            weiboGroup.setId(jsonWeiboGroup.optString("id"));
            weiboGroup.session_id = jsonWeiboGroup.optString("yx_tid");//易信群id
            weiboGroup.setName(jsonWeiboGroup.optString("class_name"));    //名称
            weiboGroup.setMemberCount(jsonWeiboGroup.optInt("class_member_num"));//群组成员数量
            weiboGroup.setNotice(jsonWeiboGroup.optString("wb_class_notice"));//群公告
            weiboGroup.setIntroduction(jsonWeiboGroup.optString("wb_class_introduction"));
            weiboGroup.setPic(jsonWeiboGroup.optString("wb_class_photo_url"));//班级封面头像
            weiboGroup.setSchool(jsonWeiboGroup.optString("school_name"));
            weiboGroups.add(weiboGroup);
        }

        return weiboGroups;
    }

    /**
     * 验证易信用户 获取request_id
     */
    private void getRequestId() {
        // Unlike getRequestId(int), this overload leaves RequestType untouched, posts to a
        // different endpoint and replies with the _YIXIN codes, so the reply takes the
        // session-broadcast path.
        showProgressDialog("正在验证易信账号请稍候");

        AjaxParams paramList = new AjaxParams();
        paramList.put("token", spu.getString("token", ""));

        DataLoad.postData(this, handler, MSG_GET_REQUEST_ID_YIXIN, MSG_GET_REQUEST_ID_FAIL_YIXIN, paramList,
                "http://203.0.113.10/eip-platform-openapi-server/rest/yx/index/get_request");
    }


    @Override
    public void onListItemSelected(int requestCode, String value, final int number) {
        // number is the chooser position and must be a valid index into weibans.
        if (requestCode == REQUEST_CODE_CHOOSE_CLASS) {

            LogUtil.Log(TAG, "onListItemSelected number=" + number);
            curClickUser = new UserDto();
            curClickUser.wx_id = weibans.get(number).session_id;
            getRequestId();
        }

    }
}
