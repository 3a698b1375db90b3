/*
 * Drives a screen for binding the signed-in user to a school class by walking through cascading
 * choices: province, city, district, school, then school type, grade and class number. Each
 * network call reports back through the shared `handler`, which fills the matching list, tells its
 * adapter and selects the first entry; that selection triggers the next level's load. `onCreate`
 * needs an account before `initUI` runs: if the Intent gives none, `loadUserDetail` then
 * `getUserAccount` fetch it first. Submitting builds a class code in `handleClassCode`, posts it
 * in `changeSchool`, optionally chains `bindNumber` for the student number, and ends by
 * broadcasting a `supply.info.result` code and finishing.
 */
package cn.mellerex.jiaofu.rrt.change;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import cn.mellerex.jiaofu.R;
import cn.mellerex.jiaofu.base.AppApplication;
import cn.mellerex.jiaofu.base.BaseActivity;
import cn.mellerex.jiaofu.net.DataLoad;
import cn.mellerex.jiaofu.rrt.help.DataHandle;
import cn.mellerex.jiaofu.util.LogUtil;
import cn.mellerex.jiaofu.util.RRTSpUtil;
import cn.mellerex.jiaofu.util.Utils;
import cn.mellerex.jiaofu.widget.ClickControlledSpinner;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定或更换学校班级
 */
public class ChangeSchoolActivity extends BaseActivity {

	public static final String TAG = "ChangeSchoolActivity";
	/**
	 * Message code for re-showing the progress dialog, needed because `handleMessage` dismisses
	 * the dialog before it looks at any code.
	 */
	public static final int SHOW_DIALOG = 8989;
	/**
	 * Set in `initUI` whenever the launching Intent carries any extras bundle; it hides the notice
	 * and student-number row and changes how back navigation behaves.
	 */
	boolean isFromRegister = false;
	/**
	 * Each name list mirrors its `Area`/`School` list entry by entry, so a spinner position
	 * indexes both; the handler always rebuilds the name list right after the object list.
	 */
	private List<String> sheng_names = new ArrayList<String>();
	private List<String> shi_names = new ArrayList<String>();
	private List<String> subject_names = new ArrayList<String>();
	private List<String> areas = new ArrayList<String>();
	private List<String> codes = new ArrayList<String>();
	private List<String> types = new ArrayList<String>();

	private List<String> grades = new ArrayList<String>();

	private List<String> child_grades = new ArrayList<String>();
	private List<String> small_grades = new ArrayList<String>();
	private List<String> middle_grades = new ArrayList<String>();
	private List<String> high_grades = new ArrayList<String>();
	private List<String> classes = new ArrayList<String>();
	private ArrayList<String> school_names = new ArrayList<String>();
	private ArrayList<School> schools = new ArrayList<School>();// 学校
	private ArrayList<Area> areaList = new ArrayList<Area>();// 区域数组
	private ArrayList<Area> shengList = new ArrayList<Area>();// 省份
	private ArrayList<Area> shiList = new ArrayList<Area>();// 城市
	private ArrayList<Area> gradeList = new ArrayList<Area>();// 年级数组
	private ArrayList<Area> subjectList = new ArrayList<Area>();// 科目数组
	/**
	 * Read from the `user_type` extra, default 1; the value 3 switches the labels to the teacher
	 * variant in `initUI`.
	 */
	int user_type;// 身份类型
	String caller;
	String account;
	String password;// 用于回调登录
	boolean is_choose = false;
	boolean isSupplyInfo;
	TextView vDate;
	String sDate = "入学年份";
	LinearLayout vNoticeLayout;
	private String class_name;
	private ArrayAdapter<String> shengAdapter, shiAdapter;
	TableRow trNumber;
	EditText etDate, etNumber;
	private ArrayAdapter<String> adapterGrade;
	private ArrayAdapter<String> areaAdapter;
	private ArrayAdapter<String> schoolAdapter;
	private ArrayAdapter<String> subjectAdapter;// 科目
	/**
	 * `curGrade`, `curType` and `curClass` are spinner positions in which 0 is the "请选择"
	 * placeholder, so 0 means nothing chosen and blocks both code building and submission.
	 */
	int curGrade;// 当前选择的年级位置
	private int curType;// 当前选择的学校类型
	private Spinner vGrade;
	private Spinner vClass;
	private Spinner vType;
	String class_code;// 班级代码
	private int curClass;
	private Button vStep;
	private Button vChange;// 更换班级
	TextView tvClass, tvArea, tvSchool;
	private School curSchool;
	private Area curArea;
	private Area curShi, curSheng;// 当前选择的市、省
	private String curAreaCode;
	private String curAreaName;
	private ClickControlledSpinner vSheng;
	private ClickControlledSpinner vShi;
	private ClickControlledSpinner vArea;
	private ClickControlledSpinner vSchool;
	private ClickControlledSpinner vSubject;
	String curGradeName;

