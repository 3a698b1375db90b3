/*
 * Lets a signed-in user change their password in two server round trips. The button handler checks
 * the inputs in order and stores the old and new passwords in fields. It then asks the server for
 * the current user using the saved token. The shared Handler takes that reply, pulls out the user
 * id and sends the change request with the stored passwords, finishing the activity on success.
 * Every reply first dismisses the progress dialog.
 */
package cn.mellerex.jiaofu.rrt.pass;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.mellerex.jiaofu.R;
import cn.mellerex.jiaofu.base.BaseActivity;
import cn.mellerex.jiaofu.net.DataLoad;
import cn.mellerex.jiaofu.util.LogUtil;
import cn.mellerex.jiaofu.util.Utils;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

/**
 * 
 * @function 修改密码(已登录情况下)
 * 
 */
public class ChangePassActivity extends BaseActivity {

	public static final String TAG = "ChangePassActivity";

	EditText vOldPass;
	EditText vNewPass;
	EditText vNewPass2;
	Button vChange;
	ImageView ivShowOld;
	ImageView ivShowNew;
	ImageView ivShowConfirm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before initUI so that the findViewById calls there can find its views.
		setContentView(R.layout.activity_change_pass);
		super.onCreate(savedInstanceState);
		initUI();
	}
	public void initUI() {
		vTitle.setText("修改密码");
		vOldPass=(EditText) findViewById(R.id.old_password);
		vNewPass=(EditText) findViewById(R.id.reg_password);
		vNewPass2=(EditText) findViewById(R.id.reg_password_confirm);
		vChange=(Button) findViewById(R.id.btn_register);
		vChange.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Checks run in a fixed order and only the first failing one is shown: empty old
				// password, empty or malformed new password, new equal to old, then empty or
				// mismatched confirmation.
				oldPass = vOldPass.getText().toString();
				if (Utils.isEmpty(oldPass)) {
					showToast("请输入旧密码");
				} else {
					newPass = vNewPass.getText().toString();
					if (Utils.isEmpty(newPass)) {
						showToast("请输入新密码");
					} else if (!Utils.isPasswordAvailable(newPass)) {
						showToast("密码需包含字母、数字、特殊字符，任意两种组合，6到16位");
					}
					else if (oldPass.equals(newPass)) {
						showToast("新旧密码不能相同");
					}else {
						String pass2 = vNewPass2.getText().toString();
						if (Utils.isEmpty(pass2)) {
							showToast("请再输入新密码");
						} else if (!newPass.equals(pass2)) {
							showToast("两次输入密码不一致");
						} else {
							// The passwords are not sent here; they wait in oldPass and newPass
							// until the user lookup answers in the handler.
							getUserAccount();
						}
					}
				}
			}
		});
		
		Utils.setInputTypeToEditText(2, vOldPass);
		Utils.addEyeToEditText(this, vOldPass);
		Utils.setInputTypeToEditText(2, vNewPass);
		Utils.addEyeToEditText(this, vNewPass);
		Utils.setInputTypeToEditText(2, vNewPass2);
		Utils.addEyeToEditText(this, vNewPass2);
	}

	/**
	 * Written by the click handler and read later in GET_USER_SUCCESS, so a second click before
	 * the reply arrives changes what gets sent.
	 */
	String newPass;
	String oldPass;
	private void changePass(String old_pass ,String new_pass,String user_id){
		this.showProgressDialog();
		AjaxParams params = new AjaxParams();
		
		params.put("user_id",user_id);

		params.put("old_pass",old_pass);
		params.put("new_pass",new_pass);
		// Sends type 0 with the old password, whereas ResetPassActivity posts type 1 with a code
		// to the same endpoint.
		params.put("type", "0");
		String url = "http://203.0.113.10/eip-platform-openapi-server/rest/user/password/modify_password";
		DataLoad.loadData(this, handler, DataLoad.CHANGE_PASS_SUCCESS, DataLoad.CHANGE_PASS_FAIL, params, url);

	}
	
	/**
	 * Message codes for the user lookup, passed to DataLoad alongside its own CHANGE_PASS and
	 * error codes.
	 */
	public static final int GET_USER_SUCCESS = 1000;
	public static final int GET_USER_FAIL = 1001;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Dismissed for every message, including GET_USER_SUCCESS, which then opens a new
			// dialog inside changePass.
			dismissProgressDialog();
			switch (msg.what) {
			case DataLoad.CHANGE_PASS_SUCCESS:
				showToast("修改密码成功");
				finish();
				break;
			case DataLoad.CHANGE_PASS_FAIL:
				// On failure the message object is read as the server's error text and appended to
				// the toast.
				String ret_msg = (String) msg.obj;
				showToast("修改密码失败,"+ret_msg);
				break;
			case DataLoad.TOKEN_VERIFY_FAIL:
				showReloginDialog();
				break;
			case DataLoad.NO_NETWORK:
				hideTips();
				showToast("网络未连接");
				break;
			case GET_USER_SUCCESS:
				JSONObject result=(JSONObject) msg.obj;
				JSONObject user=result.optJSONObject("user");
				// A reply without a user object ends the flow and closes the screen instead of
				// sending the change.
				if(user!=null){
					String account=user.optString("user_account");
					String user_id=user.optString("id");
					LogUtil.Log(TAG, "GET_USER_SUCCESS="+result.toString()+" user_account=" + account+" user_id=" + user_id);
					changePass(oldPass, newPass,user_id);
				}else{
					showToast("用户不存在");
					finish();
				}
				break;
			case GET_USER_FAIL:
				showToast("账号识别失败");
				finish();
				break;
			}
		}
	};
	
	private void getUserAccount() {
		this.showProgressDialog("验证账号");
		AjaxParams params = new AjaxParams();
		// The lookup identifies the user only by the token kept in spu, not by anything typed on
		// this screen.
		params.put("token", spu.getString("token"));
		String url = "http://203.0.113.10/eip-platform-openapi-server/rest/user/get_user";
		DataLoad.loadData(this, handler, GET_USER_SUCCESS, GET_USER_FAIL, params, url);
	}
	
}
