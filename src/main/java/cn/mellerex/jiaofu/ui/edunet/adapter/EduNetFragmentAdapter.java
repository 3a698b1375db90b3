/*
 * Pager adapter with a fixed count of two pages, filled from the newInstance factories of
 * CourseFragment and TeacherFragment.
 */
package cn.mellerex.jiaofu.ui.edunet.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.mellerex.jiaofu.ui.edunet.CourseFragment;
import cn.mellerex.jiaofu.ui.edunet.TeacherFragment;

/**
 * 广东教育视频网的两页：0 课程，1 名师。
 * 两个 newInstance 都返回同一个共享实例，所以 getItem(0) 就是翻页器里显示的那个 CourseFragment。
 */
public class EduNetFragmentAdapter extends FragmentPagerAdapter {

	public EduNetFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Only position 0 gives the course page; every other position gives the teacher page.
		if (position == 0) {
			return CourseFragment.newInstance();
		}
		return TeacherFragment.newInstance();
	}

	@Override
	public int getCount() {
		return 2;
	}
}