	/**
	 * Every request in this screen reports here on the main thread. Success cases parse
	 * `result_list` from the `JSONObject` in `msg.obj`.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Dismissing the dialog and clearing `isLoading` before the switch means any reply,
			// success or failure, ends the current load and re-enables submission.
			dismissProgressDialog();
			isLoading = false;
			switch (msg.what) {
			// Re-shows the dialog that the line above just dismissed.
			case SHOW_DIALOG:
				showProgressDialog();
				break;
			case 37: // 绑定班级成功
				isLoading = false;
				// When the student-number row is still visible, class binding is only the first
				// step: `bindNumber` runs next, and the screen finishes only after that reply.
				if (trNumber.getVisibility() == View.VISIBLE) {
					bindNumber();
				} else {
					sendResult(0);
					finishChange();
				}
				break;
			case -37: // 绑定班级失败
				isLoading = false;
				showToast("更新失败");
				break;
			case DataLoad.NO_NETWORK:
				showToast("网络未连接");
				break;
			case DataLoad.TOKEN_VERIFY_FAIL:
				showReloginDialog();
				break;
			// After the student number is bound, this case reports success (result 0) and closes
			// the screen through `finishChange`.
			case DataLoad.ADD_STUDENT_EXT_SUCCESS: // 学籍号请求成功
				loadNumber();
				showToast("绑定成功");
				sendResult(0);
				finishChange();
				break;
			case DataLoad.ADD_STUDENT_EXT_FAIL:
				showToast("绑定学籍号失败");
				break;
			case DataLoad.DELETE_CLASS_SUCCESS: // 取消绑定
				showToast("取消绑定成功");
				getClasses();
				break;
			case DataLoad.DELETE_CLASS_FAIL:
				showToast("取消绑定失败,请重新操作");
				break;
			// District reply. An empty list also clears the old district names, so the spinner
			// cannot keep districts from a previous city.
			case DataLoad.GET_AREA_LIST_SUCCESS: // 区县
				JSONArray result_list = ((JSONObject) msg.obj).optJSONArray("result_list");
				if (null != result_list && result_list.length() > 0) {
					areaList.clear();
					for (int i = 0; i < result_list.length(); i++) {
						areaList.add(DataHandle.jsonToArea(result_list.optJSONObject(i)));
					}
					areas.clear();
					for (Area bean : areaList) {
						areas.add(bean.name);
					}
					areaAdapter.notifyDataSetChanged();
					vArea.setSelection(0);
				} else {
					areas.clear();
					areaAdapter.notifyDataSetChanged();
					showToast("没有区县");
				}

				break;

			case DataLoad.GET_AREA_LIST_FAIL:
				showToast("获取区县失败，请重试");
				break;
			case DataLoad.GET_GRADE_LIST_SUCCESS: // 年级
				JSONArray result_list_grade = ((JSONObject) msg.obj).optJSONArray("result_list");
				if (null != result_list_grade && result_list_grade.length() > 0) {
					gradeList.clear();
					for (int i = 0; i < result_list_grade.length(); i++) {
						gradeList.add(DataHandle.jsonToGrade(result_list_grade.optJSONObject(i)));
					}
					grades.clear();
					for (Area bean : gradeList) {
						grades.add(bean.name);
					}
					adapterGrade.notifyDataSetChanged();
					vGrade.setSelection(0);
				} else {
					showToast("没有年级");
				}
				break;
			case DataLoad.GET_GRADE_LIST_FAIL:
				showToast("获取年级失败，请重试");
				break;
			// School reply. An empty list clears `curSchool`, which makes the bind button refuse
			// with "请选择学校" until a district with schools is chosen.
			case DataLoad.GET_SCHOOL_LIST_SUCCESS: // 学校
				JSONArray result_list_school = ((JSONObject) msg.obj).optJSONArray("result_list");
				if (null != result_list_school && result_list_school.length() > 0) {
					schools.clear();
					for (int i = 0; i < result_list_school.length(); i++) {
						schools.add(DataHandle.jsonToSchool(result_list_school.optJSONObject(i)));
					}
					school_names.clear();
					for (School bean : schools) {
						school_names.add(bean.school_name);
					}
					// Assigned directly because `setSelection(0)` may not fire `onItemSelected`
					// when position 0 is already selected; without this line `curSchool` could
					// still point at the previous district's school.
					curSchool = schools.get(0);
					schoolAdapter.notifyDataSetChanged();
					vSchool.setSelection(0);
				} else {
					schools.clear();
					school_names.clear();
					schoolAdapter.notifyDataSetChanged();
					curSchool = null;
					showToast("没有学校");
				}

				break;
			case DataLoad.GET_SCHOOL_LIST_FAIL:
				showToast("获取学校失败，请重试");
				break;
			// Final step of the account lookup started in `onCreate`: `user_account` replaces the
			// account stored by `loadUserDetail`, and only then is the UI built. A missing `user`
			// object closes the screen.
			case GET_USER_SUCCESS:
				JSONObject result = (JSONObject) msg.obj;
				JSONObject user = result.optJSONObject("user");
				if (null != user) {
					account = user.optString("user_account");
					LogUtil.Log(TAG, "GET_USER_SUCCESS=" + result.toString() + " user_account=" + account);
					initUI();
				} else {
					showToast("用户不存在");
					finish();
				}

				break;
			case GET_USER_FAIL:
				showToast("账号识别失败");
				finish();
				break;
			case DataLoad.GET_SHENG_LIST_SUCCESS: // 省份
				JSONArray result_list_sheng = ((JSONObject) msg.obj).optJSONArray("result_list");
				if (null != result_list_sheng && result_list_sheng.length() > 0) {
					shengList.clear();
					for (int i = 0; i < result_list_sheng.length(); i++) {
						Area item = DataHandle.jsonToArea(result_list_sheng.optJSONObject(i));
						// The province with this code is moved to index 0, so the automatic
						// `setSelection(0)` below picks it and starts loading its cities.
						if ("440000".equals(item.code)) {
							shengList.add(0, item);
						} else {
							shengList.add(DataHandle.jsonToArea(result_list_sheng.optJSONObject(i)));
						}

					}
					sheng_names.clear();
					for (Area bean : shengList) {
						sheng_names.add(bean.name);
					}
					shengAdapter.notifyDataSetChanged();
					vSheng.setSelection(0);
				} else {
					showToast("没有省份");
				}
				break;
			case DataLoad.GET_SHENG_LIST_FAIL:
				showToast("获取省份失败，请重试");
				break;
			case DataLoad.GET_SHI_LIST_SUCCESS: // 城市
				JSONArray result_list_shi = ((JSONObject) msg.obj).optJSONArray("result_list");
				if (null != result_list_shi && result_list_shi.length() > 0) {
					shiList.clear();
					for (int i = 0; i < result_list_shi.length(); i++) {
						shiList.add(DataHandle.jsonToArea(result_list_shi.optJSONObject(i)));
					}
					shi_names.clear();
					for (Area bean : shiList) {
						shi_names.add(bean.name);
					}
					shiAdapter.notifyDataSetChanged();
					vShi.setSelection(0);
				} else {
					showToast("没有城市");
				}
				break;
			case DataLoad.GET_SHI_LIST_FAIL:
				showToast("获取城市失败，请重试");
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_change_school);
		super.onCreate(savedInstanceState);
		// The `supply_info` category marks the fill-in-missing-info flow, which adds a skip button
		// and turns back into result 1.
		Set<String> cas = getIntent().getCategories();
		if (null != cas && cas.contains("supply_info")) {
			isSupplyInfo = true;
			System.out.println("supply_info");
		} else {
			System.out.println("没有Categories");
		}
		user_type = getIntent().getIntExtra("user_type", 1);
		account = getIntent().getStringExtra("account");
		// Without an account the UI is not built yet; `loadUserDetail` → `getUserAccount` →
		// `GET_USER_SUCCESS` calls `initUI` once the account is known.
		if (Utils.isEmpty(account)) {
			showProgressDialog("获取账号");
			loadUserDetail();
		} else {
			LogUtil.Log(TAG, "account=" + account);
			initUI();
		}

	}

	public void initUI() {
		Bundle bd = getIntent().getExtras();
		trNumber = (TableRow) findViewById(R.id.tr_number);
		// Any non-null extras bundle counts as the registration flow, including one that carries
		// only `user_type` or `account`.
		if (null != bd) {
			isFromRegister = true;
			LogUtil.Log(TAG, "\tisFromRegister = true");
			password = bd.getString("password");
			trNumber.setVisibility(View.GONE);
		}
		// identifier 不为 1 时不显示学籍号录入
		if (spu.getInt("identifier") != 1) {
			trNumber.setVisibility(View.GONE);
		}
		// The student-number row stays visible only when none of three conditions apply:
		// registration flow, stored `identifier` other than 1, or the application's
		// `isRenrentongGd` flag.
		if (AppApplication.getInstance().isRenrentongGd) {
			trNumber.setVisibility(View.GONE);
		}
		etNumber = (EditText) findViewById(R.id.et_number);
		vNoticeLayout = (LinearLayout) findViewById(R.id.notice);
		// 如果是注册流程来的，这里不用显示提示
		if (isFromRegister)
			vNoticeLayout.setVisibility(View.GONE);
		vDate = (TextView) findViewById(R.id.tv_date);
		// In the registration flow back calls `goLogin` without calling `finish`; otherwise it
		// just closes. The supply-info branch at the end of this method replaces this listener.
		vBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isFromRegister) {
					goLogin();
				} else
					finish();
			}
		});
		
		
		// 省份
		vSheng = (ClickControlledSpinner) findViewById(R.id.sp_area1);
		// The controlled spinners load their data on first tap: if the list is empty they request
		// it, and otherwise `performClick` opens the dropdown as usual.
		vSheng.setOnClickMyListener(new ClickControlledSpinner.OnClickMyListener() {

			@Override
			public void onClick() {
				if (Utils.listIsNullOrEmpty(shengList)) {
					loadAreaList("1", 1);
				} else {
					vSheng.performClick();
				}
			}
		});
		vSheng.setPrompt("请选择省份");
		shengAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, sheng_names);
		shengAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		vSheng.setAdapter(shengAdapter);
		vSheng.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Choosing a province clears the city and district lists and their current
				// selections before requesting level-2 areas, so no stale city or district
				// survives a province change.
				curShi = null;
				shiList.clear();
				shi_names.clear();
				shiAdapter.notifyDataSetChanged();
				curArea = null;
				areaList.clear();
				areas.clear();
				areaAdapter.notifyDataSetChanged();
				curSheng = shengList.get(position);
				loadAreaList(shengList.get(position).code, 2);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		// 城市
		vShi = (ClickControlledSpinner) findViewById(R.id.sp_area2);
		vShi.setPrompt("请选择城市");
		vShi.setOnClickMyListener(new ClickControlledSpinner.OnClickMyListener() {
			@Override
			public void onClick() {
				if (Utils.listIsNullOrEmpty(shiList)) {
					if (null != curSheng) {
						loadAreaList(curSheng.code, 2);
					} else {
						showToast("请先选择省份");
					}
				} else {
					vShi.performClick();
				}
			}
		});
		shiAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, shi_names);
		shiAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		vShi.setAdapter(shiAdapter);
		// Choosing a city clears only the districts, then loads level 3 for that city's code.
		vShi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				curArea = null;
				areaList.clear();
				areas.clear();
				areaAdapter.notifyDataSetChanged();
				curShi = shiList.get(position);
				loadAreaList(shiList.get(position).code, 3);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		vArea = (ClickControlledSpinner) findViewById(R.id.sp_area);
		vArea.setPrompt("请选择区县");
		vArea.setOnClickMyListener(new ClickControlledSpinner.OnClickMyListener() {
			@Override
			public void onClick() {
				if (Utils.listIsNullOrEmpty(areaList)) {
					if (null != curShi) {
						loadAreaList(curShi.code, 3);
					} else {
						showToast("请先选择城市");
					}
				} else {
					vArea.performClick();
				}
			}
		});
		areaAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, areas);
		areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		vArea.setAdapter(areaAdapter);
		// A district choice sets `curArea` and requests its schools. The school reply selects
		// index 0, so `curSchool` follows automatically.
		vArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				curArea = areaList.get(position);
				LogUtil.Log(TAG, "加载区域学校=" + curArea.name + ":" + curArea.code);
				loadSchoolList(areaList.get(position).code);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		vSchool = (ClickControlledSpinner) findViewById(R.id.sp_school);
		vSchool.setOnClickMyListener(new ClickControlledSpinner.OnClickMyListener() {

			@Override
			public void onClick() {
				if (Utils.listIsNullOrEmpty(schools)) {
					if (null != curArea) {
						loadSchoolList(curArea.code);
					} else {
						showToast("请先选择区县");
					}
				} else {
					vSchool.performClick();
				}
			}
		});
		schoolAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, school_names);
		schoolAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		vSchool.setAdapter(schoolAdapter);
		vSchool.setPrompt("请选择学校");
		vSchool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				curSchool = schools.get(position);
				LogUtil.Log(TAG, "选择了school=" + curSchool.school_name + " id=" + curSchool.school_id);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		// The grade spinner starts with the first stage's grades. `changeGrades` swaps the
		// contents in place when the school type changes, which is why `grades` must stay the
		// adapter's backing list.
		grades = new ArrayList<String>();

		child_grades = Arrays.asList(getResources().getStringArray(R.array.child_school_grade));
		small_grades = Arrays.asList(getResources().getStringArray(R.array.small_school_grade));
		middle_grades = Arrays.asList(getResources().getStringArray(R.array.middle_school_grade));
		high_grades = Arrays.asList(getResources().getStringArray(R.array.high_school_grade));
		grades.addAll(child_grades);
		adapterGrade = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, grades);
		adapterGrade.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		vGrade = (Spinner) findViewById(R.id.sp_grade);
		vGrade.setAdapter(adapterGrade);
		// Grade, class and type listeners all share the same rule: the class code is rebuilt only
		// once all three positions are past the placeholder.
		vGrade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				curGrade = position;
				if (curType > 0 && curGrade > 0 && curClass > 0) {
					handleClassCode();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		classes = Arrays.asList(getResources().getStringArray(R.array.classes));
		vClass = (Spinner) findViewById(R.id.sp_class);
		vClass.setPrompt("请选择班级");
		ArrayAdapter<CharSequence> adapterClass = ArrayAdapter.createFromResource(this, R.array.classes,
				android.R.layout.simple_spinner_item);
		adapterClass.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		vClass.setAdapter(adapterClass);
		vClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				curClass = position;
				if (curType > 0 && curGrade > 0 && curClass > 0) {
					handleClassCode();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		types = Arrays.asList(getResources().getStringArray(R.array.school_type));
		vType = (Spinner) findViewById(R.id.sp_type);
		vType.setPrompt("请选择学校类别");
		ArrayAdapter<CharSequence> adapterType = ArrayAdapter.createFromResource(this, R.array.school_type,
				android.R.layout.simple_spinner_item);
		adapterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		vType.setAdapter(adapterType);
		vType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				curType = position;
				// 需要对年级进行处理
				if (curType > 0) {
					changeGrades(curType);
				}
				if (curType > 0 && curGrade > 0 && curClass > 0) {
					handleClassCode();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		// 绑定学校
		vChange = (Button) findViewById(R.id.btn_register);
		vChange.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in a fixed order: student number (only while its row is visible),
				// district, school, type, grade, class. The first failure shows its toast and
				// stops.
				if (trNumber.getVisibility() == View.VISIBLE && Utils.isEmpty(etNumber.getText().toString())) {
					showToast("请输入学籍号");
					return;
				}
				if (curArea == null) {
					showToast("请选择区县");
					return;
				} else if (curSchool == null) {
					showToast("请选择学校");
					return;
				} else if (curType == 0) {
					showToast("请选择学校类别");
					return;
				} else if (curGrade == 0) {
					showToast("请选择年级");
					return;
				} else if (curClass == 0) {
					showToast("请选择班级");
					return;
				}
				changeSchool();

			}
		});
		// 原有班级
		tvClass = (TextView) findViewById(R.id.my_class);
		tvArea = (TextView) findViewById(R.id.my_area);
		tvSchool = (TextView) findViewById(R.id.my_school);

		refreshUI();
		// 起初加载省份
		if (Utils.listIsNullOrEmpty(shengList)) {
			// Starts the cascade. Parent code "1" with level 1 requests provinces, and the reply's
			// selection of index 0 chains the city and district loads.
			loadAreaList("1", 1);
		}

		// In supply-info mode the skip button reports result 2 and back reports result 1, and both
		// close the screen.
		if (isSupplyInfo) {
			vTitle.setText("补填信息");
			vStep = (Button) findViewById(R.id.btn_step);
			vStep.setVisibility(View.VISIBLE);
			vStep.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					sendResult(2);
					finish();
				}
			});
			vBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sendResult(1);
					finish();
				}
			});
		} else {
			// Teachers (`user_type` 3) see "教学年份" and the title for adding a class; other users
			// see the bind-class title.
			if (user_type == 3) { // 老师显示教学年份
				sDate = "教学年份";
				vDate.setText(sDate);
				vNoticeLayout.setVisibility(View.GONE);
				vTitle.setText("增加学校班级");
			} else {
				vTitle.setText("绑定班级");
			}

		}
	}

	/**
	 * 
	 * @param pos
	 *            学校类别位置
	 */
	private void changeGrades(int pos) {
		// The grade spinner is reset to position 0 before refilling. Positions outside 1–4 leave
		// the list empty, and the adapter is notified in every case.
		grades.clear();
		curGrade = 0;// 把当前年级设为0
		vGrade.setSelection(0);// 默认选择第一个
		switch (pos) {
		case 1:
			grades.addAll(child_grades);
			break;
		case 2:
			grades.addAll(small_grades);
			break;
		case 3:
			grades.addAll(middle_grades);
			break;
		case 4:
			grades.addAll(high_grades);
			break;
		}
		adapterGrade.notifyDataSetChanged();
	}

