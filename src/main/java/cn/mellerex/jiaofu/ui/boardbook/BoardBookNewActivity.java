/*
 * Lets a user narrow board-book resources through a five-level cascade: stage, subject, version,
 * grade and chapter. Each level is fetched by getListChapter with a code_type of 1 to 5 and the
 * parent's code id. The handler stores the returned list, picks a default entry and requests the
 * next level, so one stage request runs on down to the grade list. Separately, the stored identity
 * decides whether the user's children or classes are loaded; the result fills the title popup and
 * sets cur_class_id and cur_school_id. changeOrigin reads these ids to switch the hosted
 * BoardBookFragment between open, school, class and personal sources. The public cur_* fields and
 * the static self reference expose the current selection outside the activity.
 */
package cn.mellerex.jiaofu.ui.boardbook;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.mellerex.jiaofu.R;
import cn.mellerex.jiaofu.base.BaseSlidingFragmentActivity;
import cn.mellerex.jiaofu.bean.ClassModel;
import cn.mellerex.jiaofu.bean.Common;
import cn.mellerex.jiaofu.bean.StudentModel;
import cn.mellerex.jiaofu.bean.Tag;
import cn.mellerex.jiaofu.rrt.PointAdapter;
import cn.mellerex.jiaofu.rrt.change.ChangeSchoolActivity;
import cn.mellerex.jiaofu.rrt.help.DataHandle;
import cn.mellerex.jiaofu.rrt.help.GetCommon;
import cn.mellerex.jiaofu.rrt.help.HorizontalListView;
import cn.mellerex.jiaofu.slidingmenu.SlidingMenu;
import cn.mellerex.jiaofu.ui.boardbook.adapter.CommonAdapter;
import cn.mellerex.jiaofu.ui.boardbook.adapter.PopClassAdapter;
import cn.mellerex.jiaofu.ui.boardbook.adapter.PopStudentAdapter;
import cn.mellerex.jiaofu.ui.boardbook.bean.Attachment;
import cn.mellerex.jiaofu.ui.boardbook.fragment.ChapterFragment;
import cn.mellerex.jiaofu.ui.boardbook.impl.GetBoardBookInfo;
import cn.mellerex.jiaofu.ui.boardbook.loadate.DataLoad;
import cn.mellerex.jiaofu.ui.boardbook.loadate.LoadData;
import cn.mellerex.jiaofu.ui.boardbook.news.BoardBookFragment;
import cn.mellerex.jiaofu.util.LogUtil;
import cn.mellerex.jiaofu.util.RRTSpUtil;
import cn.mellerex.jiaofu.util.SharedPreferencesUtil;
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
 * A sliding-menu activity: the right-hand menu holds the level filters, and the content area hosts
 * a single BoardBookFragment.
 */
