/*
 * Binds Menu entries to button rows of item_menu and highlights at most one selected row.
 * setSelectPosition stores an index and redraws. getView then marks the button in that row
 * selected and clears the selection on every other row. setList replaces the entries but keeps the
 * stored index.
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

public class MenuListAdapter extends BaseAdapter {

	private Handler handler;
	private Activity context;
	private List<Menu> menus;
	private Menu menu;

	/**
	 * -1 matches no row, so nothing is selected until setSelectPosition is called.
	 */
	private int position = -1;

	public MenuListAdapter(Activity context, Handler handler) {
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
		// Reads the list directly. getCount returns 0 for a null or empty list, so this runs only
		// for valid positions.
		menu = menus.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_menu, null);
			holder = new ViewHolder();
			holder.vName = (Button) convertView.findViewById(R.id.btn_menu);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.vName.setText(menu.getName());
		// Both branches set the state, because a recycled row may still be marked selected from
		// another position.
		if (this.position == position) {
			holder.vName.setSelected(true);
		} else {
			holder.vName.setSelected(false);
		}
		return convertView;
	}

	/**
	 * Any index is accepted. One outside the current rows, such as -1, leaves every row
	 * unselected.
	 */
	public void setSelectPosition(int pos) {
		this.position = pos;
		notifyDataSetChanged();
	}

	class ViewHolder {
		public Button vName;
	}
}
