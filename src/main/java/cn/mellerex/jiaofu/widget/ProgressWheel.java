/*
 * View that draws, in order, a filled circle, a rim ring, an arc of progress degrees starting at
 * the top, and centred text. Stroke widths, text size and colours come from ProgressWheel XML
 * attributes, falling back to the field defaults. The paints are set up once in the constructor,
 * so setters that change a colour must also update their paint.
 */
package cn.mellerex.jiaofu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.mellerex.jiaofu.R;

/**
 * 圆环进度：底环上画一段 progress 度（0~360）的弧，中间显示文字
 */
public class ProgressWheel extends View {

	/**
	 * Used directly as the arc's sweep in degrees, so 360 draws a full ring.
	 */
	private int progress = 0;
	private String text = "";

	/**
	 * ARGB defaults; circleColor is fully transparent, so by default the centre is not filled.
	 */
	private int barColor = 0xAA000000;
	private int rimColor = 0xAADDDDDD;
	private int circleColor = 0x00000000;
	private int textColor = Color.BLACK;
	private int barWidth = 20;
	private int rimWidth = 20;
	private int textSize = 20;

	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF circleBounds = new RectF();

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
			// getDimension returns pixels, which the int cast truncates.
			barWidth = (int) a.getDimension(R.styleable.ProgressWheel_barWidth, barWidth);
			rimWidth = (int) a.getDimension(R.styleable.ProgressWheel_rimWidth, rimWidth);
			textSize = (int) a.getDimension(R.styleable.ProgressWheel_textSize, textSize);
			barColor = a.getColor(R.styleable.ProgressWheel_barColor, barColor);
			rimColor = a.getColor(R.styleable.ProgressWheel_rimColor, rimColor);
			circleColor = a.getColor(R.styleable.ProgressWheel_circleColor, circleColor);
			textColor = a.getColor(R.styleable.ProgressWheel_textColor, textColor);
			// Without the attribute, text stays "" so measureText in onDraw has a string.
			if (a.hasValue(R.styleable.ProgressWheel_text)) {
				text = a.getString(R.styleable.ProgressWheel_text);
			}
			a.recycle();
		}
		setupPaints();
	}

	private void setupPaints() {
		barPaint.setColor(barColor);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(barWidth);
		rimPaint.setColor(rimColor);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(rimWidth);
		circlePaint.setColor(circleColor);
		circlePaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(textColor);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextSize(textSize);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Bounds are inset by half the thicker stroke so neither ring is clipped inside the
		// padding.
		int stroke = Math.max(barWidth, rimWidth);
		float left = getPaddingLeft() + stroke / 2f;
		float top = getPaddingTop() + stroke / 2f;
		float right = getWidth() - getPaddingRight() - stroke / 2f;
		float bottom = getHeight() - getPaddingBottom() - stroke / 2f;
		// Takes the smaller side so the wheel stays round. E.g. a 200x100 view with no padding and
		// stroke 20 gives left 10, right 190, top 10, bottom 90, so size 80 around (100, 50) and
		// bounds 60..140 by 10..90.
		float size = Math.min(right - left, bottom - top);
		float cx = (left + right) / 2;
		float cy = (top + bottom) / 2;
		circleBounds.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);

		canvas.drawOval(circleBounds, circlePaint);
		canvas.drawOval(circleBounds, rimPaint);
		// -90 starts the arc at twelve o'clock, and positive progress sweeps clockwise.
		canvas.drawArc(circleBounds, -90, progress, false, barPaint);

		float textWidth = textPaint.measureText(text);
		float textHeight = textPaint.descent() - textPaint.ascent();
		// The baseline is the centre plus half the text height minus the descent, which centres
		// the text box vertically.
		canvas.drawText(text, cx - textWidth / 2, cy + textHeight / 2 - textPaint.descent(), textPaint);
	}

	/** 进度加 1 度，满一圈后从 0 重新开始 */
	public void incrementProgress() {
		progress++;
		// Wraps after a full circle: 360 becomes 361 and then 0, so 360 is drawn once before the
		// ring restarts.
		if (progress > 360) {
			progress = 0;
		}
		// postInvalidate lets these setters be called from threads other than the UI thread.
		postInvalidate();
	}

	/** @param i 进度，单位为度（0~360） */
	public void setProgress(int i) {
		progress = i;
		postInvalidate();
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
		postInvalidate();
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		// The paint is updated here because setupPaints runs only in the constructor.
		textPaint.setColor(textColor);
		postInvalidate();
	}
}
