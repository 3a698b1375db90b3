/*
 * Base class for screens that shares setup, dialogs and tips across subclasses. onCreate makes
 * sure the AppApplication singleton exists. setContentView, after the layout is set, stores any
 * "token" intent extra in preferences and looks up the shared title-bar views, so spu stays null
 * until a subclass calls setContentView(int). onResume and onPause toggle isCurrent, and onDestroy
 * sets isDestory; the dialog and tips helpers check these flags. onStop passes this activity to
 * RequestManager.cancelAll.
 */
package cn.mellerex.jiaofu.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellerex.jiaofu.R;
import cn.mellerex.jiaofu.net.RequestManager;
import cn.mellerex.jiaofu.rrt.change.ChangeSchoolActivity;
import cn.mellerex.jiaofu.util.LogUtil;
import cn.mellerex.jiaofu.util.SharedPreferencesUtil;
import cn.mellerex.jiaofu.util.Utils;
import cn.mellerex.jiaofu.widget.TipsView;
import cn.mellerex.jiaofu.widget.dialog.ListDialogFragment;
import cn.mellerex.jiaofu.widget.dialog.ProgressDialogFragment;
import cn.mellerex.jiaofu.widget.dialog.SimpleDialogFragment;

public class BaseActivity extends FragmentActivity {
	public static final String TAG = "BaseActivity";
	public static final int REQUEST_CODE_CHOOSE_GENDER = 101;
	public static final int NO_NETWORK = -567; // 网络错误
	public static final int SUCCESS = 256; // 成功
	public static final int FAIL = 356; // 失败
	public static final int FAILCHOOSECHILD = 456; // 获取成员列表为空
	public static final int NO_CHILD = 457; // 该家长没有绑定成员
	/**
	 * Integer form of the same code held as a string in TOKEN_NOT_EXIST.
	 */
	final public static int TOKEN_VERIFY_FAIL = -202;
	public static final String TOKEN_FALI = "-201"; // token失效
	public static final String TOKEN_NOT_EXIST = "-202"; // token不存在
	/**
	 * Both dialogs are built on first use and then reused, so repeated calls do not build new
	 * ones.
	 */
	AlertDialog reloginDialog;
	AlertDialog bindClassDialog;
	public static final String URL_GET_SYNC_INFO = "http://203.0.113.10/eip-platform-openapi-server/rest/resource/get_sync_info";
	
	
	public SharedPreferencesUtil spu;
	private ProgressDialog mProgressDialog;
	/**
	 * Starts true so tips can show before the first onResume; it is false between onPause and the
	 * next onResume.
	 */
	public boolean isCurrent = true;
	public boolean isDestory = false;
	public ImageView vBack;
	public ImageView vTopRight;
	public TextView vTitle;
	public RelativeLayout vTopLayout;
	public TipsView vTips;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The first activity creates the singleton from its context; later activities just get the
		// existing one back.
		AppApplication.getInstance(this);
	}
	
	@Override
	public void setContentView(int layoutResID) {
		// The layout is set first so that the findViewById calls below search the new view tree.
		super.setContentView(layoutResID);
		spu=SharedPreferencesUtil.getInstance(this);
		// A non-empty "token" extra overwrites the stored token each time a layout is set; a
		// missing or empty one leaves the stored value alone.
		String token=getIntent().getStringExtra("token");
		if (!Utils.isEmpty(token)) {
			LogUtil.Log(TAG, "收到token="+token);
			spu.setString("token", token);
		}
		// findViewById returns null for any of these ids that the layout lacks, so subclasses must
		// null-check them.
		vBack = (ImageView) findViewById(R.id.back);
		vTopRight = (ImageView) findViewById(R.id.base_iv);
		vTitle = (TextView) findViewById(R.id.title_tv);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		isCurrent = true;

	}

	@Override
	protected void onPause() {
		super.onPause();
		isCurrent = false;
	}

	/**
	 * Behaves the same as startActivity(Class); no result is requested.
	 */
	public void startSubActivity(Class<?> activity) {
		Intent i = new Intent();
		i.setClass(this, activity);
		startActivity(i);
	}

	public void startActivity(Class<?> activity) {
		Intent i = new Intent();
		i.setClass(this, activity);
		startActivity(i);
	}

	public void startActivity(Class<?> activity, Bundle bd) {
		Intent i = new Intent();
		i.setClass(this, activity);
		i.putExtras(bd);
		startActivity(i);
	}

	public void startSubActivity(Class<?> activity, Bundle bd) {
		Intent i = new Intent();
		i.setClass(this, activity);
		i.putExtras(bd);
		startActivity(i);
	}

	public void showToast(final String msg) {
		
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void toast(String string) {
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The positive button closes this screen; the negative one only dismisses the dialog.
	 */
	public void showReloginDialog() {
		if (reloginDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("身份认证已过期,请重新登录!");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					finish();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});
			reloginDialog = builder.create();
		}
		// Once onDestroy has run there is no live window to show a dialog on, so the call is
		// skipped; the isShowing check stops a second show while one is already visible.
		if(!isDestory)
		if (!reloginDialog.isShowing())
			reloginDialog.show();
	}
	public void showBindClassDialog() {
		if (bindClassDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("还没有学校班级信息，马上补充？");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					Intent intent = new Intent(BaseActivity.this, ChangeSchoolActivity.class);
					intent.addCategory("supply_info");// 补充信息
					startActivity(intent);
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});
			bindClassDialog = builder.create();
		}
		if(!isDestory)
		if (!bindClassDialog.isShowing())
			bindClassDialog.show();
	}
	/**
	 * Does nothing if the dialog was never built, is already hidden, or the activity is destroyed.
	 */
	public void dismissReloginDialog(){
		if(!isDestory)
		if(reloginDialog!=null && reloginDialog.isShowing())
		reloginDialog.dismiss();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		isDestory = true;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Runs on every stop, not only on destroy, so requests started by this screen are
		// cancelled as soon as it leaves view.
		RequestManager.cancelAll(this);
	}
	
	
	
	
	
	
	
	/**
	 * Takes a View so it can be bound as a click handler; it only closes the screen.
	 */
	public void btnBack(View v){
		finish();
	}
	

    @Override  
    public boolean onOptionsItemSelected(MenuItem item) {  
        boolean retValue;  
        switch (item.getItemId()) {  
            // The action bar's home/up button just finishes this activity instead of navigating to
            // a parent.
            case android.R.id.home:  
                finish();  
                retValue = true;  
                break;  
            default:  
                retValue = super.onOptionsItemSelected(item);  
                break;  
        }  
        return retValue;  
    } 

	private Animation anim;
	int REQUEST_PROGRESS = 1;
	DialogFragment progressDialogFragment;
	public void showProgressDialog(String... msg) {
		// Only the first vararg is used; with no argument, or a null array, the text defaults to
		// R.string.msg_wait.
		String text = getString(R.string.msg_wait);
		if (msg != null && msg.length > 0) {
			text = msg[0];
		}

		// Any earlier progress dialog is dismissed first, so at most one is tracked in
		// progressDialogFragment.
		dismissProgressDialog();
		progressDialogFragment = ProgressDialogFragment.createBuilder(this, getSupportFragmentManager()).setMessage(text)
				.setRequestCode(REQUEST_PROGRESS).setTitle(R.string.app_name).show();
	}

	public void dismissProgressDialog() {
		// After onDestroy the dismiss is skipped and the reference is kept.
		if(!isDestory)
		if (progressDialogFragment != null) {
			progressDialogFragment.dismiss();
		}
	}

	/**
	 * Empty arguments fall back to defaults: for example showButtonDialog(null, "", null, "No", 5)
	 * shows title 提示, message 请选择, buttons 确定 and No, and reports with request code 5.
	 */
	public void showButtonDialog(String title, String message, String positive, String negative, int requestCode) {
		SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setTitle(Utils.isEmpty(title) ? "提示" : title)
				.setMessage(Utils.isEmpty(message) ? "请选择" : message).setPositiveButtonText(Utils.isEmpty(positive) ? "确定" : positive)
				.setNegativeButtonText(Utils.isEmpty(negative) ? "取消" : negative).setRequestCode(requestCode)
				.setTag("custom-tag").show();
	}

	/**
	 * Only the title gets a default; the message is passed through as given.
	 */
	public void showMessageDialog(String title, String message) {
		SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
				.setTitle(Utils.isEmpty(title) ? "提示" : title).setMessage(message).show();
	}

	public void showListDialog(String title, String[] items, int requestCode) {
		ListDialogFragment.SimpleListDialogBuilder builder = ListDialogFragment.createBuilder(this, getSupportFragmentManager())
				.setTitle(Utils.isEmpty(title) ? "选择" : title).setItems(items).setRequestCode(requestCode);
		builder.show();
	}
	
	/**
	 * Shows a spinner and uses TipsView.SHOW_ALWAYS; nothing happens while the screen is not
	 * current.
	 */
	public void showTips(String text) {
		if(isCurrent)
		showTips(text, true, TipsView.SHOW_ALWAYS);
	}
	public void showTips(String text, int duration) {
		if(isCurrent)
		showTips(text, false, duration);
	}

	/**
	 * vTips is looked up lazily from R.id.tips and retried on each call while it is null; a layout
	 * without that view makes the call a no-op.
	 */
	public void showTips(String text, boolean showPb, int duration) {
		if(isCurrent){
		if (vTips == null) {
			vTips = (TipsView) findViewById(R.id.tips);
		}
		if (vTips != null) {
			vTips.showTips(text, showPb, duration);
		}
		}
	}

	/**
	 * Unlike showTips, this does not check isCurrent, so tips can be hidden while the screen is in
	 * the background.
	 */
	public void hideTips() {
		if (vTips == null) {
			vTips = (TipsView) findViewById(R.id.tips);
		}
		if (vTips != null) {
			vTips.hideTips();
		}
	}

	FrameLayout.LayoutParams lpWW = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
}
