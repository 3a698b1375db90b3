package cn.mellerex.jiaofu;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.mellerex.jiaofu.base.BaseActivity;
import cn.mellerex.jiaofu.ui.boardbook.BoardBookNewActivity;

/**
 * 首页: 登录后的主界面, 每一项打开一个没有别的入口的界面
 */
public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private static final String[] NAMES = { "班班通" };
	private static final Class<?>[] TARGETS = { BoardBookNewActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_main);
		super.onCreate(savedInstanceState);
		ListView vList = (ListView) findViewById(R.id.lv);
		vList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, NAMES));
		vList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startActivity(TARGETS[position]);
	}
}
