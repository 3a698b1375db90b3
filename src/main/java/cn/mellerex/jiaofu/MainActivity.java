package cn.mellerex.jiaofu;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.mellerex.jiaofu.base.BaseActivity;

/**
 * 首页: 登录后的主界面, 每一项打开一个没有别的入口的界面
 */
public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private static final String[] NAMES = { "教育视频网" };
	private static final Class<?>[] TARGETS = { cn.mellerex.jiaofu.ui.edunet.EduNetMainActivity.class };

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
