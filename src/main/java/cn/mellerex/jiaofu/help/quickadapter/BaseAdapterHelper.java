/*
 * Caches one inflated row and its child views so a list adapter can fill rows without repeated
 * lookups. The helper is stored as the row's tag, and get returns that helper when the list hands
 * back a recycled row. retrieveView finds each id once and keeps the result in a SparseArray.
 */
package cn.mellerex.jiaofu.help.quickadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 一行视图及其子视图的缓存，供 QuickAdapter.convert 使用
 */
public class BaseAdapterHelper {
	private final SparseArray<View> views = new SparseArray<View>();
	private final View convertView;

	private BaseAdapterHelper(Context context, ViewGroup parent, int layoutResId) {
		convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
		convertView.setTag(this);
	}

	/**
	 * 复用 convertView 上的 helper，没有时新建一行
	 */
	static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutResId) {
		if (convertView == null) {
			return new BaseAdapterHelper(context, parent, layoutResId);
		}
		// This assumes every recycled row was created by this class with the same layout; a row
		// with another tag would fail the cast.
		return (BaseAdapterHelper) convertView.getTag();
	}

	View getView() {
		return convertView;
	}

	public BaseAdapterHelper setText(int viewId, String text) {
		TextView view = retrieveView(viewId);
		view.setText(text);
		return this;
	}

	public BaseAdapterHelper setImageResource(int viewId, int resId) {
		ImageView view = retrieveView(viewId);
		view.setImageResource(resId);
		return this;
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V retrieveView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			// A missing id is stored as null, so the next call looks it up again.
			views.put(viewId, view);
		}
		return (V) view;
	}
}
