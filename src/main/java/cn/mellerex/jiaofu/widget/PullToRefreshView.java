/*
 * Vertical LinearLayout that adds pull-to-refresh at the top and load-more at the bottom around
 * the first AdapterView or ScrollView child. After inflation it adds a header at index 0, hidden
 * by a top margin of minus its height, and a footer at the end. Every pull moves the whole content
 * by changing that header margin: a header pull raises it from -header height towards 0, and a
 * footer pull lowers it below -header height to bring the footer into view. A move past the touch
 * slop at a content edge starts a pull. Releasing beyond the threshold starts refreshing and calls
 * the listener, otherwise the layout snaps back. Refreshing lasts until the owner calls the
 * matching complete method, and no new pull starts before then.
 */
package cn.mellerex.jiaofu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.mellerex.jiaofu.R;

/**
 * 下拉刷新、上拉加载更多的容器。
 * 包住一个 AdapterView 或 ScrollView：在顶部下拉超过头部高度松手回调 onHeaderRefresh，
 * 在底部上拉超过尾部高度松手回调 onFooterRefresh。
 * 头部放在最上面并用负的上边距藏起来，尾部排在内容下面，拉动时改头部的上边距让整体移动。
 */
public class PullToRefreshView extends LinearLayout {

	/**
	 * Only IDLE allows a new pull; the two REFRESHING states last until onHeaderRefreshComplete or
	 * onFooterRefreshComplete sets IDLE again.
	 */
	private static final int IDLE = 0;
	private static final int PULL_HEADER = 1;
	private static final int PULL_FOOTER = 2;
	private static final int REFRESHING_HEADER = 3;
	private static final int REFRESHING_FOOTER = 4;

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private View mHeaderView;
	private ImageView mHeaderImage;
	private TextView mHeaderText;
	private TextView mHeaderUpdatedAt;
	private ProgressBar mHeaderProgress;
	/**
	 * Measured once, unconstrained, when the header is inflated; the hidden margin and the release
	 * threshold both derive from it.
	 */
	private int mHeaderHeight;

	private View mFooterView;
	private ImageView mFooterImage;
	private TextView mFooterText;
	private ProgressBar mFooterProgress;
	private int mFooterHeight;

	private AdapterView<?> mAdapterView;
	private ScrollView mScrollView;

	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;

	private int mState = IDLE;
	/**
	 * Raw screen y of the down point, replaced by the position at which a pull actually starts, so
	 * pull distances are measured from there.
	 */
	private float mDownY;
	private final int mTouchSlop;

	public PullToRefreshView(Context context) {
		super(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setOrientation(VERTICAL);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Only the first AdapterView or ScrollView is used; with neither, contentAtTop and
		// contentAtBottom are false and no pull can start.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof AdapterView<?>) {
				mAdapterView = (AdapterView<?>) child;
				break;
			}
			if (child instanceof ScrollView) {
				mScrollView = (ScrollView) child;
				break;
			}
		}
		LayoutInflater inflater = LayoutInflater.from(getContext());

