/*
 * Builds the home screen as a list of six fixed entries; tapping an entry opens the screen class
 * at the same index. NAMES and TARGETS are parallel arrays, so their order and length must stay in
 * step.
 */
package cn.mellerex.jiaofu;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.mellerex.jiaofu.base.BaseActivity;
import cn.mellerex.jiaofu.rrt.change.ClassListActivity;
import cn.mellerex.jiaofu.ui.app.RecommendAppActivity;
import cn.mellerex.jiaofu.rrt.JiaoFuMainActivity;
import cn.mellerex.jiaofu.rrt.pass.ChangePassActivity;
import cn.mellerex.jiaofu.ui.boardbook.BoardBookNewActivity;
import cn.mellerex.jiaofu.ui.edunet.EduNetMainActivity;

/**
 * 首页: 登录后的主界面, 列出教辅资料、班班通、教育视频网、推荐应用、班级管理和修改密码, 点一项打开对应界面
 */
public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Row labels. Index i here must match index i of TARGETS.
	 */
	private static final String[] NAMES = { "教辅资料", "班班通", "教育视频网", "推荐应用", "班级管理", "修改密码" };
	private static final Class<?>[] TARGETS = { JiaoFuMainActivity.class, BoardBookNewActivity.class, EduNetMainActivity.class, RecommendAppActivity.class, ClassListActivity.class, ChangePassActivity.class };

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
		// The adapter is built from NAMES, so position indexes both arrays. For example, tapping
		// the fourth row (position 3) passes RecommendAppActivity to startActivity.
		startActivity(TARGETS[position]);
	}
}
