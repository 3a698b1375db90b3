/*
 * Drives a cascading curriculum picker and opens the teaching resources for the chosen chapter. A
 * chosen level's id is posted to the chapter-code service as the parent of the next level (stage →
 * subject → version → grade → chapter). Each reply comes back through the shared handler, which
 * stores the list, picks a default item and requests the level below, so one stage reply can
 * cascade to a chapter list. Chapters are reordered as parents followed by their children and each
 * is given a study day from a weekday calendar. Picking a chapter fetches its resources, filters
 * them, and opens the resource list screen.
 */
package cn.mellerex.jiaofu.rrt;

import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.mellerex.jiaofu.R;
import cn.mellerex.jiaofu.base.BaseActivity;
import cn.mellerex.jiaofu.bean.Common;
import cn.mellerex.jiaofu.bean.CourseWare;
import cn.mellerex.jiaofu.rrt.help.GetCommon;
import cn.mellerex.jiaofu.rrt.help.HorizontalListView;
import cn.mellerex.jiaofu.util.LogUtil;
import cn.mellerex.jiaofu.util.RRTSpUtil;
import cn.mellerex.jiaofu.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the current choice at each level as id/name pairs, which the breadcrumb text and the next
 * request read. Also holds one list and adapter per level, which the clear methods empty from a
 * level downwards.
 */
public class JiaoFuMainActivity extends BaseActivity {
	public LinearLayout llChoose;
	public ImageView ivChoose;
	public TextView tvChoose;

	private List<Tag> subjects = new ArrayList<Tag>();// 保存所有学科
	private List<Tag> grades = new ArrayList<Tag>();// 保存所有年级
	private List<Tag> stages = new ArrayList<Tag>();// 保存所有学段
	private List<Tag> versions = new ArrayList<Tag>();// 保存所有版本
	/**
	 * Written only from outside this class in the shown code; nothing here reads it.
	 */
	public Tag curMenu;// 当前全局Tag

	private int code_type;// 1学段2学科3版本4年级5章节

	private static final int NOT_NET = 100006;
	private static final int NOT_DATA = 100007;
	private static final int DATA_ERROR = 100008;
	private static final int KNOWLEDGE_SUCCESS = 100009;
	private static final int KNOWLEDGE_FAIL = 100010;
	private static final String TAG = "JiaoFuMainActivity";

	/**
	 * Not read or written anywhere in this class.
	 */
	private ArrayList<Common> mList = new ArrayList<Common>();

	private ArrayList<Common> xueList = new ArrayList<Common>();
	private ArrayList<Common> subjectList = new ArrayList<Common>();
	private ArrayList<Common> editionList = new ArrayList<Common>();
	private ArrayList<Common> gradeList = new ArrayList<Common>();
	private ArrayList<Common> chaptersTotalList = new ArrayList<Common>();
	private ArrayList<Common> chaptersList = new ArrayList<Common>();

	private ArrayList<Common> childsList = new ArrayList<Common>();

	private int parent_id = -1;
	/**
	 * Grade id whose chapters were last requested; chapters with this parent_id are the top-level
	 * entries when the chapter reply is reordered.
	 */
	private int currentChapterParentId;
	public String cur_rel_id = "";
	public String cur_grade_id = "";// 年级 的id;
	public String cur_child_id = "";
	public String cur_subject_id = "";// 学科 的id
	public String cur_version_id = "";// 版本 的id
	public String cur_class_id = "";// 班级id值
	public String cur_chapter_id = "";// 章节id
	public String cur_step_id = "";// 学段id
	/**
	 * Not assigned anywhere in this class, so it keeps its empty default here.
	 */
	public String cur_school_id = "";// 学校id

	String cur_step_name = "";// 当前学段name
	String cur_subject_name = "";
	String cur_version_name = "";
	String cur_grade_name = "";
	String cur_chapter_name = "";

	private HorizontalListView lvXue;
	private HorizontalListView lvSubject;
	private HorizontalListView lvEdition;
	private HorizontalListView lvGrade;
	private ListView lvChapter;

