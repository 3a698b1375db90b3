/*
 * Stacks a menu layer under a content layer and slides them with translation rather than
 * scrolling. mOpen, from 0 to 1, is the single value that drives everything: moveTo sets or
 * animates it, and applyOpen turns it into translations and menu visibility. dispatchDraw paints
 * the fade and shadow from it, and onLayout reapplies it after size changes. mMenuShowing records
 * the target state and decides whether touches on the exposed content strip are captured.
 */
package cn.mellerex.jiaofu.slidingmenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.mellerex.jiaofu.R;

/**
 * 侧滑菜单：菜单（behind）在下层靠一侧，内容（above）在上层。
 * 显示菜单时内容向另一侧移开 “宽度 - behindOffset”，露出菜单，内容只留 behindOffset 宽的一条；
 * 菜单打开时点这一条内容会收起菜单。这里不支持拖动打开，菜单只由 showMenu/toggle 打开。
 */
public class SlidingMenu extends FrameLayout {

	/** 菜单在左边 */
	public static final int LEFT = 0;
	/** 菜单在右边 */
	public static final int RIGHT = 1;

	private static final int ANIMATION_DURATION = 250;

	/**
	 * Added before mAbove, so the menu is drawn underneath the content.
	 */
	private final FrameLayout mBehind;
	private final FrameLayout mAbove;

	private int mMode = LEFT;
	private int mBehindOffset = 0;
	private float mBehindScrollScale = 0.33f;
	private boolean mFadeEnabled = true;
	private float mFadeDegree = 0.33f;
	private Drawable mShadowDrawable;
	private int mShadowWidth = 0;

