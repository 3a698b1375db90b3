/*
 * Shows each address in the list as a zoomable network image page inside a GalleryViewPager.
 */
package cn.mellerex.jiaofu.gallerywidget;

import android.content.Context;
import android.view.ViewGroup;

import cn.mellerex.jiaofu.touchview.UrlTouchImageView;

import java.util.List;

/**
 * 每页一个 UrlTouchImageView，按地址加载网络图片
 */
public class UrlPagerAdapter extends BasePagerAdapter {

	public UrlPagerAdapter(Context context, List<String> resources) {
		super(context, resources);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		UrlTouchImageView view = new UrlTouchImageView(mContext);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Loading starts as soon as the page is created, so the pages ViewPager builds offscreen
		// load ahead too.
		view.setUrl(mResources.get(position));
		container.addView(view, 0);
		return view;
	}

	/**
	 * 当前页的图片交给 GalleryViewPager 判断拖动；换页时回调 onItemChange
	 */
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		((GalleryViewPager) container).mCurrentView = ((UrlTouchImageView) object).getImageView();
		// ViewPager calls setPrimaryItem repeatedly for the same page. Only an actual change of
		// position updates mCurrentPosition and fires the listener. The container cast above means
		// this adapter must be used with a GalleryViewPager.
		if (mCurrentPosition != position) {
			mCurrentPosition = position;
			if (mOnItemChangeListener != null) {
				mOnItemChangeListener.onItemChange(position);
			}
		}
	}
}
