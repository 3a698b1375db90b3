/*
 * Puts an activity's content view inside a sliding menu. The subclass must call setContentView
 * before onPostCreate runs, because that is when the first child of the window's content frame is
 * moved. The menu, show, hide and toggle calls all forward to the one SlidingMenu field, so none
 * of them work before onCreate has inflated it.
 */
package cn.mellerex.jiaofu.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.mellerex.jiaofu.R;
import cn.mellerex.jiaofu.slidingmenu.SlidingActivityBase;
import cn.mellerex.jiaofu.slidingmenu.SlidingMenu;

/**
 * 带侧滑菜单的 Activity，其余功能（spu、提示、进度框、重新登录框）沿用 BaseActivity。
 * onCreate 里生成 SlidingMenu；onPostCreate 把 setContentView 设置的内容移进 SlidingMenu。
 */
public class BaseSlidingFragmentActivity extends BaseActivity implements SlidingActivityBase {

	private SlidingMenu mSlidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with no parent, so it stays detached until onPostCreate adds it. Any
		// setBehindContentView call before this line would reach a null field.
		mSlidingMenu = (SlidingMenu) LayoutInflater.from(this).inflate(R.layout.slidingmenumain, null);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		ViewGroup contentParent = (ViewGroup) super.findViewById(android.R.id.content);
		// The first child of the content frame is what the subclass passed to setContentView. A
		// view can have only one parent, so it is removed here before setContent adds it to the
		// menu's content layer.
		View content = contentParent.getChildAt(0);
		contentParent.removeView(content);
		mSlidingMenu.setContent(content);
		contentParent.addView(mSlidingMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 菜单在 onPostCreate 之前还不在窗口里，所以找不到的 id 再到菜单里找
	 */
	@Override
	public <T extends View> T findViewById(int id) {
		T view = super.findViewById(id);
		if (view == null && mSlidingMenu != null) {
			view = mSlidingMenu.findViewById(id);
		}
		return view;
	}

	@Override
	public void setBehindContentView(int id) {
		setBehindContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setBehindContentView(View v) {
		mSlidingMenu.setMenu(v);
	}

	@Override
	public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
		// The params argument is ignored; setMenu always makes the menu fill its layer.
		mSlidingMenu.setMenu(v);
	}

	@Override
	public SlidingMenu getSlidingMenu() {
		return mSlidingMenu;
	}

	@Override
	public void toggle() {
		mSlidingMenu.toggle();
	}

	@Override
	public void showContent() {
		mSlidingMenu.showContent();
	}

	@Override
	public void showMenu() {
		mSlidingMenu.showMenu();
	}

	@Override
	public void showSecondaryMenu() {
		mSlidingMenu.showSecondaryMenu();
	}

	/** 这里菜单总是只移动内容区，不带标题栏，所以不用设置 */
	@Override
	public void setSlidingActionBarEnabled(boolean slidingActionBarEnabled) {
	}

	/** 同 dismissProgressDialog */
	public void dismissProgressDislog() {
		dismissProgressDialog();
	}
}