	/**
	 * Lookup tables indexed by `curGrade`, with the "请选择" placeholder at index 0. The grade
	 * resource arrays must have the same length and order, or the index taken from the spinner
	 * lands on the wrong entry or runs past the end.
	 */
	String[] class_name_child_grade = { "请选择", "小小", "小", "中", "大" };
	String[] class_name_s_grade = { "请选择", "一年", "二年", "三年", "四年", "五年", "六年" };
	String[] class_name_m_grade = { "请选择", "初一", "初二", "初三" };
	String[] class_name_h_grade = { "请选择", "高一", "高二", "高三" };

	String[] grade_name_s_grade = { "请选择", "小一", "小二", "小三", "小四", "小五", "小六" };
	String[] grade_name_m_grade = { "请选择", "初一", "初二", "初三" };
	String[] grade_name_h_grade = { "请选择", "高一", "高二", "高三" };

	/** 根据学年阶段处理班级编码 */
	private void handleClassCode() {

		// The class name is the stage-specific grade prefix plus the class label. For example,
		// type 2, grade 3, class 5 gives "三年" + `classes.get(5)`. `curGradeName` is set for every
		// type except 1, where it is null, so `finishChange` saves no grade for that type.
		StringBuilder sb = new StringBuilder();
		LogUtil.Log(TAG, "curGrade=" + curGrade);
		switch (curType) {
		case 1:
			sb.append(class_name_child_grade[curGrade]);
			curGradeName = null;
			break;
		case 2:
			sb.append(class_name_s_grade[curGrade]);
			curGradeName = grade_name_s_grade[curGrade];
			break;
		case 3:
			sb.append(class_name_m_grade[curGrade]);
			curGradeName = grade_name_m_grade[curGrade];
			break;
		case 4:
			sb.append(class_name_h_grade[curGrade]);
			curGradeName = grade_name_h_grade[curGrade];
			break;
		}
		// `classes` comes from the same `R.array.classes` resource that backs the class spinner,
		// so `curClass` indexes it directly.
		sb.append(classes.get(curClass));

		class_name = sb.toString();
		StringBuilder sbCode = new StringBuilder();
		// 班级编码 学校和年级
		if (curType == 1) {
			// The code is the type index minus one followed by the grade digit. Type 1 also
			// subtracts one from the grade, so type 1, grade 1 starts "00", while type 2, grade 3
			// starts "13".
			sbCode.append(curType - 1).append((curGrade - 1));
		} else {
			sbCode.append(curType - 1).append(curGrade);
		}
		// The class number is padded to two digits: class 5 gives "05", so type 2, grade 3, class
		// 5 yields "1305"; class 12 is appended as "12".
		if (curClass < 10) {
			sbCode.append("0" + curClass);
		} else {
			sbCode.append(curClass);
		}
		class_code = sbCode + "";
		LogUtil.Log(TAG, "class_name=" + class_name + " class_code=" + class_code);
	}

