/*
 * Renders each TeacherModel as a row of item_teacher showing the icon, name, grade, subject,
 * labelled introduction and course count. It follows the same placeholder rules as
 * TeacherDetailActivity's header. setList replaces the list and redraws. TeacherFragment passes
 * its own teachers list after each append, so a new page appears on that call. Rows are recycled
 * through a ViewHolder stored as the view's tag.
 */
package cn.mellerex.jiaofu.ui.edunet.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mellerex.jiaofu.R;
import cn.mellerex.jiaofu.bean.TeacherModel;
import cn.mellerex.jiaofu.util.ImageUtils;
import cn.mellerex.jiaofu.util.Utils;

import java.util.List;

public class TeacherAdapter extends BaseAdapter {

	private Handler handler;
	private Activity context;
	private List<TeacherModel> teachers;
	/**
	 * Teacher for the row bound in the latest getView call.
	 */
	private TeacherModel teacher;

	public TeacherAdapter(Activity context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void setList(List<TeacherModel> teachers) {
		this.teachers = teachers;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return Utils.listIsNullOrEmpty(teachers) ? 0 : teachers.size();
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
		teacher = teachers.get(position);
		// Inflation and the six view lookups run once per new row; a recycled row reuses the
		// holder from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_teacher, null);
			holder.vIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.vName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.vGrade = (Button) convertView.findViewById(R.id.btn_grade);
			holder.vSubject = (Button) convertView
					.findViewById(R.id.btn_subject);
			holder.vIntro = (TextView) convertView.findViewById(R.id.tv_intro);
			holder.vCourseCnt = (TextView) convertView
					.findViewById(R.id.tv_course_cnt);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.vName.setText(teacher.getName());
		ImageUtils.displayUserIcon(context, teacher.getIconUrl(), holder.vIcon);
		// An empty grade shows a placeholder. Both branches set text, so a recycled row never
		// keeps the previous teacher's grade.
		if (Utils.isEmpty(teacher.getGrade())) {
			holder.vGrade.setText("未知");
		} else {
			holder.vGrade.setText(teacher.getGrade());
		}
		// Same placeholder rule for the subject.
		if (Utils.isEmpty(teacher.getSubject())) {
			holder.vSubject.setText("未知");
		} else {
			holder.vSubject.setText(teacher.getSubject());
		}

		// The introduction is shown after a fixed label prefix.
		holder.vIntro.setText("简介：" + teacher.getIntroduction());
		// Appending "" makes the argument a String, so setText shows the count as text.
		holder.vCourseCnt.setText(teacher.getCourseCnt() + "");
		return convertView;
	}

	class ViewHolder {
		public ImageView vIcon;
		public TextView vName;
		public Button vGrade;
		public Button vSubject;
		public TextView vIntro;
		public TextView vCourseCnt;
	}
}