public class BoardBookNewActivity extends BaseSlidingFragmentActivity implements View.OnClickListener,
        LoadData.ObtianData {
    private final static String TAG = "BoardBookNewActivity";

    private Button base_btn;
    private ImageView base_iv;
    private FrameLayout mContent;
    private TextView vTitle;
    private ListView vListChoose;
    private PopupWindow popupWindow;

    private FragmentManager fragmentManager;
    private BoardBookFragment onFragment;
    private ImageView public_book, school_book, class_book, my_book;
    private SlidingMenu vSliMenu;
    /**
     * Filled only by the LOAD_SUBJECT_SUCCESS and LOAD_GRADE_SUCCESS handler cases, which parse
     * the loadSubject and loadGrade responses.
     */
    private List<Tag> subjects = new ArrayList<Tag>();
    private List<Tag> grades = new ArrayList<Tag>();
    private List<Tag> stages = new ArrayList<Tag>();
    private List<Tag> versions = new ArrayList<Tag>();
    /**
     * Code id of the node whose children were last requested; -1 means the top level, which
     * getListChapter sends as an empty parent_id. Each click handler and loadNextLevel overwrite
     * it with the chosen item's code id.
     */
    private int parent_id = -1;
    private ArrayList<Common> mList = new ArrayList<>();
    private ArrayList<Common> xueList = new ArrayList<>();// 学段列表
    private ArrayList<Common> subjectList = new ArrayList<>();// 科目列表
    private ArrayList<Common> editionList = new ArrayList<>();// 版本列表
    private ArrayList<Common> gradeList = new ArrayList<>();// 年级列表
    /**
     * Holds the raw chapter response at first; the handler then replaces its contents with the
     * ordered chapter/section list built in chaptersList, and that list is what gets dated and
     * shown.
     */
    private ArrayList<Common> chaptersTotalList = new ArrayList<>();// 章节
    private ArrayList<Common> chaptersList = new ArrayList<>();// 章节
    private ArrayList<Common> childsList = new ArrayList<>();// 小孩列表
    private CommonAdapter adapter;

    /**
     * Each level list gets its own PointAdapter; the handler later replaces the backing lists
     * wholesale and hands them back through setList.
     */
    public PointAdapter adapterXue, adapterSubject, adapterEdition, adapterGrade, adapterChapter;

    public TextView tvChoose;
    public Tag curMenu;
    private ListView lvChapter;
    private Button btnSchool, btnClass, btnClear, btnOpen, btnMine;
    private Button btn_complet;
    private HorizontalListView lvGrade, lvSubject, lvEdition, lvXue;

    boolean isOnClickMenu = false;
    boolean isFirst = true;

    String cur_step_name = "";
    String cur_subject_name = "";
    String cur_version_name = "";
    String cur_grade_name = "";
    String cur_chapter_name = "";

    boolean is_renrentong = false;
    /**
     * Read from the "identifier" preference in iniView, defaulting to 1. 2 loads children, 1 and 3
     * load classes, 6 only shows a toast; any other value loads neither.
     */
    int identity = 1;
    int titleSign = R.drawable.parents_pull_down;
    /**
     * Source code for the fragment, set by changeOrigin: "3" open, "1" school, "2" class, "0"
     * personal. cur_rel_id carries the matching school or class id for the school and class cases.
     */
    public String cur_share_to = "3";
    public String cur_rel_id = "";
    public String cur_grade_id = "";
    public String cur_child_id = "";
    public String cur_subject_id = "";
    public String cur_version_id = "";
    public String cur_class_id = "";
    public String cur_chapter_id = "";
    public String cur_step_id = "";
    public String cur_school_id = "";

    /**
     * Level most recently requested or reached (1 stage up to 5 chapter). getListChapter works
     * from its own parameter of the same name, not from this field.
     */
    private int code_type;
    private ImageView vBack;
    private PopStudentAdapter studentAdapter;
    private PopClassAdapter classAdapter;
    private List<StudentModel> students;
    private List<ClassModel> classes;
    private StudentModel currentStudent;
    private ClassModel currentClass;
    /**
     * Grade code id recorded when chapters (code_type 5) are requested. The chapter branch of the
     * handler uses it to tell top-level chapters from their sections.
     */
    private int currentChapterParentId;// 当前章节的父类id
    private String checkClassId;
    private String checkSubjectId;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at the same instance.
     */
    public static BoardBookNewActivity self;
    /**
     * A message what code, handled by its own case in the handler, that carries a chosen chapter
     * as a Common in msg.obj.
     */
    public static final int CHOOSE_CHAPTER = 4567;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board_book_new);
        spu = SharedPreferencesUtil.getInstance(this);
        // The token extra is saved before iniView runs, because every request built in iniView
        // reads "token" back from the preferences.
        String token = getIntent().getStringExtra("token");
        if (!Utils.isEmpty(token)) {
            LogUtil.Log(TAG, "收到token");
            spu.setString("token", token);
        }
        self = this;
        iniView();
    }

    private void iniView() {
        llChoose = (LinearLayout) findViewById(R.id.ll_choose);
        // The filter panel starts hidden; showChoose toggles it, and the chapter branch of the
        // handler opens the chapter picker only while it is visible.
        llChoose.setVisibility(View.GONE);

        tvChoose = (TextView) findViewById(R.id.tv_choose);
        tvChoose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showChoose(v);
            }
        });

        lvXue = (HorizontalListView) findViewById(R.id.lv_1);
        lvSubject = (HorizontalListView) findViewById(R.id.lv_2);
        lvEdition = (HorizontalListView) findViewById(R.id.lv_3);
        lvGrade = (HorizontalListView) findViewById(R.id.lv_4);

        // Each adapter starts on the field list it is given. After a load the handler reassigns
        // the field and calls setList, so these initial list objects are only what is shown before
        // the first response.
        adapterXue = new PointAdapter(this, xueList);
        adapterSubject = new PointAdapter(this, subjectList);
        adapterEdition = new PointAdapter(this, editionList);
        adapterGrade = new PointAdapter(this, gradeList);
        adapterChapter = new PointAdapter(this, chaptersTotalList);

        lvXue.setAdapter(adapterXue);
        lvSubject.setAdapter(adapterSubject);
        lvEdition.setAdapter(adapterEdition);
        lvGrade.setAdapter(adapterGrade);

        // The four level click handlers share one pattern: record the chosen id and name, set
        // code_type to the next level, clear every deeper level, then request the children. An
        // empty adapter is treated as a reload still in progress, and only a toast is shown.
        lvXue.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (adapterXue.getCount() == 0) {
                    showToast("点击太频繁，请稍候");
                } else {
                    Common c = (Common) adapterXue.getItem(position);
                    parent_id = c.getCode_id();
                    adapterXue.changeState(position);
                    cur_step_id = c.getCode_id() + "";
                    cur_step_name = c.getCode_name();
                    code_type = 2;
                    // Clearing subject and everything below keeps choices under the old stage from
                    // staying on screen while the new subjects load.
                    clearSubject();

                    getListChapter(c.getCode_id(), 2);
                }
            }
        });
        lvSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (adapterSubject.getCount() == 0) {
                    showToast("点击太频繁，请稍候");
                } else {
                    Common c = (Common) adapterSubject.getItem(position);
                    parent_id = c.getCode_id();
                    adapterSubject.changeState(position);
                    cur_subject_id = c.getCode_id() + "";
                    cur_subject_name = c.getCode_name();
                    code_type = 3;
                    clearVersion();

                    getListChapter(c.getCode_id(), 3);

                    // Because curSubject is not updated here, the next onResume finds a different
                    // stored subject and runs refreshSubject, which reselects this subject by name
                    // and requests its versions again.
                    RRTSpUtil.setSubject(BoardBookNewActivity.this, c.getCode_name());
                }
            }
        });

        lvEdition.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (adapterEdition.getCount() == 0) {
                    showToast("点击太频繁，请稍候");
                } else {
                    Common c = (Common) adapterEdition.getItem(position);
                    parent_id = c.getCode_id();
                    adapterEdition.changeState(position);
                    cur_version_id = c.getCode_id() + "";
                    cur_version_name = c.getCode_name();
                    code_type = 4;
                    clearGrade();

                    getListChapter(c.getCode_id(), 4);
                }
            }
        });
        lvGrade.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (adapterGrade.getCount() == 0) {
                    showToast("点击太频繁，请稍候");
                } else {
                    Common c = (Common) adapterGrade.getItem(position);
                    parent_id = c.getCode_id();
                    adapterGrade.changeState(position);
                    cur_grade_id = c.getCode_id() + "";
                    cur_grade_name = c.getCode_name();
                    code_type = 5;
                    clearChapter();

                    getListChapter(c.getCode_id(), 5);

                    // Stores the grade name through RRTSpUtil so that onResume can compare it with
                    // curGrade later.
                    setGrade();
                }
            }
        });

        // Starts the cascade at the top: code_type 1 with parent -1 requests the stage list with
        // an empty parent_id.
        code_type = 1;
        parent_id = -1;
        getListChapter(-1, 1);

        // identity has to be read before initClass, which branches on it to choose the children or
        // class request and the popup adapter.
        identity = spu.getInt("identifier", 1);

        vBack = (ImageView) findViewById(R.id.back);
        btnOpen = (Button) findViewById(R.id.btn_open);
        btnOpen.setOnClickListener(this);
        btnSchool = (Button) findViewById(R.id.btn_school);
        btnSchool.setOnClickListener(this);
        btnClass = (Button) findViewById(R.id.btn_class);
        btnClass.setOnClickListener(this);
        btnMine = (Button) findViewById(R.id.btn_mine);
        btnMine.setOnClickListener(this);

        // 侧滑菜单
        setBehindContentView(R.layout.slidingmenu_board_book);
        // initSlidingMenu looks up btn_clear and btn_complet, so the menu layout is set first.
        initSlidingMenu();

        // 标题相关
        vTitle = (TextView) findViewById(R.id.title_tv);
        base_iv = (ImageView) findViewById(R.id.base_iv);
        base_iv.setBackgroundResource(R.drawable.right_more1);
        base_iv.setVisibility(View.VISIBLE);
        base_iv.setOnClickListener(this);
        base_btn = (Button) findViewById(R.id.base_btn);
        public_book = (ImageView) findViewById(R.id.public_book);
        school_book = (ImageView) findViewById(R.id.school_book);
        class_book = (ImageView) findViewById(R.id.class_book);
        my_book = (ImageView) findViewById(R.id.my_book);
        clearTab();
        // The class tab marker is shown from the start, matching initBoardBook, which clicks
        // btnClass once a class id has loaded.
        class_book.setVisibility(View.VISIBLE);

        vBack.setOnClickListener(this);
        vTitle.setText("班班通");
        fragmentManager = getSupportFragmentManager();
        // Creates and adds the fragment now: changeOrigin calls onFragment without a null check,
        // and it can run as soon as the class or children response arrives.
        setFragmentPage(0);

        vSliMenu.showMenu(true);
        // Sends the class or children request and builds the title popup whose adapter that
        // response will fill.
        initClass();
        code_type = 1;
        parent_id = -1;
        getListChapter(-1, 1);

    }

    /**
     * 初始化班级-根据身份获取
     */
    private void initClass() {
        // The request is sent first, but its response reaches the handler only later on the main
        // thread. initPopupWindow below therefore has the adapter ready before case 25 or 26 calls
        // setList on it.
        if (identity == 2) {
            getChilds();
        } else if (identity == 3 || identity == 1) {
            getClasses();
        } else if (identity == 6) {
            showToast("你的账号没有开通课堂板书，请联系管理员");
        }
        initPopupWindow();
    }

    /**
     * 初始化侧滑菜单
     */
    private void initSlidingMenu() {
        vSliMenu = getSlidingMenu();
        // 设置阴影宽度
        vSliMenu.setShadowWidthRes(R.dimen.shadow_width);
        // 设置淡入（渐变）
        vSliMenu.setFadeEnabled(true);
        // 设置渐变的进度（0~1）
        vSliMenu.setFadeDegree(0.75f);
        vSliMenu.setMode(SlidingMenu.RIGHT);
        vSliMenu.setTouchModeAbove(2);
        vSliMenu.setShadowWidth(3);
        vSliMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        vSliMenu.setBehindScrollScale(0);
        btnClear = (Button) findViewById(R.id.btn_clear);
        btnClear.setOnClickListener(this);
        btn_complet = (Button) findViewById(R.id.btn_complet);
        btn_complet.setOnClickListener(this);
    }

    /**
     * Bundles an icon resource, a label and a target activity class into a Tag.
     */
    private Tag creatMenuItem(int drawable_id, String name, Class<?> targetActivity) {
        Tag tag = new Tag();
        tag.drawable_id = drawable_id;
        tag.name = name;
        tag.target_activity = targetActivity;
        return tag;
    }

    /**
     * A single click dispatcher for the title, back button, source tabs and menu buttons;
     * initBoardBook and initOpenResource also call it directly to simulate tab clicks.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.base_iv) {
            showChoose(v);
        } else if (id == R.id.base_btn) {
        } else if (id == R.id.back) {
            finish();
        } else if (id == R.id.btn_complet) {
            // Toggles the sliding menu, then makes the fragment reload from scratch with the
            // current cur_* filter values.
            toggle();
            if (onFragment != null) {
                onFragment.isRefresh = true;
                onFragment.clear();
                onFragment.getData(false);
                setFragmentPage(0);
            }
        } else if (id == R.id.btn_clear) {
            // Resets only the level selections and the breadcrumb; the source tab, class and
            // school stay as they are.
            clearChooses();
            showToast("条件已重置");
        } else if (id == R.id.btn_open) {
            clearTab();
            public_book.setVisibility(View.VISIBLE);
            changeOrigin(0);
        } else if (id == R.id.btn_school) {
            clearTab();
            school_book.setVisibility(View.VISIBLE);
            changeOrigin(1);
        } else if (id == R.id.btn_class) {
            clearTab();
            class_book.setVisibility(View.VISIBLE);
            changeOrigin(2);
        } else if (id == R.id.btn_mine) {
            clearTab();
            my_book.setVisibility(View.VISIBLE);
            changeOrigin(3);
        } else if (id == R.id.title_tv) {
            // The title opens the class or child popup built in initPopupWindow.
            popupWindow.showAsDropDown(vTitle);
        }
    }

    /**
     * 刷新资源来源
     * 
     * @param i
     */
    private void changeOrigin(int i) {
        // All four source buttons are deselected first, so at most one shows as selected after the
        // switch.
        btnOpen.setSelected(false);
        btnSchool.setSelected(false);
        btnClass.setSelected(false);
        btnMine.setSelected(false);
        switch (i) {
        case 0:
            cur_share_to = "3";
            btnOpen.setSelected(true);
            onFragment.changeList(0);
            base_iv.setVisibility(View.VISIBLE);
            break;
        case 1:
            // Without a school id the activity reloads classes instead of switching. When the list
            // arrives, cases 25 and 26 go through initBoardBook, which clicks btnClass, so the
            // class source is the one that gets opened.
            if (Utils.isEmpty(cur_school_id)) {
                showProgressDialog("获取学校");
                initClass();
            } else {
                cur_share_to = "1";
                cur_rel_id = cur_school_id;
                btnSchool.setSelected(true);
                onFragment.changeList(1);
            }
            break;
        case 2:
            if (Utils.isEmpty(cur_class_id)) {
                showProgressDialog("获取班级");
                initClass();
            } else {
                cur_share_to = "2";
                cur_rel_id = cur_class_id;
                btnClass.setSelected(true);
                onFragment.changeList(2);
            }
            break;
        case 3:
            // The personal source reloads the fragment directly with clear and getData rather than
            // through changeList.
            cur_share_to = "0";
            btnMine.setSelected(true);
            onFragment.clear();
            onFragment.getData(false);
            break;

        default:
            break;
        }
    }

    /**
     * Only page 0 exists. The fragment is added on the first call and shown on later ones, after
     * hideFragments has queued a hide on it in the same transaction.
     */
    private void setFragmentPage(int i) {
        clearSelection(); // 清除选择模式
        FragmentTransaction transaction = fragmentManager.beginTransaction();// 开启一个事务，
        hideFragments(transaction);// 先隐藏已经存在的Fragment
        switch (i) {
        case 0:
            if (onFragment == null) {
                onFragment = new BoardBookFragment();
                transaction.add(R.id.content, onFragment); // 添加Fragment
            } else {
                transaction.show(onFragment);
            }
            break;
        }
        transaction.commit();// 提交事务
    }

    /**
     * 隐藏Fragment
     * 
     * @param transaction
     *            用于对Fragment操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (onFragment != null) {
            transaction.hide(onFragment);
        }
    }

    private void clearSelection() {

    }

    /**
     * Sends the grade list request; DataLoad reports back to the handler with LOAD_GRADE_SUCCESS
     * or LOAD_GRADE_FAIL.
     */
    public void loadGrade(String grade_type) {
        AjaxParams params = new AjaxParams();
        params.put("token", spu.getString("token", ""));
        params.put("grade_type", grade_type);
        params.put("subject_list_flag", "0");
        DataLoad.loadData(this, handler, DataLoad.LOAD_GRADE_SUCCESS, DataLoad.LOAD_GRADE_FAIL, params,
                "http://203.0.113.10/eip-platform-openapi-server/rest/course/list_grade/v2");
    }

    /**
     * Sends the subject list request for a grade; the result arrives at the handler as
     * LOAD_SUBJECT_SUCCESS or LOAD_SUBJECT_FAIL.
     */
    public void loadSubject(String grade_id) {
        AjaxParams params = new AjaxParams();
        params.put("token", spu.getString("token", ""));
        params.put("grade_id", grade_id);
        DataLoad.loadData(this, handler, DataLoad.LOAD_SUBJECT_SUCCESS, DataLoad.LOAD_SUBJECT_FAIL, params,
                "http://203.0.113.10/eip-platform-openapi-server/rest/course/list_subject/v2");
    }

    /**
     * LoadData callback: it hides any progress dialog, toasts on a network failure, asks the user
     * to log in again when the token is invalid, and ignores other flags.
     */
    @Override
    public void obData(int flag, Object obj) {
        dismissProgressDislog();
        switch (flag) {
        case LoadData.NO_NETWORK:// 网络异常
            showToast("网络异常");
            break;
        case LoadData.TOKEN_INVALID:
            showReloginDialog();
            break;

        default:
            break;
        }

    }

    /**
     * 从服务器获取小孩信息
     */
    private void getChilds() {
        showProgressDialog("正在加载班级");
        AjaxParams params = new AjaxParams();
        params.put("token", spu.getString("token", ""));
        // 25 and -25 are the success and failure what codes the handler matches for the children
        // response.
        DataLoad.loadData(this, handler, 25, -25, params,
                "http://203.0.113.10/eip-platform-openapi-server/rest/yxt/relation/children");

    }

    private void getClasses() {
        showProgressDialog("正在加载班级");
        AjaxParams params = new AjaxParams();
        params.put("token", spu.getString("token", ""));
        // 26 and -26 are the success and failure what codes the handler matches for the class
        // response.
        DataLoad.loadData(this, handler, 26, -26, params,
                "http://203.0.113.10/eip-platform-openapi-server/rest/yxt/class/list");
    }

    /**
     * 初始化班级选择PopupWindow控件
     */
    public void initPopupWindow() {
        // Rebuilt on every initClass call, so each call replaces the popup, its list and its
        // adapter.
        View view = getLayoutInflater().inflate(R.layout.view_pop_attendance, null);
        vListChoose = (ListView) view.findViewById(R.id.lv_);
        vListChoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an entry updates only the title and cur_class_id / cur_school_id. An
                // entry with no class id gets a toast and leaves the previous ids in place.
                if (identity == 2) {
                    currentStudent = students.get(position);
                    if (Utils.isEmpty(currentStudent.classID)) {
                        showToast("没有所属班级");
                    } else {
                        if (!Utils.isEmpty(currentStudent.getStudentname())) {
                            vTitle.setText(currentStudent.getStudentname());
                        } else {
                            vTitle.setText("课堂板书");
                        }
                        cur_class_id = currentStudent.classID;
                        cur_school_id = currentStudent.schoolId;
                    }

                } else if (identity == 3 || identity == 1) {
                    currentClass = classes.get(position);
                    if (Utils.isEmpty(currentClass.getId())) {
                        showToast("没有所属班级");
                    } else {
                        if (!Utils.isEmpty(currentClass.getName())) {
                            vTitle.setText(currentClass.getName());
                        } else {
                            vTitle.setText("课堂板书");
                        }
                        cur_class_id = currentClass.getId();
                        cur_school_id = currentClass.school_id;
                    }
                }
                popupWindow.dismiss();
            }
        });
        // An adapter is set only for identities 1, 2 and 3; for any other identity the popup list
        // has none.
        if (identity == 2) {
            studentAdapter = new PopStudentAdapter(this, handler);
            vListChoose.setAdapter(studentAdapter);
        } else if (identity == 3 || identity == 1) {
            classAdapter = new PopClassAdapter(this, handler);
            vListChoose.setAdapter(classAdapter);
        }

        Drawable drawable = getResources().getDrawable(titleSign);
        drawable.setBounds(0, 0, 15, 15);
        vTitle.setOnClickListener(this);
        vTitle.setTextColor(getResources().getColor(R.color.yxt3_tv_title));
        // 200dp wide, focusable, and given a background drawable, which PopupWindow needs before a
        // touch outside can dismiss it.
        popupWindow = new PopupWindow(view, Utils.dip2px(this, 200.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 点击空白处时，隐藏掉pop窗口
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Fetches attachment info for one resource id and posts the parsed Attachment list as
     * LIST_SUCCESS. msg.arg1 stays 0, so the handler's level branches do not match and it only
     * refreshes the breadcrumb.
     */
    private void getVideoUrl(int infoId) {
        showProgressDialog("正在获取播放地址...");
        AjaxParams params = new AjaxParams();
        params.put("token", spu.getString("token", ""));
        params.put("info_id", infoId + "");
        FinalHttp fh = new FinalHttp();
        System.out.println("video url = "
                + "http://203.0.113.10/eip-platform-openapi-server/rest/resource/get_sync_info");
        fh.post("http://203.0.113.10/eip-platform-openapi-server/rest/resource/get_sync_info", params,
                new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);

                // A request failure is reported as NO_NETWORK, which the handler turns into a
                // toast.
                handler.sendEmptyMessage(LoadData.NO_NETWORK);
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                System.out.println(TAG + "---->" + t.toString());
                try {
                    JSONObject json = new JSONObject(t.toString());
                    if (json == null) {
                        handler.sendEmptyMessage(LoadData.NO_DATA);
                    } else {
                        JSONArray jsonArr = json.optJSONArray("attachment_dto_list");
                        GetBoardBookInfo gb = new GetBoardBookInfo();
                        List<Attachment> list = gb.jsonObject2List(jsonArr.toString());
                        Message msg = Message.obtain();
                        msg.what = LoadData.LIST_SUCCESS;
                        msg.obj = list;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse error becomes DATA_ERROR, which falls to the handler's default
                    // case.
                    handler.sendEmptyMessage(LoadData.DATA_ERROR);
                }

            }
        });

    }

    /**
     * Requests the codes under one parent for a given level. For example, a subject with code id
     * 12 posts parent_id "12" and code_type "3", and the handler stores the reply as editionList.
     * Only the first page of up to 200 codes is requested.
     */
    private void getListChapter(int parent_id, final int code_type) {
        if (code_type == 5) {
            // 保存最初章节的父菜单ID
            System.out.println("-------parent_id-------" + parent_id);
            // Recording the grade id here lets the chapter branch of the handler pick out the
            // chapters that sit directly under the chosen grade.
            currentChapterParentId = parent_id;
        }
        AjaxParams params = new AjaxParams();
        params.put("token", spu.getString("token", ""));
        if (parent_id == -1) {
            params.put("parent_id", "");
        } else {
            params.put("parent_id", parent_id + "");
        }
        params.put("code_domain", "1");
        params.put("code_type", code_type + "");
        params.put("page_num", "1");// 页码
        params.put("page_size", "200");// 每页记录数
        FinalHttp fh = new FinalHttp();
        System.out.println(TAG + ",url = "
                + "http://203.0.113.10/eip-platform-openapi-server/rest/code/list_chapter_code");
        fh.post("http://203.0.113.10/eip-platform-openapi-server/rest/code/list_chapter_code", params,
                new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                System.out.println("t = " + t.getMessage() + ",errorNo = " + errorNo + ",strMsg = " + strMsg);
                handler.sendEmptyMessage(LoadData.NO_NETWORK);
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                System.out.println("t = " + t.toString());
                try {
                    JSONObject json = new JSONObject(t.toString());
                    json.optString("ret_code");

                    JSONArray jsonArr = json.optJSONArray("result_list");

                    // A missing or empty result_list becomes NO_DATA, with arg1 set to the level
                    // so the handler can name the level in its toast.
                    if (jsonArr == null || jsonArr.length() == 0) {
                        Message msg = Message.obtain();
                        if (code_type == 1) {
                            msg.arg1 = 1;// 学段
                        } else if (code_type == 2) {
                            msg.arg1 = 2;// 学科
                        } else if (code_type == 3) {
                            msg.arg1 = 3;// 版本
                        } else if (code_type == 4) {
                            msg.arg1 = 4;// 年级
                        } else if (code_type == 5) {
                            msg.arg1 = 5;// 章节
                        }
                        msg.what = LoadData.NO_DATA;
                        handler.sendMessage(msg);
                    } else {
                        if (json == null) {
                            handler.sendEmptyMessage(LoadData.NO_DATA);
                        } else {
                            GetCommon getCommon = new GetCommon();
                            // msg.arg1 carries the level (1 to 5) for the handler to route the
                            // list; any other code_type leaves it at 0.
                            List<Common> list = getCommon.jsonObject2List(jsonArr.toString());
                            Message msg = Message.obtain();
                            if (code_type == 1) {
                                msg.arg1 = 1;// 学段
                            } else if (code_type == 2) {
                                msg.arg1 = 2;// 学科
                            } else if (code_type == 3) {
                                msg.arg1 = 3;// 版本
                            } else if (code_type == 4) {
                                msg.arg1 = 4;// 年级
                            } else if (code_type == 5) {
                                msg.arg1 = 5;// 章节
                            }
                            msg.what = LoadData.LIST_SUCCESS;
                            msg.obj = list;
                            handler.sendMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure is also reported as NO_DATA, tagged with the level through
                    // obtainMessage's arg1.
                    handler.sendMessage(handler.obtainMessage(LoadData.NO_DATA, code_type, 0));
                }

            }
        });
    }

    /**
     * 重载科目，版本，年级，章节
     * 
     * @param level
     */
    private void reloadConditons(int level) {
        subjectList.clear();
        editionList.clear();
        gradeList.clear();
        chaptersList.clear();
    }

    /**
     * The clear methods cascade: clearing a level also clears every level below it and notifies
     * their adapters, so each click handler calls the one just under its own level.
     */
    private void clearSubject() {
        subjectList.clear();
        editionList.clear();
        gradeList.clear();
        chaptersList.clear();
        adapterSubject.notifyDataSetChanged();
        adapterEdition.notifyDataSetChanged();
        adapterGrade.notifyDataSetChanged();
        adapterChapter.notifyDataSetChanged();
    }

    private void clearVersion() {
        editionList.clear();
        gradeList.clear();
        chaptersList.clear();
        adapterEdition.notifyDataSetChanged();
        adapterGrade.notifyDataSetChanged();
        adapterChapter.notifyDataSetChanged();
    }

    private void clearGrade() {
        gradeList.clear();
        chaptersList.clear();
        adapterGrade.notifyDataSetChanged();
        adapterChapter.notifyDataSetChanged();
    }

    private void clearChapter() {
        chaptersList.clear();
        adapterChapter.notifyDataSetChanged();
    }

    private void clearChilds() {
        childsList.clear();
    }

    /**
     * Unselects every entry at all five levels, blanks the ids and names, and rebuilds the
     * breadcrumb, which then comes out empty.
     */
    private void clearChooses() {
        curMenu = null;
        if (!Utils.listIsNullOrEmpty(xueList)) {
            for (Common c : xueList) {
                c.isSelected = false;
            }
        }
        if (!Utils.listIsNullOrEmpty(subjectList)) {
            for (Common c : subjectList) {
                c.isSelected = false;
            }
        }
        if (!Utils.listIsNullOrEmpty(editionList)) {
            for (Common c : editionList) {
                c.isSelected = false;
            }
        }
        if (!Utils.listIsNullOrEmpty(gradeList)) {
            for (Common c : gradeList) {
                c.isSelected = false;
            }
        }
        if (!Utils.listIsNullOrEmpty(chaptersList)) {
            for (Common c : chaptersList) {
                c.isSelected = false;
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        adapterXue.notifyDataSetChanged();
        adapterSubject.notifyDataSetChanged();
        adapterEdition.notifyDataSetChanged();
        adapterGrade.notifyDataSetChanged();
        cur_step_id = cur_subject_id = cur_version_id = cur_grade_id = cur_chapter_id = "";
        cur_step_name = cur_subject_name = cur_version_name = cur_grade_name = cur_chapter_name = "";
        refreshTvChoose();
    }

    private void initBoardBook() {
        // Goes through onClick, so the class tab marker and changeOrigin(2) run as if the user had
        // tapped the class button.
        onClick(btnClass);
    }

    private void initOpenResource() {
        onClick(btnOpen);
    }

    /**
     * 初始化tab标识
     */
    private void clearTab() {
        // Hides every tab marker; each caller then shows exactly one.
        public_book.setVisibility(View.GONE);
        school_book.setVisibility(View.GONE);
        class_book.setVisibility(View.GONE);
        my_book.setVisibility(View.GONE);

    }

    AlertDialog bindClassDialog;

    /**
     * The dialog is built once and reused. It is shown only while the activity is not destroyed
     * and not already showing, so repeated empty class responses do not stack dialogs. Confirming
     * opens ChangeSchoolActivity with the "supply_info" category.
     */
    public void showBindClassDialog() {
        if (bindClassDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("还没有学校班级信息，马上补充？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(BoardBookNewActivity.this, ChangeSchoolActivity.class);
                    intent.addCategory("supply_info");
                    startActivity(intent);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            bindClassDialog = builder.create();
        }
        if (!isDestory) {
            if (!bindClassDialog.isShowing()) {
                bindClassDialog.show();
            }
        }
    }

    /**
     * The subject and grade last applied. onResume compares them with the values stored through
     * RRTSpUtil to decide whether to reselect.
     */
    String curSubject = "";
    String curGrade = "";

    @Override
    protected void onResume() {
        super.onResume();

        String grade = RRTSpUtil.getGrade(this);
        String subject = RRTSpUtil.getSubject(this);
        // On the first resume the lists are usually still empty, so the refresh methods do
        // nothing. When the lists arrive, the handler calls refreshSubject and refreshXue, which
        // use the values set here.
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if a newer instance has not already replaced it.
        if (self == this) {
            self = null;
        }
    }

    /**
     * Finds the subject whose name equals curSubject, or index 0 if none does. With names A, B, C
     * and curSubject B, index is 1. There is no break, so a later duplicate name wins. Then it
     * marks the subject, records it and requests its versions.
     */
    private void refreshSubject() {
        if (!Utils.listIsNullOrEmpty(subjectList)) {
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

    /**
     * Chooses the stage by position, not by name: a stored grade containing 小 gives 0, 初 gives 1
     * and 高 gives 2, with 小 tested first. Anything else, or an empty value, gives 0. The result
     * therefore depends on the order in which the server returns stages.
     */
    private void refreshXue() {
        if (!Utils.listIsNullOrEmpty(xueList)) {
            int index = 0;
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

    /**
     * Maps the stored short grade name to the first grade entry whose name contains the matching
     * volume text, for example 初二 to the first entry containing 八年级, and falls back to index 0.
     * Unlike the subject and stage refreshes, it does not request chapters.
     */
    private void refreshGrade() {
        if (!Utils.listIsNullOrEmpty(gradeList)) {
            int index = 0;
            if (!Utils.isEmpty(curGrade)) {
                for (int i = 0; i < gradeList.size(); i++) {
                    Common c = gradeList.get(i);
                    String grade = c.getCode_name();
                    if ((curGrade.equals("小一") && grade.contains("一年级"))) {
                        index = i;
                        break;
                    } else if ((curGrade.equals("小二") && grade.contains("二年级"))) {
                        index = i;
                        break;
                    } else if ((curGrade.equals("小三") && grade.contains("三年级"))) {
                        index = i;
                        break;
                    } else if ((curGrade.equals("小四") && grade.contains("四年级"))) {
                        index = i;
                        break;
                    } else if ((curGrade.equals("小五") && grade.contains("五年级"))) {
                        index = i;
                        break;
                    } else if ((curGrade.equals("小六") && grade.contains("六年级"))) {
                        index = i;
                        break;
                    } else if ((curGrade.equals("初一") && grade.contains("七年级"))) {
                        index = i;
                        break;
                    } else if ((curGrade.equals("初二") && grade.contains("八年级"))) {
                        index = i;
                        break;
                    } else if ((curGrade.equals("初三") && grade.contains("九年级"))) {
                        index = i;
                        break;
                    } else if (curGrade.equals("高一") && grade.contains("必修一")) {
                        index = i;
                        break;
                    } else if (curGrade.equals("高二") && grade.contains("必修三")) {
                        index = i;
                        break;
                    } else if (curGrade.equals("高三") && grade.contains("必修五")) {
                        index = i;
                        break;
                    }
                }
            }
            gradeList.get(index).isSelected = true;
            cur_grade_id = gradeList.get(index).getCode_id() + "";
            cur_grade_name = gradeList.get(index).getCode_name();
            adapterGrade.setList(gradeList);
        }

    }

    /**
     * Builds the breadcrumb in level order and skips empty names. With only stage S and subject M
     * set, it shows "S>M>", since every level but the chapter appends a trailing separator.
     */
    private void refreshTvChoose() {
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
     * 处理日期
     */
    private void handlerDate() {
        // total is forced to at least 1 so the division below cannot divide by zero. With 80
        // weekdays and 10 chapters, step is 8 and the chapters get weekdays 0, 8, …, 72. When
        // there are fewer weekdays than chapters, step is 0 and every chapter gets the first date.
        int total = chaptersTotalList.size();
        if (total == 0) {
            total = 1;
        }
        // getAllDate also sets syncPos as a side effect, so this call has to come before the
        // handler reads syncPos.
        ArrayList<String> allDate = getAllDate("2014-09-01 01:00:00", "2015-01-02 01:00:00");
        int step = allDate.size() / total;
        LogUtil.Log(TAG, "step=" + step);
        for (int i = 0; i < chaptersTotalList.size(); i++) {
            Common c = chaptersTotalList.get(i);
            LogUtil.Log(TAG, "插入日期=" + allDate.get(i * step));
            c.studyTime = allDate.get(i * step);
        }
    }

    /**
     * Index of the chapter to preselect. It keeps its old value when no sampled date lies after
     * now, and the handler clamps it to the last chapter.
     */
    int syncPos;

    /**
     * 获取两个日期之间的有效日期（星期六、星期日除外），并计算当前日期对应的章节位置
     * 
     * @param startDate
     * @param endDate
     * @return
     */
    private ArrayList<String> getAllDate(String startDate, String endDate) {
        // Walks one day at a time from the day after startDate and collects Monday to Friday as
        // "MM-dd". The loop stops only when the formatted date equals endDate exactly, so endDate
        // must be a later day with the same time of day as startDate. An empty chapter list
        // returns an empty list at once.
        ArrayList<String> allDate = new ArrayList<String>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int total = chaptersTotalList.size();

        if (total == 0) {
            return allDate;
        }

        // Sampling interval in weekdays. With 22 chapters, step is 4 and tempStep samples the 5th,
        // 9th, 13th weekday and so on. With more than 88 chapters, step is 0 and only the first
        // weekday is sampled.
        int step = 88 / total;
        ArrayList<Date> allDataFull = new ArrayList<>();

        try {
            int tempStep = 0;
            Date tempDate = sdf.parse(startDate);
            sdf.parse(startDate);
            SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd");
            do {
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(tempDate); // 把当前时间赋给日历
                calendar.add(Calendar.DAY_OF_MONTH, 1); // 加一天
                tempDate = calendar.getTime(); // 得到后一天的时间

                if (getWeekOfDate(tempDate) > 0 && getWeekOfDate(tempDate) < 6) {
                    allDate.add(sdf1.format(tempDate));
                    // 采样时间点
                    if (tempStep == step) {
                        allDataFull.add(tempDate);
                    }
                    tempStep++;
                    // Resetting to 1 rather than 0 makes every sample after the first lie exactly
                    // step weekdays after the previous one.
                    if (tempStep > step) {
                        tempStep = 1;
                    }
                }
                // 把时间转化成字符显示
                sTempDate = sdf.format(tempDate);

            } while (!sTempDate.equals(endDate));

            LogUtil.Log(TAG, "有效日期天数=" + allDate.size() + " allDataFull=" + allDataFull.size() + " chaptersTotalList="
                    + chaptersTotalList.size());

            // syncPos becomes the index of the first sampled date later than the current time;
            // that chapter is treated as the one due now.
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
        return allDate;
    }

    /**
     * Holds the formatted current day for getAllDate's loop condition.
     */
    String sTempDate;

    /*
     * 获取指定日期是星期几（0为星期日）
     * 
     * @param dt
     * 
     * @return
     */
    public static int getWeekOfDate(Date dt) {
        String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);

        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so w is 0 for Sunday through
        // 6 for Saturday, and getAllDate keeps 1 to 5.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }

        return w;
    }

    public LinearLayout llChoose;

    /**
     * Toggles the filter panel. If no stages have loaded yet, it requests them again so the panel
     * is not left empty.
     */
    public void showChoose(View v) {
        llChoose.setVisibility((llChoose.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        if (Utils.listIsNullOrEmpty(xueList)) {
            getListChapter(-1, 1);
        }
    }

    public void hideChoose(View v) {
        llChoose.setVisibility(View.GONE);
    }

    ChapterFragment chapterFragment;

    /**
     * Created on the main thread as the activity is built, so every network callback result is
     * handled on the UI thread. Each message first dismisses any progress dialog.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgressDislog();
            switch (msg.what) {
            case LoadData.NO_NETWORK:
                showToast("网络异常");
                break;
            // The toast names the level whose request came back empty, using the arg1 set by
            // getListChapter.
            case LoadData.NO_DATA:
                int emptyCode = msg.arg1;
                if (emptyCode == 1) {
                    showToast("没有更多学段");
                } else if (emptyCode == 2) {
                    showToast("没有更多科目");
                } else if (emptyCode == 3) {
                    showToast("没有更多版本");
                } else if (emptyCode == 4) {
                    showToast("没有更多年级.册");
                } else if (emptyCode == 5) {
                    showToast("没有更多章节");
                }
                break;
            // Each level replaces its list and picks a default, which triggers the next request. A
            // stage list calls refreshXue, which loads subjects. refreshSubject then loads
            // versions, and the first version loads grades. refreshGrade picks a grade and the
            // cascade stops there.
            case LoadData.LIST_SUCCESS:
                int codeType = msg.arg1;
                if (codeType == 1) {// 学段
                    xueList = (ArrayList<Common>) msg.obj;
                    if (!Utils.listIsNullOrEmpty(xueList)) {
                        code_type = 2;
                        refreshXue();
                    }
                    LogUtil.Log(TAG, "获取学段=" + xueList.size());
                } else if (codeType == 2) {// 学科
                    subjectList = (ArrayList<Common>) msg.obj;
                    if (!Utils.listIsNullOrEmpty(subjectList)) {
                        code_type = 3;
                        refreshSubject();
                    }
                    LogUtil.Log(TAG, "获取科目size=" + subjectList.size());
                } else if (codeType == 3) {// 版本
                    editionList = (ArrayList<Common>) msg.obj;
                    if (!Utils.listIsNullOrEmpty(editionList)) {
                        code_type = 4;
                        // Versions have no stored preference, so the first one is selected and its
                        // grades are requested.
                        editionList.get(0).isSelected = true;
                        cur_version_id = editionList.get(0).getCode_id()+"";
                        cur_version_name = editionList.get(0).getCode_name();
                        loadNextLevel(editionList.get(0).getCode_id(), 4);
                        adapterEdition.setList(editionList);
                    }
                    LogUtil.Log(TAG, "获取版本=" + editionList.size());
                } else if (codeType == 4) {// 年级
                    gradeList = (ArrayList<Common>) msg.obj;
                    if (!Utils.listIsNullOrEmpty(gradeList)) {
                        code_type = 5;
                        refreshGrade();
                    }
                    LogUtil.Log(TAG, "获取年级册=" + gradeList.size());
                } else if (codeType == 5) {// 章节
                    // Builds a two-level order. Items whose parent is the grade become chapters,
                    // each followed by its own sections marked isChild. For grade 50 with A(id 60,
                    // parent 50), B(parent 60), C(id 70, parent 50) and D(parent 70), the result
                    // is A, B, C, D. Deeper items are dropped.
                    chaptersTotalList = (ArrayList<Common>) msg.obj;
                    chaptersList.clear();
                    for (Common com : chaptersTotalList) {
                        // 把最开始点击的章节菜单里的章循环插入章list
                        if (com.getParent_id() == currentChapterParentId) {
                            chaptersList.add(com);
                            int parentId = com.getCode_id();
                            // 节的父类ID
                            // 插入节list
                            for (Common c : chaptersTotalList) {
                                if (c.getParent_id() == parentId) {
                                    c.isChild = true;
                                    chaptersList.add(c);
                                }
                            }
                        }
                    }
                    // The ordered list replaces the raw response in place, so handlerDate and
                    // adapterChapter work on chapters and sections only.
                    chaptersTotalList.clear();
                    chaptersTotalList.addAll(chaptersList);
                    // 均分日期
                    handlerDate();
                    adapterChapter.setList(chaptersTotalList);
                    if (!Utils.listIsNullOrEmpty(chaptersTotalList)) {
                        // syncPos can hold a value from a longer earlier list, so it is clamped
                        // before the entry is marked as the current chapter.
                        if (syncPos > (chaptersTotalList.size() - 1)) {
                            syncPos = chaptersTotalList.size() - 1;
                        }
                        chaptersTotalList.get(syncPos).isSelected = true;
                        cur_chapter_id = (chaptersTotalList.get(syncPos).getExternal_id());
                        cur_chapter_name = (chaptersTotalList.get(syncPos).getCode_name());
                        adapterChapter.notifyDataSetChanged();
                        LogUtil.Log(TAG, "lvChapter设置位置=" + syncPos);
                    }
                    LogUtil.Log(TAG, "获取章节=" + chaptersList.size() + " total=" + chaptersTotalList.size() + " syncPos="
                            + syncPos);
                    if (llChoose.getVisibility() == View.VISIBLE) {
                        // The chapter picker opens only while the filter panel is visible, and it
                        // is given this handler.
                        chapterFragment = ChapterFragment.show(BoardBookNewActivity.this, handler);
                    }
                }
                refreshTvChoose();
                break;
            // Applies a chapter picked in the picker and reloads the fragment with getData(true),
            // whereas the menu's complete button uses getData(false).
            case CHOOSE_CHAPTER:
                Common chapter = (Common) msg.obj;
                parent_id = chapter.getCode_id();
                cur_chapter_id = (chapter.getCode_id() + "");
                cur_chapter_name = chapter.getCode_name();
                if (onFragment != null) {
                    onFragment.isRefresh = true;
                    onFragment.clear();
                    onFragment.getData(true);
                    setFragmentPage(0);
                }
                refreshTvChoose();
                break;
            case DataLoad.LOAD_SUBJECT_SUCCESS:
                dismissProgressDislog();
                JSONObject object = (JSONObject) msg.obj;
                subjects = DataHandle.json2SubjectList(object);
                break;
            case DataLoad.LOAD_GRADE_SUCCESS:
                dismissProgressDislog();
                object = (JSONObject) msg.obj;
                grades = DataHandle.json2GradeList(object);
                break;
            case DataLoad.LOAD_SUBJECT_FAIL:
                dismissProgressDislog();
                showToast("获取科目失败");
                break;
            case DataLoad.LOAD_GRADE_FAIL:
                dismissProgressDislog();
                showToast("获取年级失败");
                break;
            case -25:
                dismissProgressDislog();
                showToast("获取孩子信息失败,请重新操作");
                break;
            // The first child's class and school become current. A class id switches to the class
            // source through initBoardBook. studentAdapter exists because initPopupWindow built it
            // in the same initClass call that sent this request.
            case 25:
                dismissProgressDislog();
                object = (JSONObject) msg.obj;
                students = DataHandle.json2Student(object);
                studentAdapter.setList(students);
                if (!Utils.listIsNullOrEmpty(students)) {
                    cur_class_id = students.get(0).classID;
                    cur_school_id = students.get(0).schoolId;
                    if (Utils.isEmpty(cur_class_id)) {
                        showToast("没有所属班级");
                    } else {
                        initBoardBook();
                    }
                }
                break;
            case -26:
                dismissProgressDislog();
                showToast("获取班级信息失败,请重新操作");
                break;
            // Same pattern as the children case, using the first class. An empty class list
            // instead prompts the user to add school and class details.
            case 26:
                dismissProgressDislog();
                object = (JSONObject) msg.obj;
                classes = DataHandle.json2Classes(object);
                classAdapter.setList(classes);
                if (!Utils.listIsNullOrEmpty(classes)) {
                    currentClass = classes.get(0);
                    cur_class_id = currentClass.getId();
                    cur_school_id = currentClass.school_id;
                    if (Utils.isEmpty(cur_class_id)) {
                        showToast("没有所属班级");
                    } else {
                        initBoardBook();
                    }
                } else {
                    // 用户没有班级信息，提示补充班级信息
                    showBindClassDialog();
                }
                break;
            default:
                break;
            }
        }
    };

    /**
     * Used by the automatic cascade: it records the chosen id as parent_id, then requests that
     * node's children at the given level.
     */
    private void loadNextLevel(int id, int codeType) {
        parent_id = id;
        getListChapter(id, codeType);

    }

}