	private boolean mMenuShowing = false;
	/** 打开程度：0 只显示内容，1 菜单完全打开 */
	private float mOpen = 0f;
	private ValueAnimator mAnimator;
	private final Paint mFadePaint = new Paint();

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		mBehind = new FrameLayout(context);
		mAbove = new FrameLayout(context);
		addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Kept invisible while closed, so it neither draws nor receives touches behind the
		// content.
		mBehind.setVisibility(View.INVISIBLE);
		mFadePaint.setColor(Color.BLACK);
		setWillNotDraw(false);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingMenu);
		// setMode reads mBehind's layout params, so it has to run after mBehind has been added.
		setMode(a.getInt(R.styleable.SlidingMenu_slidingmode, LEFT));
		mBehindOffset = a.getDimensionPixelSize(R.styleable.SlidingMenu_behindOffset, 0);
		mBehindScrollScale = a.getFloat(R.styleable.SlidingMenu_behindScrollScale, mBehindScrollScale);
		mShadowDrawable = a.getDrawable(R.styleable.SlidingMenu_shadowDrawable);
		mShadowWidth = a.getDimensionPixelSize(R.styleable.SlidingMenu_shadowWidth, 0);
		mFadeEnabled = a.getBoolean(R.styleable.SlidingMenu_fadeEnabled, mFadeEnabled);
		mFadeDegree = a.getFloat(R.styleable.SlidingMenu_fadeDegree, mFadeDegree);
		a.recycle();
	}

	/** 内容视图 */
	public void setContent(View view) {
		mAbove.removeAllViews();
		mAbove.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** 菜单视图 */
	public void setMenu(View view) {
		mBehind.removeAllViews();
		mBehind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** @param mode LEFT 或 RIGHT，菜单所在的一侧 */
	public void setMode(int mode) {
		mMode = mode;
		((LayoutParams) mBehind.getLayoutParams()).gravity = (mode == LEFT ? Gravity.LEFT : Gravity.RIGHT);
		requestLayout();
	}

	/**
	 * 内容层的拖动方式。这里的菜单不随拖动打开，各种方式都等同于不可拖动（2），
	 * 只有菜单打开时点露出的内容会收起菜单。
	 */
	public void setTouchModeAbove(int touchMode) {
	}

	/** 菜单打开时内容仍露出的宽度 */
	public void setBehindOffsetRes(int resId) {
		mBehindOffset = getContext().getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	/** 菜单随内容移动的比例，0 表示菜单不动 */
	public void setBehindScrollScale(float scale) {
		mBehindScrollScale = scale;
		applyOpen();
	}

	public void setShadowWidthRes(int resId) {
		setShadowWidth(getContext().getResources().getDimensionPixelSize(resId));
	}

	/** 内容边缘阴影的宽度（有 shadowDrawable 时才画） */
	public void setShadowWidth(int pixels) {
		mShadowWidth = pixels;
		invalidate();
	}

	/** 菜单滑动过程中是否逐渐变暗 */
	public void setFadeEnabled(boolean enabled) {
		mFadeEnabled = enabled;
	}

	/** 变暗程度（0~1） */
	public void setFadeDegree(float degree) {
		mFadeDegree = degree;
	}

	public void showMenu() {
		showMenu(true);
	}

	public void showMenu(boolean animate) {
		mMenuShowing = true;
		moveTo(1f, animate);
	}

	/** 只有一个菜单，第二菜单即这个菜单 */
	public void showSecondaryMenu() {
		showMenu(true);
	}

	public void showContent() {
		showContent(true);
	}

	public void showContent(boolean animate) {
		mMenuShowing = false;
		moveTo(0f, animate);
	}

	public void toggle() {
		toggle(true);
	}

	public void toggle(boolean animate) {
		if (mMenuShowing) {
			showContent(animate);
		} else {
			showMenu(animate);
		}
	}

	private void moveTo(float target, boolean animate) {
		// A running animation is cancelled first so an older animation stops writing mOpen.
		if (mAnimator != null) {
			mAnimator.cancel();
			mAnimator = null;
		}
		// With no width yet there is nothing to slide, so the state jumps straight to the target.
		// applyOpen runs again in onLayout once a size is known.
		if (!animate || getWidth() == 0) {
			mOpen = target;
			applyOpen();
			return;
		}
		// Starts from the current mOpen, so reversing mid-slide continues from where the layers
		// are instead of jumping.
		mAnimator = ValueAnimator.ofFloat(mOpen, target);
		mAnimator.setDuration(ANIMATION_DURATION);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mOpen = (Float) animation.getAnimatedValue();
				applyOpen();
			}
		});
		mAnimator.start();
	}

	private int getMenuWidth() {
		// For example, width 1080 with behindOffset 200 gives an 880 px menu; an offset wider than
		// the view gives 0.
		return Math.max(0, getWidth() - mBehindOffset);
	}

	/** 按打开程度移动内容层和菜单层 */
	private void applyOpen() {
		int menuWidth = getMenuWidth();
		int direction = mMode == LEFT ? 1 : -1;
		// LEFT mode pushes the content right and RIGHT mode pushes it left. Fully open with the
		// numbers above, the content moves 880 px and a 200 px strip stays visible.
		mAbove.setTranslationX(direction * mOpen * menuWidth);
		// When closed, the menu is shifted a fraction of its width toward its own edge and reaches
		// 0 when fully open, so it slides more slowly than the content. For example, with scale
		// 0.33 and an 880 px menu, the closed offset is about 290 px.
		mBehind.setTranslationX(-direction * (1 - mOpen) * menuWidth * mBehindScrollScale);
		mBehind.setVisibility(mOpen > 0 ? View.VISIBLE : View.INVISIBLE);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The menu layer is sized to the menu width before the FrameLayout measures it, so it fits
		// the space the content uncovers.
		mBehind.getLayoutParams().width = Math.max(0, width - mBehindOffset);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		applyOpen();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Nothing extra is drawn while fully closed.
		if (mOpen <= 0) {
			return;
		}
		// 内容层边缘与露出的菜单之间的区域
		int edge = (int) (mMode == LEFT ? mAbove.getTranslationX() : getWidth() + mAbove.getTranslationX());
		int left = mMode == LEFT ? 0 : edge;
		int right = mMode == LEFT ? edge : getWidth();
		if (mFadeEnabled && mOpen < 1) {
			// The dark layer fades as the menu opens. At mOpen 0.5 with degree 0.33 the alpha is
			// about 42 of 255, and a fully open menu is drawn with no dark layer.
			mFadePaint.setAlpha((int) (mFadeDegree * 255 * (1 - mOpen)));
			canvas.drawRect(left, 0, right, getHeight(), mFadePaint);
		}
		if (mShadowDrawable != null && mShadowWidth > 0) {
			if (mMode == LEFT) {
				// The shadow sits just outside the content edge, on the menu side.
				mShadowDrawable.setBounds(edge - mShadowWidth, 0, edge, getHeight());
			} else {
				mShadowDrawable.setBounds(edge, 0, edge + mShadowWidth, getHeight());
			}
			mShadowDrawable.draw(canvas);
		}
	}

	/** 菜单打开时，按在露出的内容上的触摸都由这里处理 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Touches are taken only while the menu is open and only over the content strip; touches
		// on the menu area still reach the menu's own views.
		return mMenuShowing && inAboveView(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mMenuShowing) {
			return super.onTouchEvent(ev);
		}
		// The menu closes when the finger lifts, not when it presses, and only if the finger is
		// still over the content. The whole gesture is consumed either way, so content views do
		// not see it.
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP && inAboveView(ev)) {
			showContent();
		}
		return true;
	}

	private boolean inAboveView(MotionEvent ev) {
		// Undoes the content layer's translation to test the touch in the layer's own coordinates.
		// For example, with the content moved 880 px right, a touch at x 950 maps to 70 and counts
		// as inside.
		float x = ev.getX() - mAbove.getTranslationX();
		return x >= 0 && x < mAbove.getWidth();
	}
}
