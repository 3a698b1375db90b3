/*
 * Registers a parent and child account pair. The screen collects both mobile numbers, both
 * passwords, both SMS codes and a grade, checks them locally, then sends signed requests.
 * getValidateCode posts one phone number to ask for an SMS code and, on success, starts the
 * matching two-minute countdown that disables that code button. registerNewUser encrypts both
 * passwords, signs the fields with an MD5 hash and, on success, hands the child number to
 * ChangeSchoolActivity. The supply-result receiver is registered in onResume and unregistered in
 * onPause, so those two calls must stay paired.
 */
package com.selritia.rrt.parent.activity.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import cn.mellerex.jiaofu.rrt.change.ChangeSchoolActivity;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.selritia.common.java.SecurityUtil;
import com.selritia.common.util.http.FastJsonUtil;
import com.selritia.common.util.http.HttpClientUtil;
import com.selritia.rrt.parent.R;
import com.selritia.rrt.parent.activity.ActivityBase;
import com.selritia.rrt.parent.config.AppConfig;
import com.selritia.rrt.parent.model.system.RegisterReponse;
import com.selritia.rrt.parent.util.Util;
import com.selritia.rrt.parent.util.Util3DES;
import com.selritia.rrt.parent.widget.ActionBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.map.HashedMap;

/**
 * 注册页面
 *
 */
public class RegisterActivity extends ActivityBase {
    /**
     * Holds the form widgets that initUI looks up once; every handler reads input through this
     * single instance instead of calling findViewById again.
     */
    protected static class ViewHodler {
        // parent's mobile
        public EditText et_parentphone;
        public EditText et_childphone;
        public EditText et_childpwd;
        public EditText edit_validate;

        // validate code
        public EditText edit_validate_child,edit_validate_parent;
        // passsword
        public EditText  et_parentpwd;

        public Button btn_validate_child,btn_validate_parent,btn_register;
        public Spinner sp_grade;

    }

    ViewHodler holder = new ViewHodler();
    // 格式化时间
    SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

    /**
     * Action string shared by the receiver's check and the filter in registerSupplyReceiver; both
     * must use this value for the broadcast to arrive.
     */
    private final String supplyAction = "supply.info.result";