		// Inflated against this layout without attaching, then added at index 0 with explicit
		// params so the height is the measured one.
		mHeaderView = inflater.inflate(R.layout.refresh_header, this, false);
		mHeaderImage = (ImageView) mHeaderView.findViewById(R.id.pull_to_refresh_image);
		mHeaderText = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_text);
		mHeaderUpdatedAt = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_updated_at);
		mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.pull_to_refresh_progress);
		mHeaderHeight = measureHeight(mHeaderView);
		LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
		headerParams.topMargin = -mHeaderHeight;
		addView(mHeaderView, 0, headerParams);

		mFooterView = inflater.inflate(R.layout.refresh_footer, this, false);
		mFooterImage = (ImageView) mFooterView.findViewById(R.id.pull_to_load_image);
		mFooterText = (TextView) mFooterView.findViewById(R.id.pull_to_load_text);
		mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.pull_to_load_progress);
		mFooterHeight = measureHeight(mFooterView);
		addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));

		resetHeader();
		resetFooter();
	}

	private int measureHeight(View view) {
		// Both specs are UNSPECIFIED because this layout has no size yet; the height comes from
		// the inflated content alone.
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return view.getMeasuredHeight();
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		mOnHeaderRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		mOnFooterRefreshListener = listener;
	}

	/** 下拉刷新结束，收起头部 */
	public void onHeaderRefreshComplete() {
		setHeaderTopMargin(-mHeaderHeight);
		resetHeader();
		mState = IDLE;
	}

	/** 下拉刷新结束，并在头部显示最后更新时间 */
	public void onHeaderRefreshComplete(CharSequence lastUpdated) {
		mHeaderUpdatedAt.setText(lastUpdated);
		onHeaderRefreshComplete();
	}

	/** 加载更多结束，收起尾部 */
	public void onFooterRefreshComplete() {
		// A footer pull moves the header margin, so finishing it restores the header margin too.
		setHeaderTopMargin(-mHeaderHeight);
		resetFooter();
		mState = IDLE;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		switch (e.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// The down is only recorded, not intercepted, so children still receive taps and
			// normal scrolling.
			mDownY = e.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Returning true takes the rest of the gesture from the child, which then receives a
			// cancel.
			return startPull(e);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// 没有子 View 接手这次触摸时，由这里接着判断是否开始拉动
			mDownY = e.getRawY();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Reached when no child took the touch, so pull detection happens here instead of in
			// onInterceptTouchEvent.
			if (mState == IDLE) {
				startPull(e);
			}
			if (mState == PULL_HEADER || mState == PULL_FOOTER) {
				pull(e.getRawY() - mDownY);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mState == PULL_HEADER || mState == PULL_FOOTER) {
				// A cancel is treated like a release so the layout never stays half pulled.
				release();
			}
			return true;
		}
		return true;
	}

	/** 内容在顶部时往下拉、在底部时往上拉，超过触摸阈值就开始拉动 */
	private boolean startPull(MotionEvent e) {
		float deltaY = e.getRawY() - mDownY;
		// Moves within the slop, and any move during a pull or a refresh, start nothing.
		if (mState != IDLE || Math.abs(deltaY) < mTouchSlop) {
			return false;
		}
		if (deltaY > 0 && contentAtTop()) {
			mState = PULL_HEADER;
		} else if (deltaY < 0 && contentAtBottom()) {
			mState = PULL_FOOTER;
		} else {
			return false;
		}
		// Restarting from here keeps the header from jumping by the slop distance.
		mDownY = e.getRawY();
		return true;
	}

	/** 按拉动距离的一半移动头部（上拉时为负），并切换“下拉／松开”提示 */
	private void pull(float distance) {
		if (mState == PULL_HEADER) {
			// Content moves at half the finger's speed. E.g. header height 60: a distance of 80
			// gives 40 - 60 = -20, still the pull label; 120 gives 0 and the release label. Upward
			// moves clamp to 0, which leaves the header hidden.
			int margin = (int) Math.max(0, distance / 2) - mHeaderHeight;
			setHeaderTopMargin(margin);
			boolean release = margin >= 0;
			mHeaderImage.setImageResource(release ? R.drawable.ic_pulltorefresh_arrow_up
					: R.drawable.ic_pulltorefresh_arrow);
			mHeaderText.setText(release ? R.string.pull_to_refresh_release_label
					: R.string.pull_to_refresh_pull_label);
		} else {
			// E.g. header 60 and footer 50: a distance of -100 gives -50 - 60 = -110 = -60 - 50,
			// which shows the release label; downward moves clamp so the margin never goes above
			// -60.
			int margin = (int) Math.min(0, distance / 2) - mHeaderHeight;
			setHeaderTopMargin(margin);
			boolean release = margin <= -mHeaderHeight - mFooterHeight;
			mFooterImage.setImageResource(release ? R.drawable.ic_pulltorefresh_arrow
					: R.drawable.ic_pulltorefresh_arrow_up);
			mFooterText.setText(release ? R.string.pull_to_refresh_footer_release_label
					: R.string.pull_to_refresh_footer_pull_label);
		}
	}

	/** 松手：拉够了就开始刷新，否则收回 */
	private void release() {
		int margin = getHeaderTopMargin();
		// Uses the same thresholds as pull, so the label showing at release matches the outcome.
		if (mState == PULL_HEADER && margin >= 0) {
			headerRefreshing();
		} else if (mState == PULL_FOOTER && margin <= -mHeaderHeight - mFooterHeight) {
			footerRefreshing();
		} else {
			setHeaderTopMargin(-mHeaderHeight);
			resetHeader();
			resetFooter();
			mState = IDLE;
		}
	}

	private void headerRefreshing() {
		// The state is set before the listener runs, so the listener may call
		// onHeaderRefreshComplete straight away.
		mState = REFRESHING_HEADER;
		// A margin of 0 keeps the header fully visible while the refresh runs.
		setHeaderTopMargin(0);
		mHeaderImage.setVisibility(View.GONE);
		mHeaderProgress.setVisibility(View.VISIBLE);
		mHeaderText.setText(R.string.pull_to_refresh_refreshing_label);
		if (mOnHeaderRefreshListener != null) {
			mOnHeaderRefreshListener.onHeaderRefresh(this);
		}
	}

	private void footerRefreshing() {
		mState = REFRESHING_FOOTER;
		// Shifts everything up by the footer height so the footer stays visible while loading.
		setHeaderTopMargin(-mHeaderHeight - mFooterHeight);
		mFooterImage.setVisibility(View.GONE);
		mFooterProgress.setVisibility(View.VISIBLE);
		mFooterText.setText(R.string.pull_to_refresh_footer_refreshing_label);
		if (mOnFooterRefreshListener != null) {
			mOnFooterRefreshListener.onFooterRefresh(this);
		}
	}

	private void resetHeader() {
		mHeaderImage.setVisibility(View.VISIBLE);
		mHeaderImage.setImageResource(R.drawable.ic_pulltorefresh_arrow);
		mHeaderProgress.setVisibility(View.GONE);
		mHeaderText.setText(R.string.pull_to_refresh_pull_label);
	}

	private void resetFooter() {
		mFooterImage.setVisibility(View.VISIBLE);
		mFooterImage.setImageResource(R.drawable.ic_pulltorefresh_arrow_up);
		mFooterProgress.setVisibility(View.GONE);
		mFooterText.setText(R.string.pull_to_refresh_footer_pull_label);
	}

	private int getHeaderTopMargin() {
		return ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
		params.topMargin = topMargin;
		// Setting the params again requests a new layout, which moves the content.
		mHeaderView.setLayoutParams(params);
	}

	/** 内容已滚到最顶 */
	private boolean contentAtTop() {
		if (mAdapterView != null) {
			// An adapter view with no children counts as both at the top and at the bottom, so
			// either pull can start.
			if (mAdapterView.getChildCount() == 0) {
				return true;
			}
			// At the top only when the first item is position 0 and no part of it is scrolled
			// above the top padding.
			return mAdapterView.getFirstVisiblePosition() == 0
					&& mAdapterView.getChildAt(0).getTop() >= mAdapterView.getPaddingTop();
		}
		if (mScrollView != null) {
			return mScrollView.getScrollY() == 0;
		}
		return false;
	}

	/** 内容已滚到最底 */
	private boolean contentAtBottom() {
		if (mAdapterView != null) {
			int count = mAdapterView.getChildCount();
			if (count == 0) {
				return true;
			}
			View last = mAdapterView.getChildAt(count - 1);
			// At the bottom only when the last adapter item is visible and its bottom is within
			// the bottom padding.
			return mAdapterView.getLastVisiblePosition() == mAdapterView.getCount() - 1
					&& last.getBottom() <= mAdapterView.getHeight() - mAdapterView.getPaddingBottom();
		}
		if (mScrollView != null) {
			View child = mScrollView.getChildAt(0);
			// A ScrollView with no child counts as at the bottom; otherwise it is at the bottom
			// when the scroll offset plus the viewport height reaches the child's height.
			return child == null || child.getHeight() <= mScrollView.getScrollY() + mScrollView.getHeight();
		}
		return false;
	}
}
