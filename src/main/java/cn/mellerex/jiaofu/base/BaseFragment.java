/*
 * Fragment counterpart of BaseActivity, offering the same toast, dialog, tips and navigation
 * helpers but routing them through getActivity() and its support fragment manager. spu is set in
 * onCreate only when the fragment is attached. onPause and onResume toggle isCurrent. Tips are
 * found inside mainView, which a subclass must assign. onDestroyView dismisses the progress dialog
 * and drops the reference to it.
 */
package cn.mellerex.jiaofu.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.mellerex.jiaofu.R;
import cn.mellerex.jiaofu.util.SharedPreferencesUtil;
import cn.mellerex.jiaofu.util.Utils;
import cn.mellerex.jiaofu.widget.TipsView;
import cn.mellerex.jiaofu.widget.dialog.ListDialogFragment;
import cn.mellerex.jiaofu.widget.dialog.ProgressDialogFragment;
import cn.mellerex.jiaofu.widget.dialog.SimpleDialogFragment;

public class BaseFragment extends Fragment{
	
	public static final String TAG = "BaseFragment";
	public SharedPreferencesUtil spu;
	
	public boolean isCurrent = true; //判断Fragment是否在前台
	public boolean isDestory = false;

	public TipsView vTips;
	/**
	 * Root view searched for the tips view; nothing here assigns it, so the tips helpers do
	 * nothing until a subclass sets it.
	 */
	public View mainView;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the fragment is not yet attached, spu stays null.
		if(getActivity()!=null){
			spu=SharedPreferencesUtil.getInstance(getActivity());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// The default Fragment implementation returns no view; subclasses override this to inflate
		// their layout.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		isCurrent = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		isCurrent = true;
	}
	

	
	public void showToast(final String msg){
		// The toast appears only while the fragment is resumed and attached; otherwise the message
		// is dropped.
		if (isCurrent && getActivity() != null)
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The reference is cleared so that, after the view is recreated, a later
		// showProgressDialog does not try to dismiss a dialog from the old view.
		dismissProgressDialog();
		progressDialogFragment = null;
		
	}

	int REQUEST_PROGRESS = 1;
	DialogFragment progressDialogFragment;
	public void showProgressDialog(String... msg) {
		// Must be called while attached, because getString and getActivity() both depend on the
		// host activity.
		String text = getString(R.string.msg_wait);
		if (msg != null && msg.length > 0) {
			text = msg[0];
		}

		dismissProgressDialog();
		progressDialogFragment = ProgressDialogFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
				.setMessage(text).setRequestCode(REQUEST_PROGRESS).setTitle(R.string.app_name).show();
	}

	public void dismissProgressDialog() {
		if(!isDestory)
		if (progressDialogFragment != null) {
			progressDialogFragment.dismiss();
		}
	}

	/**
	 * Uses the same empty-argument defaults as BaseActivity.showButtonDialog.
	 */
	public void showButtonDialog(String title, String message, String positive, String negative, int requestCode) {
		SimpleDialogFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
				.setTitle(Utils.isEmpty(title) ? "提示" : title).setMessage(Utils.isEmpty(message) ? "请选择" : message)
				.setPositiveButtonText(Utils.isEmpty(positive) ? "确定" : positive)
				.setNegativeButtonText(Utils.isEmpty(negative) ? "取消" : negative).setRequestCode(requestCode).setTag("custom-tag")
				.show();
	}

	public void showMessageDialog(String title, String message) {
		SimpleDialogFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
				.setTitle(Utils.isEmpty(title) ? "提示" : title).setMessage(message).show();
	}

	public void showListDialog(String title, String[] items, int requestCode) {
		ListDialogFragment.SimpleListDialogBuilder builder = ListDialogFragment
				.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
				.setTitle(Utils.isEmpty(title) ? "选择" : title).setItems(items).setRequestCode(requestCode);
		builder.show();
	}

	
	public void startActivity(Class<?> activity) {
		Intent i = new Intent();
		i.setClass(getActivity(), activity);
		startActivity(i);
	}
	public void startActivity(Class<?> activity, Bundle bd) {
		Intent i = new Intent();
		i.setClass(getActivity(), activity);
		i.putExtras(bd);
		startActivity(i);
	}
	/**
	 * Unlike BaseActivity, the tips helpers here do not check isCurrent.
	 */
	public void showTips(String text) {
		showTips(text, true, TipsView.SHOW_ALWAYS);
	}
	public void showTips(String text, int duration) {
		showTips(text, false, duration);
	}

	public void showTips(String text, boolean showPb, int duration) {
		// The lookup runs only when mainView is set and actually contains R.id.tips; once found,
		// the view is cached in vTips.
		if (vTips == null && mainView != null && mainView.findViewById(R.id.tips) != null) {
			vTips = (TipsView) mainView.findViewById(R.id.tips);
		}
		if (vTips != null) {
			vTips.showTips(text, showPb, duration);
		}

	}

	public void hideTips() {
		if (vTips == null && mainView != null && mainView.findViewById(R.id.tips) != null) {
			vTips = (TipsView) mainView.findViewById(R.id.tips);
		}
		if (vTips != null) {
			vTips.hideTips();
		}
	}

}
