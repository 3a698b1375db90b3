/*
 * Shows the drawable through a matrix that starts scaled to fit and centred, then lets two fingers
 * zoom it between 1x and 3x of that fitted size around the gesture focus, and lets one finger pan
 * it while no scale gesture is running. Every zoom or pan step ends in fixTranslation. It pulls
 * the image back so that an image larger than the view leaves no empty edge and a smaller one
 * stays centred. It then updates onLeftSide/onRightSide and applies the matrix. fitImage resets
 * all of this when a bitmap is set or the view size changes.
 */
package cn.mellerex.jiaofu.touchview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、单指拖动的 ImageView。
 * 原始大小时图片按比例居中铺满；放大后 onLeftSide/onRightSide 表示图片左／右边缘已到视图边上，
 * GalleryViewPager 据此决定是否把拖动交给翻页。
 */
public class TouchImageView extends ImageView {

	/**
	 * Bounds for mScale, which is measured relative to the fitted size, so 1 means "as fitted" and
	 * 3 means three times that.
	 */
	private static final float MIN_SCALE = 1f;
	private static final float MAX_SCALE = 3f;

	/** 图片左边缘已贴住视图左边，不能再往右拖 */
	public boolean onLeftSide = false;
	/** 图片右边缘已贴住视图右边，不能再往左拖 */
	public boolean onRightSide = false;

	/**
	 * Holds the fit scale, the user's zoom and the translation together; only fixTranslation
	 * pushes it to the view through setImageMatrix.
	 */
	private final Matrix mMatrix = new Matrix();
	/** 相对铺满时的放大倍数 */
	private float mScale = MIN_SCALE;
	/**
	 * Pointer position from the previous event, used to turn each move into a pan delta.
	 */
	private final PointF mLast = new PointF();
	private boolean mDragging = false;
	private ScaleGestureDetector mScaleDetector;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				// The product is clamped and the factor recomputed from it, so the matrix never
				// drifts from mScale; e.g. mScale 2.5 and factor 1.5 give 3.75, clamped to 3, so
				// the applied factor becomes 3 / 2.5 = 1.2.
				float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, mScale * factor));
				factor = newScale / mScale;
				mScale = newScale;
				mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				fixTranslation();
				return true;
			}
		});
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/** 翻页器可以接管拖动：图片没有被放大 */
	public boolean pagerCanScroll() {
		// mScale is clamped to at least MIN_SCALE, so this is true only when the image is at its
		// fitted size.
		return mScale <= MIN_SCALE;
	}

	/** 按比例缩放到视图内并居中，回到原始大小 */
	private void fitImage() {
		Drawable d = getDrawable();
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		// Returns without changes until there is a drawable with a real intrinsic size and the
		// view has been laid out; onSizeChanged calls this again once a size exists.
		if (d == null || viewWidth == 0 || viewHeight == 0 || d.getIntrinsicWidth() <= 0
				|| d.getIntrinsicHeight() <= 0) {
			return;
		}
		float imageWidth = d.getIntrinsicWidth();
		float imageHeight = d.getIntrinsicHeight();
		// The smaller ratio keeps the whole image inside the view; e.g. a 540x1200 image in a
		// 1080x1920 view gives min(2, 1.6) = 1.6, so the image becomes 864x1920 and is shifted
		// right by (1080 - 864) / 2 = 108.
		float fit = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
		mMatrix.reset();
		mMatrix.postScale(fit, fit);
		mMatrix.postTranslate((viewWidth - imageWidth * fit) / 2, (viewHeight - imageHeight * fit) / 2);
		// The new matrix is the fitted state, so the zoom factor starts again from 1.
		mScale = MIN_SCALE;
		fixTranslation();
	}

	/** 图片比视图大时不留空边，比视图小时居中；再更新左右边缘标记 */
	private void fixTranslation() {
		RectF rect = getImageRect();
		if (rect == null) {
			return;
		}
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		float dx = 0;
		float dy = 0;
		// Each axis is handled the same way: a fitting image is centred, and an oversized one is
		// moved only when an edge has come inside the view, by exactly the size of the gap.
		if (rect.width() <= viewWidth) {
			dx = (viewWidth - rect.width()) / 2 - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < viewWidth) {
			dx = viewWidth - rect.right;
		}
		if (rect.height() <= viewHeight) {
			dy = (viewHeight - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < viewHeight) {
			dy = viewHeight - rect.bottom;
		}
		mMatrix.postTranslate(dx, dy);
		// The rect is moved by the same delta so the edge flags below see the corrected position.
		rect.offset(dx, dy);
		// The one-pixel slack absorbs float rounding; when the image is no wider than the view,
		// both flags are true.
		onLeftSide = rect.left >= -1;
		onRightSide = rect.right <= viewWidth + 1;
		setImageMatrix(mMatrix);
	}

	private RectF getImageRect() {
		Drawable d = getDrawable();
		if (d == null) {
			return null;
		}
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		mMatrix.mapRect(rect);
		return rect;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first, so isInProgress below already reflects this event.
		mScaleDetector.onTouchEvent(event);
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mLast.set(event.getX(), event.getY());
			mDragging = true;
			break;
		case MotionEvent.ACTION_MOVE:
			// Panning needs a single pointer and no scale gesture; once a second finger has gone
			// down, mDragging stays false until the next ACTION_DOWN, so panning does not resume
			// after a pinch within the same touch.
			if (mDragging && !mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
				mMatrix.postTranslate(event.getX() - mLast.x, event.getY() - mLast.y);
				fixTranslation();
			}
			// Updated even when no pan happened, so the next move does not jump by the distance
			// covered during a pinch.
			mLast.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			mDragging = false;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			break;
		}
		// All events are consumed so this view keeps receiving the rest of the gesture.
		return true;
	}
}
