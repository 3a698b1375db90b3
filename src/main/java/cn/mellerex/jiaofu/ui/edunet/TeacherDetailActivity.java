/*
 * Shows one teacher's profile, taken from the launching intent's "teacher" extra, above a list of
 * that teacher's courses fetched from the server. onCreate fills the header from the TeacherModel.
 * onResume requests courses whenever none are held, so the request is repeated on each resume
 * until a non-empty list arrives. DataLoad answers through the handler with
 * MSG_LOAD_COURSE_SUCCESS or MSG_LOAD_COURSE_FAIL. The handler parses the JSON into videos, which
 * the adapter shows and the row click listener reads to open a course detail screen.
 */
package cn.mellerex.jiaofu.ui.edunet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mellerex.jiaofu.R;
import cn.mellerex.jiaofu.base.BaseActivity;
import cn.mellerex.jiaofu.bean.TeacherModel;
import cn.mellerex.jiaofu.bean.Video;
import cn.mellerex.jiaofu.rrt.help.DataHandle;
import cn.mellerex.jiaofu.rrt.help.MyListView;
import cn.mellerex.jiaofu.ui.boardbook.loadate.DataLoad;
import cn.mellerex.jiaofu.ui.edunet.adapter.TeacherCourseListAdapter;
import cn.mellerex.jiaofu.util.ImageUtils;
import cn.mellerex.jiaofu.util.Utils;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

public class TeacherDetailActivity extends BaseActivity {
	public static final String TAG = "TeacherDetailActivity";

	public static final int MSG_LOAD_COURSE_FAIL = -3;
	public static final int MSG_LOAD_COURSE_SUCCESS = 3;

	private TextView vTitle;
	private MyListView vListView;
	private TeacherCourseListAdapter mAdapter;
	
	public ImageView vIcon;
	public TextView vName;
	public Button vGrade;
	public Button vSubject;
	public TextView vIntro;
	public TextView vCourseCnt;

	private TeacherModel teacher;
	private List<Video> videos;

	/**
	 * Receives the outcome of loadCourse. The progress dialog is dismissed before the switch, so
	 * it closes on failure as well as on success.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissProgressDialog();
			switch (msg.what) {

			case MSG_LOAD_COURSE_FAIL:
				showToast("获取异常");
				break;

			case MSG_LOAD_COURSE_SUCCESS:
				JSONObject object = (JSONObject) msg.obj;
				// videos is stored even when the parsed list is empty, so onResume keeps retrying.
				// The adapter only ever receives a non-empty list.
				videos = DataHandle.json2Videos(object);
				if (!Utils.listIsNullOrEmpty(videos)) {
					mAdapter.setList(videos);
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		teacher = getIntent().getParcelableExtra("teacher");
		// A missing extra ends the activity before setContentView, so initView, initTeacher and
		// loadCourse never run with a null teacher.
		if (teacher == null) {
			showToast("数据有误");
			finish();
			return;
		}
		setContentView(R.layout.activity_teacher_detail);
		initView();
		initTeacher();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Skips the request when courses are already held, for example on return from a course
		// detail screen.
		if (Utils.listIsNullOrEmpty(videos))
			loadCourse();
	}

	public void initView() {
		vTitle = (TextView) findViewById(R.id.title_tv);
		vTitle.setText("广东教育视频网");
		vTitle.setTextColor(getResources().getColor(R.color.blue_title));

		vIcon = (ImageView) findViewById(R.id.iv_icon);
		vName = (TextView) findViewById(R.id.tv_name);
		vGrade = (Button) findViewById(R.id.btn_grade);
		vSubject = (Button) findViewById(R.id.btn_subject);
		vIntro = (TextView) findViewById(R.id.tv_intro);
		vCourseCnt = (TextView) findViewById(R.id.tv_course_cnt);
		vListView = (MyListView) findViewById(R.id.lv_course);
		vListView.setHaveScrollbar(false);

		// The adapter and the click listener both index the same videos list, so a clicked
		// position maps straight to the video shown in that row.
		mAdapter = new TeacherCourseListAdapter(this, handler);
		vListView.setAdapter(mAdapter);

		vListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent in = new Intent(TeacherDetailActivity.this,
						EdunetCourseDetailActivity.class);
				// The detail screen receives the video id as a String extra named "id".
				in.putExtra("id", String.valueOf(videos.get(position).getId()));
				startActivity(in);
			}
		});
	}

	public void initTeacher() {
		vName.setText(teacher.getName());
		ImageUtils.displayUserIcon(this, teacher.getIconUrl(), vIcon);
		// An empty grade or subject shows a fixed placeholder label instead of blank text.
		if (Utils.isEmpty(teacher.getGrade())) {
			vGrade.setText("未知");
		} else {
			vGrade.setText(teacher.getGrade());
		}
		if (Utils.isEmpty(teacher.getSubject())) {
			vSubject.setText("未知");
		} else {
			vSubject.setText(teacher.getSubject());
		}
		vIntro.setText("简介：" + teacher.getIntroduction());
		// Appending "" makes the argument a String, so setText shows the count as text.
		vCourseCnt.setText(teacher.getCourseCnt() + "");
	}

	private void loadCourse() {
		// This dialog is dismissed by the handler whichever message comes back.
		showProgressDialog();
		AjaxParams params = new AjaxParams();
		// The course list is filtered by this teacher's id, sent as instructor_id.
		params.put("instructor_id", teacher.getId());
		DataLoad.loadData(this, handler, MSG_LOAD_COURSE_SUCCESS,
				MSG_LOAD_COURSE_FAIL, params,
				"http://203.0.113.10/eip-platform-openapi-server/rest/erl/list_itv_resource");
	}
}
