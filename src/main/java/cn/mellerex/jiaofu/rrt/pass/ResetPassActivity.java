/*
 * Resets a forgotten password using a phone number and a code sent to that phone. The get-code
 * button first asks the server which schools list the number. A non-empty answer starts a
 * 120-second lockout on the button and requests the code. The submit button validates the code,
 * the new password and the account, looks up the user id by account, and only then posts the reset
 * with the code in place of the old password. All replies arrive on one Handler that dismisses the
 * progress dialog and dispatches on the message code, while fields such as phone, code, newPass
 * and user_id carry values between these steps.
 */
package cn.mellerex.jiaofu.rrt.pass;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.mellerex.jiaofu.R;
import cn.mellerex.jiaofu.base.BaseActivity;
import cn.mellerex.jiaofu.net.DataLoad;
import cn.mellerex.jiaofu.rrt.change.School;
import cn.mellerex.jiaofu.rrt.help.DataHandle;
import cn.mellerex.jiaofu.util.LogUtil;
import cn.mellerex.jiaofu.util.Utils;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

/**
 * 
 * @function 找回密码
 * 
 */
public class ResetPassActivity extends BaseActivity {

	public static final String TAG = "ResetPassActivity";

	EditText vAccount;
	EditText vNewPass;
	EditText vCode;
	Button vChange;
	Button vGet;
	ImageView ivShowNew;
	String account;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_reset_pass);
		super.onCreate(savedInstanceState);
		initUI();
	}

	public void initUI() {
		vTitle.setText("重设密码");
		vAccount = (EditText) findViewById(R.id.et_account);
		vCode = (EditText) findViewById(R.id.et_code);
		vNewPass = (EditText) findViewById(R.id.et_password);
		vGet = (Button) findViewById(R.id.btn_get);
		vGet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// phone is kept so the GET_CODE_SUCCESS toast can name the number the code went
				// to.
				phone = vAccount.getText().toString();
				// Nothing is requested for an empty or non-mobile entry; a valid number goes to
				// the account check before any code is sent.
				if (!Utils.isEmpty(phone)&&Utils.isMobileNO(phone)) {
					loadUserSchool();
				} else {
					showToast("请输入正确手机号码");
				}
			}

			
		});
		vChange = (Button) findViewById(R.id.btn_register);
		vChange.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Validation order is code, then new password emptiness and format, then account;
				// only the first failure is shown.
				code = vCode.getText().toString();
				if (Utils.isEmpty(code)) {
					showToast("请输入验证码");
				} else {
					newPass = vNewPass.getText().toString();
					if (Utils.isEmpty(newPass)) {
						showToast("请输入新密码");
					} else if (!Utils.isPasswordAvailable(newPass)) {
						showToast("密码需包含字母、数字、特殊字符，任意两种组合，6到16位");
					} else {
						account = vAccount.getText().toString();
						if (Utils.isEmpty(account)) {
							showToast("请输入账号");
						} else {
							// The reset itself is sent from the handler once the account lookup
							// returns a user id.
							getUserId(account);
						}
					}
				}
			}
		});

		Utils.setInputTypeToEditText(2, vNewPass);
		Utils.addEyeToEditText(this, vNewPass);
	}

	String newPass;
	String code;
	/**
	 * The code parameter shadows the field of the same name, while user_id comes from the field
	 * set in IS_REGISTER_SUCCESS, so this must only run after that lookup.
	 */
	private void changePass(String code, String new_pass) {
		showProgressDialog();
		AjaxParams params = new AjaxParams();

		// 验证码作为 old_pass 提交
		// type: 0 重置密码（登录） 1 重置密码（验证码）
		params.put("user_id", user_id);
		params.put("old_pass", code);
		params.put("new_pass", new_pass);

		params.put("type", "1");
		// busi_type 4 matches the validation_type 4 used when the code was requested in getCode.
		params.put("busi_type", "4");
		String url = "http://203.0.113.10/eip-platform-openapi-server/rest/user/password/modify_password";
		DataLoad.loadData(this, handler, REGISTER_SUCCESS, REGISTER_FAIL, params, url);

	}


	private static final int GET_CODE_SUCCESS = 40;
	private static final int GET_CODE_FAIL = -40;

	private void resetCode() {
		// Starts a 120000 ms countdown ticking every 1000 ms and blocks the button before the
		// request, so repeated taps cannot ask for another code while it runs.
		time = new TimeCount(120000, 1000);
		time.start();
		vGet.setClickable(false);
		getCode();
	}
	private void getCode() {
		this.showProgressDialog("正在发送验证码");
		AjaxParams params = new AjaxParams();
		params.put("address", vAccount.getText().toString());

		// validation_type: 4 重置密码（验证码）
		params.put("validation_type", "4");
		String url = "http://203.0.113.10/eip-platform-openapi-server/rest/user/password/send_code";
		DataLoad.postData(this, handler, GET_CODE_SUCCESS, GET_CODE_FAIL, params, url);
	}

	private static final int IS_REGISTER_SUCCESS = 41;
	private static final int IS_REGISTER_FAIL = -41;

	private void getUserId(String account) {
		this.showProgressDialog("正在验证用户");
		AjaxParams params = new AjaxParams();
		params.put("account", account);

		params.put("bind_type", "0");
		String url = "http://203.0.113.10/eip-platform-openapi-server/rest/user/password/get_by_account";
		DataLoad.postData(this, handler, IS_REGISTER_SUCCESS, IS_REGISTER_FAIL, params, url);
	}

	private static final int REGISTER_SUCCESS = 39;
	private static final int REGISTER_FAIL = -39;
	private static final int HANDLE_SCHOOL = 2;
	private static final int HANDLE_SCHOOL_FAIL = -2;
	String user_id;
	/**
	 * Replies from all four requests land here, and each branch is chosen by the what codes passed
	 * to DataLoad.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			JSONObject result;
			dismissProgressDialog();
			switch (msg.what) {
			case HANDLE_SCHOOL_FAIL:
				dismissProgressDialog();
				showToast("分析帐号失败,请重试");
				break;
			case HANDLE_SCHOOL:
				dismissProgressDialog();
				result = (JSONObject) msg.obj;
				handleSchool(result);
				break;
			case REGISTER_SUCCESS:
				showToast("重设密码成功");
				finish();
				break;
			case REGISTER_FAIL:
				String ret_msg = (String) msg.obj;
				showToast("重设密码失败," + ret_msg);
				break;
			case GET_CODE_SUCCESS:
				if (msg.obj != null) {
					LogUtil.Log("GET_CODE_SUCCESS result=", msg.obj.toString());
				}
				showToast("验证码已发送到 " + phone + " 请查收并输入");
				break;
			case GET_CODE_FAIL:
				showToast("获取验证码失败");
				// A failed send cancels the countdown and re-enables the button at once so the
				// user can retry.
				resetTimer();
				break;
			case IS_REGISTER_SUCCESS:
				result = (JSONObject) msg.obj;
				// Any missing level (no result, no user object or an empty id) falls through to
				// the no-such-user toast; the inner break skips that toast once the reset is sent.
				if (result != null) {
					System.out.println("11111");
					JSONObject json = result.optJSONObject("user");
					if (json != null) {
						System.out.println("3333333");
						user_id = json.optString("id");
						if (!Utils.isEmpty(user_id)) {
							System.out.println("444444444");
							changePass(code, newPass);
							break;
						}
					}
				}
				showToast("没有这个用户");
				break;
			case IS_REGISTER_FAIL:
				showToast("验证用户失败");

				break;
			}
		}
	};

	/**
	 * Nulling time after cancel leaves onDestroy nothing to cancel later.
	 */
	private void resetTimer() {
		vGet.setText("重新获取");
		vGet.setClickable(true);
		if (time != null) {
			time.cancel();
			time = null;
		}
	}

	String phone;
	
	private TimeCount time;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks that would otherwise update vGet after the screen is
		// gone.
		if (time != null) {
			time.cancel();
		}
	}

	/**
	 * Drives the get-code button label during the lockout and restores the button when the time
	 * runs out.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			vGet.setText("重新获取");
			vGet.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			vGet.setClickable(false);
			// Integer division truncates, so 45300 ms remaining shows as 45秒.
			vGet.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	private void loadUserSchool() {
		this.showProgressDialog("正在检测账号信息");
		AjaxParams params = new AjaxParams();
		String account = vAccount.getText().toString();
		params.put("account", account);
		params.put("account_type", "0");
		String url = "http://203.0.113.10/eip-platform-openapi-server/rest/user/list_school";
		DataLoad.loadData(this, handler, HANDLE_SCHOOL, HANDLE_SCHOOL_FAIL, params, url);
	}

	public void handleSchool(JSONObject object) {
		ArrayList<School> list = DataHandle.json2SchoolList(object);
		// An empty school list is treated as an unknown account, and no code is sent.
		if (list.size() == 0) {
			String sAccount = vAccount.getText().toString();
			if (Utils.isMobileNO(sAccount)) {
				showToast("不存在此用户,请先注册");
			} else {
				showToast("不存在此用户,请先注册");
			}
		} else if (list.size() > 0) {
			// Only here, after the account check returns schools, does the countdown start and the
			// code request go out.
			resetCode();
			String caller = list.get(0).getCaller();
			String province_code = list.get(0).province_code;
		}
	}
}