	private void changeSchool() {
		// `isLoading` blocks a second submit while a request is pending. The handler clears it on
		// any reply.
		if (!isLoading) {
			isLoading = true;
			showProgressDialog();
			// The class code is rebuilt here because a spinner listener may not have run since the
			// last change. The validation in the click listener guarantees that all positions are
			// non-zero.
			handleClassCode();

			AjaxParams params = new AjaxParams();
			params.put("user_account", account);
			params.put("caller", "eip");
			params.put("class_code", class_code);
			params.put("area_code", curArea.code);
			params.put("school_id", curSchool.school_id);
			DataLoad.postData(this, handler, 37, -37, params,
					"http://203.0.113.1/eip-platform-openapi-server/rest/user/bind_user_class");
		}
	}

	/**
	 * Sends the typed student number with the stored token. Its reply code
	 * `ADD_STUDENT_EXT_SUCCESS` is what finally closes the screen in this path.
	 */
	private void bindNumber() {
		showProgressDialog("绑定学籍号");
		AjaxParams params = new AjaxParams();
		params.put("token", spu.getString("token"));
		params.put("student_code", etNumber.getText().toString());
		DataLoad.postData(this, handler, DataLoad.ADD_STUDENT_EXT_SUCCESS, DataLoad.ADD_STUDENT_EXT_FAIL, params,
				"http://203.0.113.1/eip-platform-openapi-server/rest/user/add_student_ext");
	}