	private PointAdapter adapterXue;
	private PointAdapter adapterSubject;
	private PointAdapter adapterEdition;
	private PointAdapter adapterGrade;
	private PointAdapter adapterChapter;

	/**
	 * Last subject and grade read from RRTSpUtil in onResume; refreshSubject and refreshGrade
	 * match list names against these to choose the default item.
	 */
	String curSubject = "";
	String curGrade = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_jiaofu_main_rrt);
		super.onCreate(savedInstanceState);
		iniView();
	}

	private void iniView() {
		ivChoose = (ImageView) findViewById(R.id.iv_choose);
		tvChoose = (TextView) findViewById(R.id.tv_choose);
		tvChoose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showChoose(v);
			}
		});

		llChoose = (LinearLayout) findViewById(R.id.ll_choose);
		llChoose.setVisibility(View.GONE);

		// Four horizontal lists for stage, subject, version and grade sit above the vertical
		// chapter list; each gets its own PointAdapter below.
		lvXue = (HorizontalListView) findViewById(R.id.lv_1);
		lvSubject = (HorizontalListView) findViewById(R.id.lv_2);
		lvEdition = (HorizontalListView) findViewById(R.id.lv_3);
		lvGrade = (HorizontalListView) findViewById(R.id.lv_4);
		lvChapter = (ListView) findViewById(R.id.lv_content);

		adapterXue = new PointAdapter(this, xueList);
		adapterSubject = new PointAdapter(this, subjectList);
		adapterEdition = new PointAdapter(this, editionList);
		adapterGrade = new PointAdapter(this, gradeList);
		adapterChapter = new PointAdapter(this, chaptersTotalList);

		lvXue.setAdapter(adapterXue);
		lvSubject.setAdapter(adapterSubject);
		lvEdition.setAdapter(adapterEdition);
		lvGrade.setAdapter(adapterGrade);
		lvChapter.setAdapter(adapterChapter);

		lvXue.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The same pattern repeats for each level: mark the tapped item, record its id and
				// name, empty every lower level, then request the children of the tapped code.
				if (adapterXue.getCount() == 0) {
					return;
				}
				Common c = (Common) adapterXue.getItem(position);
				parent_id = c.getCode_id();
				adapterXue.changeState(position);
				cur_step_id = c.getCode_id() + "";
				cur_step_name = c.getCode_name();
				code_type = 2;
				clearSubject();
				getListChapter(c.getCode_id(), 2);

			}
		});

		lvSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (adapterSubject.getCount() == 0) {
					return;
				}
				Common c = (Common) adapterSubject.getItem(position);
				parent_id = c.getCode_id();
				adapterSubject.changeState(position);
				cur_subject_id = c.getCode_id() + "";
				cur_subject_name = c.getCode_name();
				code_type = 3;
				clearVersion();
				getListChapter(c.getCode_id(), 3);
				// Persists the tapped subject name so a later onResume sees the same value and
				// does not re-select a different subject.
				RRTSpUtil.setSubject(JiaoFuMainActivity.this, c.getCode_name());
			}
		});

		lvEdition.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (adapterEdition.getCount() == 0) {
					return;
				}
				Common c = (Common) adapterEdition.getItem(position);
				parent_id = c.getCode_id();
				adapterEdition.changeState(position);
				cur_version_id = c.getCode_id() + "";
				cur_version_name = c.getCode_name();
				code_type = 4;
				clearGrade();
				getListChapter(c.getCode_id(), 4);
			}
		});

		lvGrade.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (adapterGrade.getCount() == 0) {
					return;
				}
				Common c = (Common) adapterGrade.getItem(position);
				parent_id = c.getCode_id();
				adapterGrade.changeState(position);
				cur_grade_id = c.getCode_id() + "";

				cur_grade_name = c.getCode_name();
				code_type = 5;
				clearChapter();
				getListChapter(c.getCode_id(), 5);
				// Stores the grade name through RRTSpUtil, so the next onResume finds curGrade
				// unchanged and skips refreshXue.
				setGrade();

			}
		});

		lvChapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (adapterChapter.getCount() == 0) {
					return;
				}

				Common c = (Common) adapterChapter.getItem(position);
				adapterChapter.changeState(position);
				// The resource query is keyed by the chapter's external id, not by its code id as
				// the picker levels are.
				cur_chapter_id = c.getExternal_id();
				cur_chapter_name = c.getCode_name();
				getData(cur_chapter_id, "", "", "");
				refreshTvChoose();
			}
		});

		// Starts the cascade with the top level (stages), which has no parent.
		code_type = 1;
		parent_id = -1;
		getListChapter(-1, 1);

	}

	/**
	 * 加载下一个列表数据
	 * */
	private void loadNextLevel(int parent_id, int code_type) {
		// Updates the shared parent_id field before the request. Every refresh method and the
		// version branch of the handler go through here to move one level down.
		this.parent_id = parent_id;
		getListChapter(parent_id, code_type);
	}

	/**
	 * 学科章节查询数据
	 * */
	private void getListChapter(int parent_id, int code_type) {

		// Only level 5 requests chapters, so only they need the parent id kept for the later
		// top-level filter.
		if (code_type == 5) {
			System.out.println("-------parent_id-------" + parent_id);
			currentChapterParentId = parent_id;
		}

		AjaxParams params = new AjaxParams();
		params.put("token", spu.getString("token", ""));
		// The value -1 stands for "no parent" and is sent as an empty parameter, which the
		// top-level request relies on.
		if (parent_id == -1) {
			params.put("parent_id", "");
		} else {
			params.put("parent_id", parent_id + "");
		}
		params.put("code_domain", 1 + "");
		params.put("code_type", code_type + "");
		params.put("page_num", 1 + "");
		// A single page of up to 200 codes is requested; any codes beyond that are never loaded.
		params.put("page_size", 200 + "");
		FinalHttp fh = new FinalHttp();
		System.out.println("JiaoFuMainActivity,url = "
				+ "http://203.0.113.10/eip-platform-openapi-server/rest/code/list_chapter_code");
		fh.post("http://203.0.113.10/eip-platform-openapi-server/rest/code/list_chapter_code", params,
				new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("t = " + t.getMessage() + ",errorNo = " + errorNo + ",strMsg = " + strMsg);
				// Network failures only show a toast; the picker stays at its current level.
				handler.sendEmptyMessage(NOT_NET);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("t = " + t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					String ret_code = json.optString("ret_code");

					JSONArray jsonArr = json.optJSONArray("result_list");
					// An absent or empty result_list is reported as message 100001, with arg1 set
					// to the requested level (1–5) so the handler can name the level in its toast.
					if (jsonArr == null || jsonArr.length() == 0) {
						Message msg = Message.obtain();
						// For levels 1–5 the chain copies code_type into arg1; any other value
						// leaves arg1 at 0, and the handler then shows nothing.
						if (code_type == 1) {
							msg.arg1 = 1;
						} else if (code_type == 2) {
							msg.arg1 = 2;
						} else if (code_type == 3) {
							msg.arg1 = 3;
						} else if (code_type == 4) {
							msg.arg1 = 4;
						} else if (code_type == 5) {
							msg.arg1 = 5;
						}
						msg.what = 100001;
						handler.sendMessage(msg);
						return;
					}

					if (json == null) {
						handler.sendEmptyMessage(100001);
					} else {
						// The JSON array is converted to Common objects, and the list goes to the
						// handler as a 100002 message. All list fields and adapters are therefore
						// changed on the main thread, not in this callback.
						GetCommon getCommon = new GetCommon();
						List<Common> list = getCommon.jsonObject2List(jsonArr.toString());

						Message msg = Message.obtain();
						if (code_type == 1) {
							msg.arg1 = 1;
						} else if (code_type == 2) {
							msg.arg1 = 2;
						} else if (code_type == 3) {
							msg.arg1 = 3;
						} else if (code_type == 4) {
							msg.arg1 = 4;
						} else if (code_type == 5) {
							msg.arg1 = 5;
						}
						msg.what = 100002;
						msg.obj = list;
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Unparseable replies are reported as 100001 without arg1, so no
					// level-specific toast appears.
					handler.sendEmptyMessage(100001);
				}
			}
		});
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Every message, success or error, dismisses the progress dialog that getData opens.
			dismissProgressDialog();
			switch (msg.what) {
				case 100002:
					int code = msg.arg1;
					if (code == 1) {
						// Each level's reply replaces that level's list field and, when not empty,
						// selects a default item. That selection requests the next level, so one
						// stage reply can cascade down to chapters.
						xueList = (ArrayList<Common>) msg.obj;
						if (!Utils.listIsNullOrEmpty(xueList)) {
							code_type = 2;
							refreshXue();
						}
						LogUtil.Log(TAG, "获取学段=" + xueList.size());
					} else if (code == 2) {
						subjectList = (ArrayList<Common>) msg.obj;
						if (!Utils.listIsNullOrEmpty(subjectList)) {
							code_type = 3;
							refreshSubject();
						}
						LogUtil.Log(TAG, "获取科目size=" + subjectList.size());
					} else if (code == 3) {
						editionList = (ArrayList<Common>) msg.obj;
						if (!Utils.listIsNullOrEmpty(editionList)) {
							code_type = 4;
							// Versions have no stored preference, so the first version is always
							// selected and its grades requested.
							editionList.get(0).isSelected = true;
							cur_version_id = editionList.get(0).getCode_id() + "";
							cur_version_name = editionList.get(0).getCode_name();
							loadNextLevel(editionList.get(0).getCode_id(), 4);
							adapterEdition.setList(editionList);
						}
						LogUtil.Log(TAG, "获取版本=" + editionList.size());
					} else if (code == 4) {
						gradeList = (ArrayList<Common>) msg.obj;

						if (!Utils.listIsNullOrEmpty(gradeList)) {
							code_type = 5;
							refreshGrade();
						}
						LogUtil.Log(TAG, "获取年级册=" + gradeList.size());
					} else if (code == 5) {
						chaptersTotalList = (ArrayList<Common>) msg.obj;
						// Rebuilds the chapter list as each top-level chapter followed by its
						// direct children. For example, A(id 10, parent g), B(id 11, parent g) and
						// C(parent 10) become A, C, B, with C flagged isChild. Codes nested deeper
						// than one level below a top-level chapter are left out.
						chaptersList.clear();
						// 顶层章节后紧跟其子章节
						for (Common com : chaptersTotalList) {
							if (com.getParent_id() == currentChapterParentId) {
								chaptersList.add(com);
								int parentId = com.getCode_id();
								for (Common c : chaptersTotalList) {
									if (c.getParent_id() == parentId) {
										c.isChild = true;
										chaptersList.add(c);
									}
								}
							}
						}

						chaptersTotalList.clear();
						chaptersTotalList.addAll(chaptersList);

						// Assigns study days, which also sets syncPos to the chapter whose
						// scheduled date is the first one still in the future.
						handlerDate();

						adapterChapter.setList(chaptersTotalList);

						if (!Utils.listIsNullOrEmpty(chaptersTotalList)) {
							// syncPos keeps its old value when no date qualifies and can come from
							// a longer earlier list, so it is clamped to the last index before
							// use.
							if (syncPos > chaptersTotalList.size() - 1) {
								syncPos = chaptersTotalList.size() - 1;
							}
							chaptersTotalList.get(syncPos).isSelected = true;
							cur_chapter_id = chaptersTotalList.get(syncPos).getExternal_id();
							cur_chapter_name = chaptersTotalList.get(syncPos).getCode_name();
							adapterChapter.notifyDataSetChanged();
							LogUtil.Log(TAG, "lvChapter设置位置=" + syncPos);
							// The scroll to the preselected chapter is posted 200 ms later rather
							// than run right after notifyDataSetChanged.
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									lvChapter.setSelectionFromTop(syncPos, 0);
								}
							}, 200);

						}
						LogUtil.Log(TAG, "获取章节=" + chaptersList.size() + " total=" + chaptersTotalList.size()
								+ " syncPos=" + syncPos);
					}
					// The breadcrumb is rebuilt after any level reply, whether or not the list was
					// empty.
					refreshTvChoose();
					break;
				case NOT_DATA:
					showToast("没有相关教辅");
					break;
				case DATA_ERROR:
					showToast("访问失败");
					break;
				case NOT_NET:
					showToast("网络异常");
					break;
				case KNOWLEDGE_SUCCESS:
					// The filtered resources are handed to the list screen; the field keeps the
					// last result.
					coursewares = (ArrayList<CourseWare>) msg.obj;
					System.out.println("coursewares.size() = " + coursewares.size());
					showList(coursewares);
					break;
				case KNOWLEDGE_FAIL:
					break;
				case 100001:
					// Uses the level sent in arg1 to say which level had no more entries; a parse
					// failure sends no level and so shows no toast.
					code = msg.arg1;
					if (code == 1) {
						showToast("没有更多学段");
					} else if (code == 2) {
						showToast("没有更多科目");
					} else if (code == 3) {
						showToast("没有更多版本");
					} else if (code == 4) {
						showToast("没有更多年级.册");
					} else if (code == 5) {
						showToast("没有更多章节");
					}
					break;
				default:
					break;
			}
		};
	};

	/**
	 * The three record buttons open the same record screen and differ only in the type constant
	 * passed in the bundle.
	 */
	public void goDown(View v) {
		Bundle bd = new Bundle();
		bd.putInt("type", JiaoFuRecordActivity.TYPE_DOWN);
		startActivity(JiaoFuRecordActivity.class, bd);
	}

	public void goHistory(View v) {
		Bundle bd = new Bundle();
		bd.putInt("type", JiaoFuRecordActivity.TYPE_HISTORY);
		startActivity(JiaoFuRecordActivity.class, bd);
	}

	public void goCollect(View v) {
		Bundle bd = new Bundle();
		bd.putInt("type", JiaoFuRecordActivity.TYPE_COLLECT);
		startActivity(JiaoFuRecordActivity.class, bd);
	}

	public void showChoose(View v) {
		// Toggles the picker panel. If no stages are loaded yet, for example after a failed first
		// request, it asks for the top level again.
		llChoose.setVisibility(llChoose.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		if (Utils.listIsNullOrEmpty(xueList)) {
			getListChapter(-1, 1);
		}
	}

	public void hideChoose(View v) {
		llChoose.setVisibility(View.GONE);
	}

	/**
	 * Clearing methods empty the given level and every level below it, so a new choice never
	 * leaves stale lower-level items on screen.
	 */
	private void clearSubject() {
		subjectList.clear();
		editionList.clear();
		gradeList.clear();
		chaptersTotalList.clear();
		adapterSubject.notifyDataSetChanged();
		adapterEdition.notifyDataSetChanged();
		adapterGrade.notifyDataSetChanged();
		adapterChapter.notifyDataSetChanged();
	}

	private void clearVersion() {
		editionList.clear();
		gradeList.clear();
		chaptersTotalList.clear();
		adapterEdition.notifyDataSetChanged();
		adapterGrade.notifyDataSetChanged();
		adapterChapter.notifyDataSetChanged();
	}

	private void clearGrade() {
		gradeList.clear();
		chaptersTotalList.clear();
		adapterGrade.notifyDataSetChanged();
		adapterChapter.notifyDataSetChanged();
	}

	private void clearChapter() {
		chaptersTotalList.clear();
		adapterChapter.notifyDataSetChanged();
	}

	/**
	 * Not called anywhere in this class.
	 */
	private void clearChilds() {
		childsList.clear();
	}

	public void getData(String chapterId, String fileName, String gradeIds, String subjectIds) {
		showProgressDialog();
		LogUtil.Log(TAG, "fileName=" + fileName);
		AjaxParams params = new AjaxParams();
		// The token goes under "Token" here but under "token" in getListChapter; fileName,
		// gradeIds and subjectIds are only logged or ignored.
		params.put("Token", spu.getString("token"));
		params.put("page_num", 1 + "");
		params.put("page_size", 20 + "");
		// The chapter id is sent under two parameter names.
		params.put("charpt_id", chapterId);
		params.put("chapter_code", chapterId);

		FinalHttp fh = new FinalHttp();
		System.out.println(TAG + "--->url=" + "http://resource.example/pub_resource_list.ashx");
		fh.get("http://resource.example/pub_resource_list.ashx", params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println(TAG + "--->t = " + t.toString() + ",errorNo = " + errorNo + ",strMsg = " + strMsg);
				handler.sendEmptyMessage(NOT_NET);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(TAG + "---> t = " + t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					String ret_code = json.optString("ret_code");
					// Only ret_code "0000" counts as success; any other code shows the "no data"
					// toast, and a JSON error shows the "access failed" toast.
					if ("0000".equals(ret_code)) {
						JSONArray jsonArr = json.optJSONArray("res_list");
						ArrayList<CourseWare> list = new ArrayList<CourseWare>();
						for (int i = 0; i < jsonArr.length(); i++) {
							CourseWare c = new CourseWare();
							JSONObject obj = jsonArr.optJSONObject(i);
							// optXxx calls give defaults (0 or "") for missing fields, so a
							// partial record still yields a CourseWare.
							c.setFile_size(obj.optInt("file_size"));
							c.setFile_name(obj.optString("file_name"));
							c.setFile_id(obj.optString("file_id"));
							c.setFile_introduction(obj.optString("file_introduction"));
							c.setFile_url(obj.optString("file_url"));
							c.setCreate_time(obj.optLong("create_time"));
							c.setFile_score(obj.optString("file_score"));
							c.setFile_suffix(obj.optString("file_suffix"));
							c.setId(obj.optString("ID"));
							c.setPlay_count(obj.optString("play_count"));
							c.setDown_count(obj.optString("down_count"));
							c.setUser_name(obj.optString("UserName"));
							// 过滤教案、学案和swf文件
							if (c.getFile_name().contains("教案") || c.getFile_name().contains("学案")
									|| c.file_suffix.endsWith("swf")) {
							} else {
								// Resources whose name contains either excluded word, or whose
								// suffix ends in swf, are dropped; the rest keep their server
								// order.
								list.add(c);
							}
						}
						Message msg = Message.obtain();
						msg.what = KNOWLEDGE_SUCCESS;
						msg.obj = list;
						handler.sendMessage(msg);
					} else {
						handler.sendEmptyMessage(NOT_DATA);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(DATA_ERROR);
				}

			}
		});
	}

	ArrayList<CourseWare> coursewares;

	private void showList(ArrayList<CourseWare> coursewares) {
		Bundle bd = new Bundle();
		bd.putSerializable("list", coursewares);
		startActivity(JiaoFuListActivity.class, bd);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When the stored subject or grade differs from the cached copy, the cache is updated and
		// that level is re-selected. An early call, with lists still empty, only updates the
		// cache, which the handler then matches when replies arrive.
		String grade = RRTSpUtil.getGrade(this);
		String subject = RRTSpUtil.getSubject(this);
		if (!subject.equals(curSubject)) {
			curSubject = subject;
			LogUtil.Log(TAG, "刷新科目=" + curSubject);
			refreshSubject();
		}
		if (!grade.equals(curGrade)) {
			curGrade = grade;
			LogUtil.Log(TAG, "刷新年级=" + curGrade);
			refreshXue();
		}
		// Gives the chapter list focus on every resume.
		lvChapter.requestFocus();
		lvChapter.setFocusable(true);
		lvChapter.setFocusableInTouchMode(true);
	}

	private void refreshSubject() {
		if (!Utils.listIsNullOrEmpty(subjectList)) {
			// Defaults to the first subject. The loop has no break, so if several names equal
			// curSubject, the last one wins.
			int index = 0;
			for (int i = 0; i < subjectList.size(); i++) {
				Common c = subjectList.get(i);
				if (curSubject.equals(c.getCode_name())) {
					index = i;
				}
			}
			subjectList.get(index).isSelected = true;
			cur_subject_id = subjectList.get(index).getCode_id() + "";
			cur_subject_name = subjectList.get(index).getCode_name();
			loadNextLevel(subjectList.get(index).getCode_id(), 3);
			adapterSubject.setList(subjectList);
		}
	}

	private void refreshXue() {
		if (!Utils.listIsNullOrEmpty(xueList)) {
			int index = 0;
			// Picks stage 0, 1 or 2 depending on which of three prefix characters the stored grade
			// contains, otherwise 0. This relies on the server returning stages in that order.
			if (!Utils.isEmpty(curGrade)) {
				if (curGrade.contains("小")) {
					index = 0;
				} else if (curGrade.contains("初")) {
					index = 1;
				} else if (curGrade.contains("高")) {
					index = 2;
				}
			}
			xueList.get(index).isSelected = true;
			cur_step_id = xueList.get(index).getCode_id() + "";
			cur_step_name = xueList.get(index).getCode_name();
			loadNextLevel(xueList.get(index).getCode_id(), 2);
			adapterXue.setList(xueList);
		}
	}

	private void setGrade() {
		RRTSpUtil.setGrade(this, cur_grade_name);
	}

	private void refreshGrade() {
		if (!Utils.listIsNullOrEmpty(gradeList)) {
			int index = 0;
			// Each stored grade label is tied to one substring of the grade names, and the first
			// matching grade wins. The label for the final senior year needs an exact name match,
			// unlike the other labels. With no match or no stored grade, index 0 is used.
			if (!Utils.isEmpty(curGrade)) {
				for (int i = 0; i < gradeList.size(); i++) {
					Common c = gradeList.get(i);
					String grade = c.getCode_name();

					if (curGrade.equals("小一")) {
						if (grade.contains("一年级")) {
							index = i;
							break;
						}
					} else if (curGrade.equals("小二")) {
						if (grade.contains("二年级")) {
							index = i;
							break;
						}
					} else if (curGrade.equals("小三")) {
						if (grade.contains("三年级")) {
							index = i;
							break;
						}
					} else if (curGrade.equals("小四")) {
						if (grade.contains("四年级")) {
							index = i;
							break;
						}
					} else if (curGrade.equals("小五")) {
						if (grade.contains("五年级")) {
							index = i;
							break;
						}
					} else if (curGrade.equals("小六")) {
						if (grade.contains("六年级")) {
							index = i;
							break;
						}
					} else if (curGrade.equals("初一")) {
						if (grade.contains("七年级")) {
							index = i;
							break;
						}
					} else if (curGrade.equals("初二")) {
						if (grade.contains("八年级")) {
							index = i;
							break;
						}
					} else if (curGrade.equals("初三")) {
						if (grade.contains("九年级")) {
							index = i;
							break;
						}
					} else if (curGrade.equals("高一")) {
						if (grade.contains("必修一")) {
							index = i;
							break;
						}
					} else if (curGrade.equals("高二")) {
						if (grade.contains("必修三")) {
							index = i;
							break;
						}
					} else if (curGrade.equals("高三")) {
						if (grade.equals("必修五")) {
							index = i;
							break;
						}
					}
				}

			}
			gradeList.get(index).isSelected = true;
			cur_grade_id = gradeList.get(index).getCode_id() + "";
			cur_grade_name = gradeList.get(index).getCode_name();
			loadNextLevel(gradeList.get(index).getCode_id(), 5);
			adapterGrade.setList(gradeList);
		}
	}

	private void refreshTvChoose() {
		// Joins the non-empty names as stage>subject>version>grade>chapter. For example, only a
		// stage "S" and a subject "M" set gives "S>M>".
		StringBuilder sb = new StringBuilder();
		if (!Utils.isEmpty(cur_step_name)) {
			sb.append(cur_step_name).append(">");
		}
		if (!Utils.isEmpty(cur_subject_name)) {
			sb.append(cur_subject_name).append(">");
		}
		if (!Utils.isEmpty(cur_version_name)) {
			sb.append(cur_version_name).append(">");
		}
		if (!Utils.isEmpty(cur_grade_name)) {
			sb.append(cur_grade_name).append(">");
		}
		if (!Utils.isEmpty(cur_chapter_name)) {
			sb.append(cur_chapter_name);
		}
		tvChoose.setText(sb.toString());
	}

	/**
	 * Index of the chapter to preselect; written in getAllDate and clamped in the handler.
	 */
	int syncPos;

	/**
	 * 按工作日为每个章节分配学习日期
	 * */
	private void handlerDate() {
		// The divisor is at least 1. With 80 weekdays and 10 chapters, step is 8 and chapter 3
		// gets weekday entry 24; with more chapters than weekdays, step is 0 and every chapter
		// gets the first weekday.
		int total = chaptersTotalList.size();
		if (total == 0) {
			total = 1;
		}
		ArrayList<String> allDate = getAllDate("2014-09-01 01:00:00", "2015-01-02 01:00:00");
		int step = allDate.size() / total;
		LogUtil.Log(TAG, "step=" + step);
		for (int i = 0; i < chaptersTotalList.size(); i++) {
			Common c = chaptersTotalList.get(i);
			c.studyTime = allDate.get(i * step);
		}
	}

	/**
	 * Latest day visited in getAllDate, formatted with time; the loop stops once it equals
	 * endDate.
	 */
	String sTempDate;

	private ArrayList<String> getAllDate(String startDate, String endDate) {
		ArrayList<String> allDate = new ArrayList<String>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Returns one "MM-dd" string for each Monday–Friday after the start day, up to the end
		// day. Along the way it records every step-th weekday (step = 88 / chapter count) and sets
		// syncPos to the first recorded day after now.
		int total = chaptersTotalList.size();
		if (total != 0) {
			int step = 88 / total;
			ArrayList<Date> allDataFull = new ArrayList<Date>();
			try {
				Date dateStart = sdf.parse(startDate);
				Date dateEnd = sdf.parse(startDate);
				Date tempDate = dateStart;// 逐日遍历，跳过周末
				int tempStep = 0;
				SimpleDateFormat sdfShort = new SimpleDateFormat("MM-dd");
				// Each pass moves forward one day and keeps the start's time of day. The stop test
				// compares the full formatted string, so endDate must share that time of day
				// exactly.
				do {
					Calendar calendar = new GregorianCalendar();
					calendar.setTime(tempDate);
					calendar.add(Calendar.DATE, 1);
					tempDate = calendar.getTime();
					if (getWeekOfDate(tempDate) > 0 && getWeekOfDate(tempDate) < 6) {
						allDate.add(sdfShort.format(tempDate));
						// tempStep runs 0,1,…,step and then restarts at 1. With step 4, the 5th
						// weekday is recorded and then every 4th after it, one mark per chapter
						// slot.
						if (tempStep == step) {
							allDataFull.add(tempDate);
						}
						tempStep++;
						if (tempStep > step) {
							tempStep = 1;
						}
					}
					sTempDate = sdf.format(tempDate);
				}
				while (!sTempDate.equals(endDate));// 遍历结束条件
				LogUtil.Log(TAG, "有效日期天数=" + allDate.size() + " allDataFull=" + allDataFull.size()
						+ " chaptersTotalList=" + chaptersTotalList.size());
				// syncPos becomes the index of the first recorded day later than the current time.
				// If none is later, syncPos is left unchanged.
				for (int i = 0; i < allDataFull.size(); i++) {
					Date d = allDataFull.get(i);
					if (d.getTime() > new Date().getTime()) {
						syncPos = i;
						if (syncPos < 0) {
							syncPos = 0;
						}
						break;
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return allDate;
	}

	public static int getWeekOfDate(Date dt) {
		String[] ss = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		Calendar cal = Calendar.getInstance();
		cal.setTime(dt);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so this returns 0 for Sunday through 6 for
		// Saturday. Callers treat 1–5 as working days.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0)
			w = 0;
		return w;
	}
}
