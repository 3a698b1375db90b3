/*
 * Lists teachers page by page with pull-to-refresh. Pulling the footer loads the next page;
 * pulling the header clears the list and starts again at page 1. Each request sends the current
 * pageNum with a page size of 15. The handler appends a non-empty page to teachers, hands that
 * list to the adapter and advances pageNum. isLoading is set when a request starts and cleared on
 * any reply, and both refresh callbacks refuse a second request while it is set. Tapping a row
 * opens TeacherDetailActivity with that TeacherModel.
 */
package cn.mellerex.jiaofu.ui.edunet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.mellerex.jiaofu.R;
import cn.mellerex.jiaofu.base.BaseFragment;
import cn.mellerex.jiaofu.bean.TeacherModel;
import cn.mellerex.jiaofu.rrt.help.DataHandle;
import cn.mellerex.jiaofu.rrt.help.MyListView;
import cn.mellerex.jiaofu.ui.boardbook.loadate.DataLoad;
import cn.mellerex.jiaofu.ui.edunet.adapter.TeacherAdapter;
import cn.mellerex.jiaofu.util.Utils;
import cn.mellerex.jiaofu.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

public class TeacherFragment extends BaseFragment implements
		AdapterView.OnItemClickListener,
		PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener {

	/**
	 * Static, so newInstance hands back the same fragment on every call after the first.
	 */
	private static TeacherFragment teacherFragment;
	private static final String TAG = "TeacherFragment";

	public static final int MSG_LOAD_TEACHER_FAIL = -1;
	public static final int MSG_LOAD_TEACHER_SUCCESS = 1;

	private MyListView vListTeacher;
	private PullToRefreshView mPullToRefreshView;
	private LayoutInflater inflater;

	private TeacherAdapter mAdapter;
	private List<TeacherModel> teachers;

	/**
	 * True from loadTeacher until the handler runs. It stops overlapping requests that would fetch
	 * the same page twice.
	 */
	private boolean isLoading = false;
	/**
	 * 1-based number of the next page to request. For example, after two non-empty pages it is 3.
	 */
	private int pageNum = 1;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Dialog dismissal, the isLoading reset and completion of both refresh indicators all
			// run before the switch, so they happen on failure too. The header is stamped with the
			// current time.
			dismissProgressDialog();
			isLoading = false;
			mPullToRefreshView.onHeaderRefreshComplete(Utils.MID_DATE_FORMATER
					.format(new Date(System.currentTimeMillis())));
			mPullToRefreshView.onFooterRefreshComplete();
			switch (msg.what) {
			case MSG_LOAD_TEACHER_FAIL:
				break;

			case MSG_LOAD_TEACHER_SUCCESS:
				JSONObject object = (JSONObject) msg.obj;
				List<TeacherModel> datas = DataHandle.json2Teacher(object);
				if (!Utils.listIsNullOrEmpty(datas)) {
					teachers.addAll(datas);
					mAdapter.setList(teachers);
					// pageNum advances only on a non-empty page, so an empty reply leaves it on
					// the same page for the next footer pull.
					pageNum++;
				} else {
					// An empty reply while pageNum is still 1 means nothing was found at all;
					// otherwise the end of the list was reached.
					if (pageNum == 1) {
						showToast("没有相关数据");
					} else {
						showToast("没有更多数据");
					}
				}
				break;
			}
		}
	};

	/**
	 * Creates the instance on the first call and returns the stored one afterwards.
	 */
	public static TeacherFragment newInstance() {
		if (teacherFragment == null)
			teacherFragment = new TeacherFragment();
		return teacherFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.fragment_edunet_teacher, null);
		initView();
		return mainView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loads the first page only when nothing is held and no request is in flight; otherwise it
		// rebinds the held list to the adapter.
		if (Utils.listIsNullOrEmpty(teachers) && !isLoading) {
			loadTeacher();
		} else {
			mAdapter.setList(teachers);
		}
	}

	private void initView() {
		inflater = LayoutInflater.from(getActivity());
		// A fresh list is created each time the view is built, so onResume and the handler never
		// see a null teachers.
		teachers = new ArrayList<TeacherModel>();

		mPullToRefreshView = (PullToRefreshView) mainView
				.findViewById(R.id.app_pull_refresh_view);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);

		vListTeacher = (MyListView) mainView.findViewById(R.id.lv_teacher);
		mAdapter = new TeacherAdapter(getActivity(), handler);
		vListTeacher.setOnItemClickListener(this);
		vListTeacher.setAdapter(mAdapter);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if (isLoading) {
			mPullToRefreshView.onFooterRefreshComplete();
			showToast("正在获取数据,请稍候...");
		} else {
			loadTeacher();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if (isLoading) {
			mPullToRefreshView.onHeaderRefreshComplete();
			showToast("正在获取数据,请稍候...");
		} else {
			// Clearing the list and resetting pageNum before loading makes the reply fill from
			// page 1. setList(null) empties the rows at once.
			teachers.clear();
			mAdapter.setList(null);
			pageNum = 1;
			loadTeacher();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent(getActivity(), TeacherDetailActivity.class);
		// position indexes teachers, the same list the adapter was given, so the extra is the
		// teacher shown in the tapped row.
		i.putExtra("teacher", teachers.get(position));
		startActivity(i);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The next onResume then sees an empty list and reloads from page 1.
		pageNum = 1;
		teachers.clear();
	}

	private void loadTeacher() {
		showProgressDialog("请稍候...");
		// Set before the request goes out, so a refresh gesture during the wait is refused.
		isLoading = true;
		AjaxParams params = new AjaxParams();
		params.put("caller", "itvgd");
		params.put("page_num", String.valueOf(pageNum));
		params.put("page_size", "15");
		DataLoad.loadData(getActivity(), handler, MSG_LOAD_TEACHER_SUCCESS,
				MSG_LOAD_TEACHER_FAIL, params,
				"http://203.0.113.10/eip-platform-openapi-server/rest/instructor/list_instructor_itv");
	}
}