	private void loadNumber() {
		AjaxParams params = new AjaxParams();
		params.put("token", spu.getString("token"));
		DataLoad.postData(this, handler, 3761, -3761, params,
				"http://203.0.113.1/eip-platform-openapi-server/rest/user/get_student_ext");
	}

	boolean isLoading = false; // 添加或者修改的数据不重复提交

	/**
	 * 加载需要搜索的学校
	 */
	private void loadSchools(String city_id) {
		if ("0".equals(city_id))
			showToast("请选择地区");
		else {
			showProgressDialog();
			AjaxParams params = new AjaxParams();
			params.put("area_code", city_id);
			DataLoad.loadData(this, handler, DataLoad.GET_SCHOOLS_SUCCESS, DataLoad.GET_SCHOOLS_FAIL, params,
					"http://203.0.113.1/eip-platform-openapi-server/rest/user/get_school_by_area");

		}
	}

	/**
	 * 加载区域
	 * 
	 * @param parent_code
	 *            上级区域编码
	 * @param level
	 *            1 省份，2 城市，3 区县
	 */
	private void loadAreaList(String parent_code, int level) {
		// Levels 2 and 3 refuse an empty parent code with a toast and send nothing; level 1
		// accepts any code.
		switch (level) {
		case 1:
			showProgressDialog("获取省份");
			break;
		case 2:
			if (Utils.isEmpty(parent_code)) {
				showToast("请先选择省份");
				return;
			}
			showProgressDialog("获取城市");
			break;
		case 3:
			if (Utils.isEmpty(parent_code)) {
				showToast("请先选择市");
				return;
			}
			showProgressDialog("获取区县");
			break;
		}
		AjaxParams params = new AjaxParams();
		params.put("parent_code", parent_code);
		// All three levels call the same endpoint. Only the reply codes differ, and these codes
		// decide which list the handler fills.
		switch (level) {
		case 1:
			DataLoad.loadData(this, handler, DataLoad.GET_SHENG_LIST_SUCCESS, DataLoad.GET_SHENG_LIST_FAIL, params,
					"http://203.0.113.1/eip-platform-openapi-server/rest/common/area/area_list");
			break;
		case 2:
			DataLoad.loadData(this, handler, DataLoad.GET_SHI_LIST_SUCCESS, DataLoad.GET_SHI_LIST_FAIL, params,
					"http://203.0.113.1/eip-platform-openapi-server/rest/common/area/area_list");
			break;
		case 3:
			DataLoad.loadData(this, handler, DataLoad.GET_AREA_LIST_SUCCESS, DataLoad.GET_AREA_LIST_FAIL, params,
					"http://203.0.113.1/eip-platform-openapi-server/rest/common/area/area_list");
			break;
		}

	}