    /**
     * Finishes this screen when a supply-info result arrives while the screen is resumed. The
     * result extra defaults to 0 when absent; the values 0, 1 and 2 each show the same toast and
     * finish, and any other value is ignored.
     */
    BroadcastReceiver broadcastSupplyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(supplyAction)){
                Bundle b = intent.getExtras();
                int result = b.getInt("result", 0);
                switch(result){
                    case 0:
                        Util.showToast(activity, "注册成功,开始登陆吧");
                        finish();
                        break;
                    case 1:
                        Util.showToast(activity, "注册成功,开始登陆吧");
                        finish();
                        break;
                    case 2:
                        Util.showToast(activity, "注册成功,开始登陆吧");
                        finish();
                        break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.system_register_page);
        // activity must be set before initUI runs, because initUI passes it to the Util helpers.
        activity = this;
        // Both timers run 120000 ms (2 × 60000) with one tick per second; they are built here
        // because getValidateCode starts them when a code request succeeds.
        countChild = new TimeCountChild(2 * 60000, 1000);
        countParent = new TimeCountParent(2 * 60000, 1000);

        initUI();
    }

    @Override
    protected void initUI() {
        super.initUI();
        holder.et_parentphone = (EditText) findViewById(R.id.register_et_parentphone);
        holder.et_childphone = (EditText) findViewById(R.id.register_et_childphone);
        holder.et_childpwd = (EditText) findViewById(R.id.register_et_childpwd);
        holder.edit_validate_child = (EditText) findViewById(R.id.edit_validate_child);
        holder.btn_validate_child = (Button) findViewById(R.id.btn_validate_child);
        holder.edit_validate_parent = (EditText) findViewById(R.id.edit_validate_parent);
        holder.btn_validate_parent = (Button) findViewById(R.id.btn_validate_parent);
        holder.et_parentpwd = (EditText) findViewById(R.id.register_et_parentpwd);
        holder.sp_grade = (Spinner) findViewById(R.id.register_sp_grade);
        holder.btn_register = (Button) findViewById(R.id.btn_register);

        // This activity is the click listener for all three buttons; onClick dispatches on the
        // view id.
        holder.btn_register.setOnClickListener(this);
        holder.btn_validate_child.setOnClickListener(this);
        holder.btn_validate_parent.setOnClickListener(this);

        Util.addEyeToEditText(activity, holder.et_childpwd);
        Util.addEyeToEditText(activity, holder.et_parentpwd);

        Util.setInputTypeToEditText(InputType.TYPE_CLASS_NUMBER,holder.et_childpwd);
        Util.setInputTypeToEditText(InputType.TYPE_CLASS_NUMBER,holder.et_parentpwd);
    }

    @Override
    public void initActionBar() {
        actionBar = new ActionBar(activity, true);
        actionBar.setCenterView(actionBar.getTextView("注册"));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                // 注册新用户
                registerNewUser();
                break;
            case R.id.btn_validate_child:
                // 获取学生验证码
                getChildValidateCode();
                break;
            case R.id.btn_validate_parent:
                // 获取家长验证码
                getparentValidateCode();
                break;
        }
    }

    /**
     * Rejects the child number unless Util.matchesPhoneNumber returns 3 and the trimmed text is
     * exactly 11 characters, then requests a code with type 1 so the child countdown starts on
     * success.
     */
    private void getChildValidateCode() {
        // 获取验证码-学生手机

        String childPhone = holder.et_childphone.getText().toString().trim();

        if(Util.matchesPhoneNumber(childPhone)!=3){
            Util.showToast(activity, "目前只支持电信号码注册");
            return;
        }

        if (childPhone.length() != 11) {
            Util.showToast(activity, "请正确输入孩子手机号");
            return;
        }

        getValidateCode(childPhone, 1);
    }

    /**
     * Unlike the child path, the parent number is only checked for an 11-character length before a
     * code is requested with type 2.
     */
    private void getparentValidateCode() {
        // 获取验证码
        String parentPhone = holder.et_parentphone.getText().toString().trim();
        if (parentPhone.length() != 11) {
            Util.showToast(activity, "请输入正确的家长手机号");
            return;
        }

        getValidateCode(parentPhone, 2);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: both phones
     * non-empty, child number accepted by matchesPhoneNumber, child password, child code
     * non-empty, parent password, phones different, parent code non-empty. The SMS codes are only
     * checked for presence here.
     */
    private void registerNewUser() {
        // 注册
        String parentPhone = holder.et_parentphone.getText().toString().trim();
        String childPhone = holder.et_childphone.getText().toString().trim();
        String validate_child = holder.edit_validate_child.getText().toString().trim();
        String validate_parent = holder.edit_validate_parent.getText().toString().trim();
        String parentPwd = holder.et_parentpwd.getText().toString().trim();
        String childPwd = holder.et_childpwd.getText().toString().trim();

        if (!TextUtils.isEmpty(parentPhone) && !TextUtils.isEmpty(childPhone)) {
            // 判断学生账号的类型
            if(Util.matchesPhoneNumber(childPhone)!=3){
                Util.showToast(activity, "目前只支持电信号码注册");
                return;
            }

            // 密码6为数字和字母的组合
            if (!matcher(childPwd)){
                Util.showToast(activity,"学生手机密码:请输入至少六位的字母和数字的组合");
                return;
            }else{

                if(TextUtils.isEmpty(validate_child)){
                    Util.showToast(activity, "请先获取学生手机验证码");
                    return;
                }
            }

            // 判断家长密码
            if (!matcher(parentPwd)){
                Util.showToast(activity,"家长手机密码:请输入至少六位的字母和数字的组合");
                return;
            }else{
                // 判断家长账号是否一致
                if(!parentPhone.equals(childPhone)){   //判断手机号是否和注册的手机号相同
                    // 验证家长验证码
                    if(TextUtils.isEmpty(validate_parent)){
                        Util.showToast(activity, "请先获取家长手机验证码");
                        return;
                    }

                }else{
                    // Identical numbers are rejected only after the parent password passes, so a
                    // bad password is reported first.
                    Util.showToast(activity,"家长和孩子的手机号不能相同");
                    return;
                }
            }

            // The timestamp is 14 digits in yyyyMMddHHmmss form; Locale.US keeps it in ASCII
            // digits so the hash input does not depend on the device locale.
            String timestamp = fmt.format(new Date());
            // Spinner positions are zero-based, so position 0 becomes grade "1"; with no selection
            // getSelectedItemPosition returns -1 and the grade becomes "0".
            int gradeId = holder.sp_grade.getSelectedItemPosition()+1;
            String gradeIdStr = String.valueOf(gradeId);

            // 加密后的密码
            String parentDESPwd = null;
            String childDESPwd = null;
            // If either encryption throws, the stack trace is printed and that value stays null,
            // which the string concatenation below turns into the text "null".
            try {
                parentDESPwd = Util3DES.getStringEncodeDesCBC(parentPwd);
                childDESPwd = Util3DES.getStringEncodeDesCBC(childPwd);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The hash covers the timestamp, app code, both phones, both encrypted passwords,
            // grade and app key in exactly this order. The SMS codes are sent but not hashed, and
            // the key itself is never put in the map, so reordering or changing any field changes
            // the signature.
            String hashcode = SecurityUtil.getMD5(timestamp
                    + AppConfig.GREEN_NET_REGISTER_APP_CODE + parentPhone
                    + parentDESPwd + childPhone + childDESPwd + gradeIdStr
                    + AppConfig.GREEN_NET_REGISTER_APP_KEY);

            // Locale.US keeps the uppercasing of the hex digest independent of the device locale.
            hashcode = hashcode.toUpperCase(Locale.US);
            HashedMap<String, String> map = new HashedMap<>();
            map.put("timestamp", timestamp);
            map.put("app_code", AppConfig.GREEN_NET_REGISTER_APP_CODE);
            map.put("parent_mobile", parentPhone);
            map.put("child_mobile", childPhone);
            map.put("child_sms_code", validate_child);
            map.put("parent_sms_code", validate_parent);
            map.put("hashcode", hashcode);
            map.put("parent_password", parentDESPwd);
            map.put("child_password", childDESPwd);
            map.put("child_grade", gradeIdStr);
            // 请求网络
            final RequestParams params = new RequestParams(map);

            Log.i("AAA", "timestamp:" + timestamp);
            Log.i("AAA", "app_code:" + AppConfig.GREEN_NET_REGISTER_APP_CODE);
            Log.i("AAA", "parent_mobile:" + parentPhone);
            Log.i("AAA", "child_mobile:" + childPhone);
            Log.i("AAA", "child_grade:" + gradeIdStr);
            this.openProgressDialog();
            // Registration is sent with get, while code requests use post; the progress dialog
            // opened above is closed first thing in onSuccess.
            HttpClientUtil.get(AppConfig.GREEN_NET_REGISTER_URL, params, new ResponseHandler() {

                @Override
                public void onSuccess(final String arg0) {
                    closeProgressDialog();
                    Log.i("AAA", "arg0:" + arg0);

                    RegisterReponse registerReponse =
                            FastJsonUtil.parseObject(arg0,
                                    new TypeReference<RegisterReponse>(){});
                    // Only a ret_code of exactly "10000" counts as success; any other value shows
                    // ret_msg, or a generic failure text when ret_msg is empty.
                    if(registerReponse.ret_code.equals("10000")){

                        // 获取补充信息
                        Intent in = new Intent(activity, ChangeSchoolActivity.class);
                        in.addCategory("supply_info");
                        in.putExtra("account", childPhone);
                        startActivity(in);
                        finish();

                    }else{
                        if(!TextUtils.isEmpty(registerReponse.ret_msg)){
                            Util.showToast(activity, registerReponse.ret_msg);
                        }else{
                            Util.showToast(activity, "注册失败");
                        }
                    }
                }
            });
        } else {
            Util.showToast(activity, "家长或孩子的手机号码不能为空");
            return;
        }
    }

    /**
     * The hash is the MD5 of the timestamp, app code, phone and app key, and only the first three
     * plus the hash are sent. type chooses which countdown starts on success: 1 for the child
     * button, 2 for the parent button, and any other value starts none.
     */
    private void getValidateCode(String strPhone, final int type) {

        String timestamp = fmt.format(new Date());
        String hashcode = SecurityUtil
                .getMD5(timestamp + AppConfig.GREEN_NET_REGISTER_APP_CODE
                        + strPhone + AppConfig.GREEN_NET_REGISTER_APP_KEY);
        HashedMap<String, String> map = new HashedMap<>();
        map.put("timestamp", timestamp);
        map.put("app_code", AppConfig.GREEN_NET_REGISTER_APP_CODE);
        map.put("mobile_num", strPhone);
        map.put("hashcode", hashcode);

        // 请求网络
        final RequestParams params = new RequestParams(map);
        // 请求获取验证码
        this.openProgressDialog();
        HttpClientUtil.post(AppConfig.GREEN_NET_GET_CODE_URL, params, new ResponseHandler() {

            @Override
            public void onSuccess(final String arg0) {
                closeProgressDialog();
                Log.i("AAA", "arg0:" + arg0);

                RegisterReponse registerReponse =
                        FastJsonUtil.parseObject(arg0,
                                new TypeReference<RegisterReponse>(){});
                if(registerReponse.ret_code.equals("10000")){
                    Util.showToast(activity, "获取验证码成功\n请注意查收");
                    if(type == 1){
                        countChild.start();
                    }else if(type == 2){
                        countParent.start();
                    }
                }else{
                    if(!TextUtils.isEmpty(registerReponse.ret_msg)){
                        Util.showToast(activity, registerReponse.ret_msg);
                    }else{
                        Util.showToast(activity, "获取验证码失败\n请稍候重试");
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered on each resume and unregistered on each pause, which keeps
        // the pair balanced. Registering only once in onCreate would make a second onPause
        // unregister a receiver that is no longer registered, and that throws.
        registerSupplyReceiver();
        registerTimeCountReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(broadcastSupplyReceiver);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops pending ticks from updating the buttons of a
        // destroyed screen; cancel also works on a timer that was never started.
        countChild.cancel();
        countParent.cancel();
        super.onDestroy();
    }

    public void registerSupplyReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(supplyAction);
        registerReceiver(broadcastSupplyReceiver, intentFilter);
    }

    /**
     * 家长获取验证码倒计时
     *
     */
    class TimeCountParent extends CountDownTimer {
        // 参数依次为总时长,和计时的时间间隔
        public TimeCountParent(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发

            // 重新获取验证码
            holder.btn_validate_parent.setText("获取家长手机验证码");
            holder.btn_validate_parent.setEnabled(true);


        }

        @Override
        public void onTick(long millisUntilFinished){// 计时过程显示

            // millisUntilFinished is cut to whole seconds, so 119500 ms shows 119. The button is
            // disabled on every tick until onFinish restores its label and enables it again.
            holder.btn_validate_parent.setText(millisUntilFinished / 1000 + "秒后重新获取");
            holder.btn_validate_parent.setEnabled(false);

        }
    }

    /**
     * 获取验证码的倒计时
     */
    TimeCountChild countChild;
    TimeCountParent countParent;
    /**
     * Action name used only by the filter built in registerTimeCountReceiver.
     */
    private final String TimeCountDown = "register.time.count";

    /**
     * 学生获取验证码倒计时
     *
     */
    class TimeCountChild extends CountDownTimer {
        // 参数依次为总时长,和计时的时间间隔
        public TimeCountChild(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发

            // 重新获取验证码
            holder.btn_validate_child.setText("获取孩子手机验证码");
            holder.btn_validate_child.setEnabled(true);

        }

        @Override
        public void onTick(long millisUntilFinished){// 计时过程显示

            // Same countdown as the parent timer but driving the child code button, so the two
            // buttons count down independently.
            holder.btn_validate_child.setText(millisUntilFinished / 1000 + "秒后重新获取");
            holder.btn_validate_child.setEnabled(false);

        }
    }

    /**
     * 构造倒计时广播的过滤器，未注册接收器
     */
    public void registerTimeCountReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TimeCountDown);

    }

    /**
     * 校验密码：至少六位，且不能只由数字或只由字母组成
     * @param str 要校验的密码
     * @return 符合要求返回true
     */
    private boolean matcher(String str){
        // Matches strings made only of digits or only of letters. "123456" and "abcdef" match and
        // return false. "abc123" fails the pattern and, being 6 long, returns true. "ab1" returns
        // false by length, and "" fails the pattern but returns false because 0 < 6. Characters
        // outside both classes, as in "abc_12", also pass.
        Pattern p = Pattern.compile("^([0-9]+|[a-zA-Z]+)$");
        Matcher m = p.matcher(str);

        if(m.matches()){
            return false;
        }else{
            if (str.length() >= 6) {
                return true;
            } else {
                return false;
            }
        }
    }

}
