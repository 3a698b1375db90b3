/*
 * List adapter that shows Tag items as rows of item_left_menu: the name, an optional icon from
 * drawable_id, and a sign button that is always hidden. setList replaces the data and refreshes
 * the list. Row views are reused, with their child views cached in a ViewHolder kept in the row's
 * tag.
 */
package cn.mellerex.jiaofu.ui.boardbook.news;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mellerex.jiaofu.R;
import cn.mellerex.jiaofu.bean.Tag;

import java.util.List;

/**
 * 侧滑菜单左侧的条件类别（学段、科目、版本……），每行显示 Tag.name
 */
public class LeftMenuAdapter extends BaseAdapter {

	private Context mContext;
	private Handler handler;
	private List<Tag> mList;

	public LeftMenuAdapter(Context context, Handler handler) {
		mContext = context;
		this.handler = handler;
	}

	public void setList(List<Tag> list) {
		mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Before setList is called the list is empty rather than failing.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child lookups happen only when a row is first inflated; reused rows get their holder
		// back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_left_menu, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.sign = (Button) convertView.findViewById(R.id.iv_sign_1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Tag tag = mList.get(position);
		holder.name.setText(tag.name);
		// Both branches set visibility because a reused row may still show the previous item's
		// icon; a drawable_id of 0 means "no icon" and collapses the image view.
		if (tag.drawable_id != 0) {
			holder.icon.setImageResource(tag.drawable_id);
			holder.icon.setVisibility(View.VISIBLE);
		} else {
			holder.icon.setVisibility(View.GONE);
		}
		// Reset on every bind so no reused row ever shows the sign button.
		holder.sign.setVisibility(View.GONE);
		return convertView;
	}

	class ViewHolder {
		TextView name;
		ImageView icon;
		Button sign;
	}
}