	/**
	 * 加载学校
	 * 
	 * @param area_code
	 *            区县编码
	 */
	private void loadSchoolList(String area_code) {
		// An empty district code shows a toast and sends no request.
		if (Utils.isEmpty(area_code)) {
			showToast("请先选择区县");
		} else {
			showProgressDialog();
			AjaxParams params = new AjaxParams();
			params.put("area_code", area_code);
			DataLoad.loadData(this, handler, DataLoad.GET_SCHOOL_LIST_SUCCESS, DataLoad.GET_SCHOOL_LIST_FAIL, params,
					"http://203.0.113.1/eip-platform-openapi-server/rest/common/school/school_list");
		}
	}

	/**
	 * 加载年级
	 */
	private void loadGradelist(String parent_code) {
		showProgressDialog();
		AjaxParams params = new AjaxParams();
		params.put("token", spu.getString("token"));
		DataLoad.loadData(this, handler, DataLoad.GET_GRADE_LIST_SUCCESS, DataLoad.GET_GRADE_LIST_FAIL, params,
				"http://203.0.113.1/eip-platform-openapi-server/rest/common/grade/grade_list");
	}

	/**
	 * 加载学科
	 */
	private void loadSubjectlist(String parent_code) {
		showProgressDialog();
		AjaxParams params = new AjaxParams();
		params.put("token", spu.getString("token"));
		DataLoad.loadData(this, handler, DataLoad.GET_SUBJECT_LIST_SUCCESS, DataLoad.GET_SUBJECT_LIST_FAIL, params,
				"http://203.0.113.1/eip-platform-openapi-server/rest/common/subject/subject_list");
	}

