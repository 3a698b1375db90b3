/*
 * Spinner that, once a listener is set, treats a tap as a call to that listener instead of opening
 * its list. A press and release without moving beyond the touch slop sends the Spinner a cancel
 * copy of the release, which ends the pressed state without opening the list, and then calls the
 * listener. Down and move events, and releases after movement, go to the Spinner unchanged.
 * Without a listener it behaves as a plain Spinner.
 */
package cn.mellerex.jiaofu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Spinner;

/**
 * 点一下不直接展开列表，而是回调 OnClickMyListener；
 * 回调里需要展开时调用 performClick()，它仍是 Spinner 原来的展开，不会再回调。
 */
public class ClickControlledSpinner extends Spinner {

	public interface OnClickMyListener {
		void onClick();
	}

	/**
	 * When null, every event goes straight to the Spinner.
	 */
	private OnClickMyListener mOnClickMyListener;
	private float mDownX;
	private float mDownY;
	/**
	 * Set once the pointer strays past the touch slop from the down point; a release after that
	 * counts as a drag, not a tap.
	 */
	private boolean mMoved;

	public ClickControlledSpinner(Context context) {
		super(context);
	}

	public ClickControlledSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClickControlledSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnClickMyListener(OnClickMyListener listener) {
		mOnClickMyListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mOnClickMyListener == null) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mDownX = event.getX();
			mDownY = event.getY();
			mMoved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (Math.abs(event.getX() - mDownX) > slop || Math.abs(event.getY() - mDownY) > slop) {
				mMoved = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!mMoved) {
				// 结束按下状态但不让 Spinner 展开，改由监听决定
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				mOnClickMyListener.onClick();
				return true;
			}
			break;
		}
		// Down and move events still reach the Spinner so it shows its pressed feedback.
		return super.onTouchEvent(event);
	}
}
