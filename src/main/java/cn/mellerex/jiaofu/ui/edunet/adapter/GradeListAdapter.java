/*
 * Binds a list of Menu entries to rows of item_menu_grade, one button per entry labelled with its
 * name. setList replaces the list and redraws; a null or empty list yields no rows. Rows are
 * recycled through a ViewHolder stored as the view's tag.
 */
package cn.mellerex.jiaofu.ui.edunet.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import cn.mellerex.jiaofu.R;
import cn.mellerex.jiaofu.bean.Menu;
import cn.mellerex.jiaofu.util.Utils;

import java.util.List;

public class GradeListAdapter extends BaseAdapter {

	private Handler handler;
	private Activity context;
	private List<Menu> menus;
	/**
	 * Entry for the row bound in the latest getView call.
	 */
	private Menu menu;

	public GradeListAdapter(Activity context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void setList(List<Menu> menus) {
		this.menus = menus;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return Utils.listIsNullOrEmpty(menus) ? 0 : menus.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		menu = menus.get(position);
		// Inflation and the lookup of the button happen once per new row; recycled rows take the
		// holder from their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_menu_grade, null);
			holder = new ViewHolder();
			holder.vName = (Button) convertView.findViewById(R.id.btn_menu);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The label is set on every call, because a recycled row still carries the name of its
		// previous entry.
		holder.vName.setText(menu.getName());
		return convertView;
	}

	class ViewHolder {
		public Button vName;
	}
}