	private void refreshUI() {
	}

	String old_area_name = "";
	String old_school_name = "";
	Calendar calendar = Calendar.getInstance();

	/**
	 * 组装登录所需的账号和密码
	 */
	private void goLogin() {
		Bundle bd = new Bundle();
		bd.putString("user_name", account);
		bd.putString("password", password);
	}

	// 获得时间，日期
	private void getDate() {
		DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

			public void onDateSet(DatePicker datePicker, int year, int month, int day) {
				LogUtil.Log(TAG, "你选择了" + year + "年" + (month + 1) + "月" + day + "日");
				etDate.setText(year + "");
			}
		};
		dialog = new DatePickerDialog(this, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

	Dialog dialog = null;

	private void deleteClass(String class_id) {
		showProgressDialog("正在取消旧班级绑定");
		AjaxParams params = new AjaxParams();
		params.put("token", spu.getString("token", ""));
		params.put("class_id", class_id);

		DataLoad.postData(this, handler, DataLoad.DELETE_CLASS_SUCCESS, DataLoad.DELETE_CLASS_FAIL, params,
				"http://203.0.113.1/eip-platform-openapi-server/rest/user/del_user_class");
	}

	private void finishChange() {
		LogUtil.Log(TAG, "绑定了SCHOOL_NAME=" + curSchool.school_name + " SCHOOL_ID=" + curSchool.school_id + "CLASS_NAME="
				+ class_name);
		refreshUI();
		showToast("绑定成功");
		// A grade name is stored only when the selected type produced one; for type 1
		// `curGradeName` is null, so nothing is saved.
		if (!Utils.isEmpty(curGradeName)) {
			RRTSpUtil.setGrade(this, curGradeName);
		}
		if (isFromRegister) {
			goLogin();
		}
		finish();
	}

	/**
	 * Reply codes for the user lookup, handled in `handler`.
	 */
	public static final int GET_USER_SUCCESS = 1000;
	public static final int GET_USER_FAIL = GET_USER_SUCCESS + 1;
	public static final int GET_USER_NULL = GET_USER_SUCCESS + 2;

	private void getClasses() {
		showProgressDialog("正在更新信息");
		AjaxParams params = new AjaxParams();
		params.put("token", spu.getString("token", ""));

		DataLoad.loadData(this, handler, 43, -43, params,
				"http://203.0.113.1/eip-platform-openapi-server/rest/yxt/class/list");
	}

	/**
	 * 补填信息，补填结果发送
	 * 
	 * @param msg
	 *            0 绑定成功，1 返回，2 跳过
	 */
	private void sendResult(int msg) {
		// Broadcasts the outcome of the supply-info flow under `supply.info.result`: 0 for bound,
		// 1 for back, 2 for skip.
		Intent intent = new Intent();
		intent.setAction("supply.info.result");
		intent.putExtra("result", msg);
		ChangeSchoolActivity.this.sendBroadcast(intent);
	}

	/**
	 * The hardware back key reports result 1 and closes the screen in every mode; it does not go
	 * through the `vBack` listeners.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			sendResult(1);
			finish();// 退出页面
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	public static final String GET_USER_DETAIL = "http://203.0.113.1/eip-platform-openapi-server/rest/weibo/private/personal/info";

	public void loadUserDetail() {
		FinalHttp http = new FinalHttp();
		// Uses its own `FinalHttp` client with a 40-second timeout instead of `DataLoad`, so its
		// callbacks must post to `handler` themselves.
		http.configTimeout(40 * 1000);
		AjaxParams params = new AjaxParams();
		params.put("token", spu.getString("token", ""));
		LogUtil.Log(TAG, "loadUserDetail");
		LogUtil.Log("loadUserDetail 请求地址=", GET_USER_DETAIL);
		http.post(GET_USER_DETAIL, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				handler.sendEmptyMessage(GET_USER_FAIL);
				LogUtil.Log(TAG, "loginByToken onFailure:" + strMsg);
			}

			@Override
			public void onSuccess(Object o) {
				super.onSuccess(o);
				try {
					JSONObject jsonObject = new JSONObject(o.toString());
					// When the token is rejected, `checkTokenAvailable` has already posted
					// `TOKEN_VERIFY_FAIL`; nothing else is sent, and the handler's relogin dialog
					// takes over.
					if (checkTokenAvailable(jsonObject)) {
						JSONObject resultObject = jsonObject.optJSONObject("wb_user");
						spu.setString("username", resultObject.optString("nick_name"));
						spu.setString("user_id", resultObject.optString("user_id"));
						spu.setString("user_pic", resultObject.optString("photograph_url"));
						// `identifier` is stored before `initUI` runs, and `initUI` reads it to
						// decide whether the student-number row is shown.
						spu.setInt("identifier", resultObject.optInt("user_type"));
						account = resultObject.optString("account");
						LogUtil.Log(TAG, "刷新用户数据 =" + resultObject.optInt("user_type") + " result =" + o.toString()
								+ " account=" + account);
						// An empty nick name is treated as a failed lookup, and `GET_USER_FAIL`
						// closes the screen; otherwise the second request fetches the account.
						if (!Utils.isEmpty(resultObject.optString("nick_name"))) {
							getUserAccount();
						} else {
							handler.sendEmptyMessage(GET_USER_FAIL);
						}
					}
				} catch (JSONException e) {
					// A malformed response is logged and ends like any other failed lookup.
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw, true));
					System.out.println(TAG + "GET_USER_FAIL报错:" + sw.toString());
					handler.sendEmptyMessage(GET_USER_FAIL);
				}

			}
		});
	}

	/**
	 * 获取用户的 account
	 */
	private void getUserAccount() {
		AjaxParams params = new AjaxParams();
		params.put("token", spu.getString("token"));
		DataLoad.loadData(this, handler, GET_USER_SUCCESS, GET_USER_FAIL, params,
				"http://203.0.113.1/eip-platform-openapi-server/rest/user/get_user");
	}

	/**
	 * Returns false, and posts `TOKEN_VERIFY_FAIL` to the handler, only when `ret_code` is "-201"
	 * or "-202". Every other code, including a missing one, counts as available.
	 */
	public boolean checkTokenAvailable(JSONObject jsonObject) {
		boolean isAvailable = true;
		String code = jsonObject.optString("ret_code");
		if ("-201".equals(code) || "-202".equals(code)) { // token 失效
			Message msg = new Message();
			msg.what = DataLoad.TOKEN_VERIFY_FAIL;
			handler.sendMessage(msg);
			isAvailable = false;
		}
		return isAvailable;

	}

}
