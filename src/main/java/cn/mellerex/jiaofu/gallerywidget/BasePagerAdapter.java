/*
 * Base for ViewPager adapters whose pages come from a list of address strings. The page count is
 * the list size. Each page's view is also its key object, and removing a page only detaches that
 * view from the container. Subclasses build pages in instantiateItem and report page changes
 * through mCurrentPosition and the listener.
 */
package cn.mellerex.jiaofu.gallerywidget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 图片翻页适配器基类：保存图片地址列表，翻到新的一页时回调 OnItemChangeListener
 */
public abstract class BasePagerAdapter extends PagerAdapter {

	public interface OnItemChangeListener {
		void onItemChange(int currentPosition);
	}

	protected final List<String> mResources;
	protected final Context mContext;
	/**
	 * -1 means no page has been reported yet, so the first primary page always counts as a change
	 * and fires the listener.
	 */
	protected int mCurrentPosition = -1;
	protected OnItemChangeListener mOnItemChangeListener;

	public BasePagerAdapter(Context context, List<String> resources) {
		mContext = context;
		mResources = resources;
	}

	public void setOnItemChangeListener(OnItemChangeListener listener) {
		mOnItemChangeListener = listener;
	}

	public void setCurrentPosition(int currentPosition) {
		mCurrentPosition = currentPosition;
	}

	@Override
	public int getCount() {
		return mResources.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
