/*
 * List adapter that keeps its own copy of the items and inflates every row from one layout.
 * getView reuses or creates a BaseAdapterHelper row, then passes it and the item to the subclass's
 * convert.
 */
package cn.mellerex.jiaofu.help.quickadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的列表适配器：子类只需在 convert 中把一项数据填到行视图上
 */
public abstract class QuickAdapter<T> extends BaseAdapter {
	protected String TAG = getClass().getSimpleName();
	protected final Context context;
	protected final int layoutResId;
	/**
	 * The items are copied into this list, so later changes to the list given to setList do not
	 * appear until setList is called again.
	 */
	protected final List<T> data = new ArrayList<T>();

	public QuickAdapter(Context context, int layoutResId) {
		this.context = context;
		this.layoutResId = layoutResId;
	}

	/**
	 * 替换全部数据并刷新；传入 null 即清空
	 */
	public void setList(List<T> list) {
		data.clear();
		if (list != null) {
			data.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with an item across setList.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, layoutResId);
		convert(helper, getItem(position));
		return helper.getView();
	}

	protected abstract void convert(BaseAdapterHelper helper, T item);

	protected void showToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
