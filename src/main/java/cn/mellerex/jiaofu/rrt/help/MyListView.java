/*
 * ListView that, when told to, measures itself at the full height of all its rows, for use inside
 * a scroll container.
 */
package cn.mellerex.jiaofu.rrt.help;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可放进 ScrollView 的 ListView：setHaveScrollbar(false) 后按全部行的高度测量，自己不再滚动
 */
public class MyListView extends ListView {

	private boolean haveScrollbar = true;

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setHaveScrollbar(boolean haveScrollbar) {
		this.haveScrollbar = haveScrollbar;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (haveScrollbar) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			// AT_MOST with a very large size lets ListView measure every row and take their total
			// height. The shift by 2 keeps the value within the bits a MeasureSpec keeps for the
			// size.
			int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
		}
	}
}
