/*
 * Drives a board-book screen: a content fragment, four source tabs, and a right-hand sliding menu
 * where the user narrows resources through a five-level code cascade (stage, subject, edition,
 * grade/volume, chapter). Each level is fetched by getListChapter using the id chosen one level
 * up. The result comes back to the handler as LIST_SUCCESS with arg1 set to the level; the handler
 * auto-selects an entry and calls loadNextLevel, so one top-level request ripples down to the
 * chapters. A separate class or child request, chosen by identity, fills cur_class_id and
 * cur_school_id and then switches to the class tab. The cur_* string fields are the shared
 * selection state that tabs, menu clicks and handler cases all read and write.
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.mellerex.jiaofu.R;
import cn.mellerex.jiaofu.base.BaseSlidingFragmentActivity;
import cn.mellerex.jiaofu.bean.ClassModel;
import cn.mellerex.jiaofu.bean.Common;
import cn.mellerex.jiaofu.bean.StudentModel;
import cn.mellerex.jiaofu.bean.Tag;
import cn.mellerex.jiaofu.rrt.change.ChangeSchoolActivity;
import cn.mellerex.jiaofu.rrt.help.DataHandle;
import cn.mellerex.jiaofu.rrt.help.GetCommon;
import cn.mellerex.jiaofu.rrt.help.MyListView;
import cn.mellerex.jiaofu.slidingmenu.SlidingMenu;
import cn.mellerex.jiaofu.ui.boardbook.adapter.CommonAdapter;
import cn.mellerex.jiaofu.ui.boardbook.adapter.PopClassAdapter;
import cn.mellerex.jiaofu.ui.boardbook.adapter.PopStudentAdapter;
import cn.mellerex.jiaofu.ui.boardbook.bean.Attachment;
import cn.mellerex.jiaofu.ui.boardbook.impl.GetBoardBookInfo;
import cn.mellerex.jiaofu.ui.boardbook.loadate.DataLoad;
import cn.mellerex.jiaofu.ui.boardbook.loadate.LoadData;
import cn.mellerex.jiaofu.ui.boardbook.news.BoardBookFragment;
import cn.mellerex.jiaofu.ui.boardbook.news.LeftMenuAdapter;
import cn.mellerex.jiaofu.util.LogUtil;
import cn.mellerex.jiaofu.util.RRTSpUtil;
import cn.mellerex.jiaofu.util.SharedPreferencesUtil;
import cn.mellerex.jiaofu.util.Utils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen activity; also a LoadData.ObtianData, whose obData callback receives network and
 * token-status codes.
 */
public class BoardBookNewActivityBackup extends
		BaseSlidingFragmentActivity implements View.OnClickListener,LoadData.ObtianData {
	private static final String TAG = "BoardBookNewActivity";
	private Button btnOpen,btnSchool,btnClass,btnMine;
	private ImageView public_book,class_book,my_book,school_book;
	private TextView vTitle;
	private ListView vListChoose;
	/**
	 * Static handle to the live instance, set in onCreate; onDestroy clears it only if it still
	 * points at this instance, so destroying an older instance leaves a newer one reachable.
	 */
	public static BoardBookNewActivityBackup self;
	
	private FrameLayout mContent;
	private BoardBookFragment onFragment;
	private FragmentManager fragmentManager;
	private SlidingMenu vSliMenu;
	private Button btnClear,btn_complet,base_btn;
	private ImageView vBack,base_iv;
	private MyListView lvMenu;
	private PopupWindow popupWindow;
	private LeftMenuAdapter lvAdapter;
	/**
	 * subjects and grades are filled only by the LOAD_SUBJECT_SUCCESS and LOAD_GRADE_SUCCESS
	 * handler cases, which answer loadSubject and loadGrade.
	 */
	private List<Tag> subjects = new ArrayList<Tag>();
	private List<Tag> grades = new ArrayList<Tag>();
	private List<Tag> stages = new ArrayList<Tag>();
	private List<Tag> versions = new ArrayList<Tag>();

	private MyListView lvCondition;
	private CommonAdapter adapter;
	private LeftMenuAdapter conditionAdapter;
	/**
	 * Menu entries: five fixed level names, plus an optional sixth entry holding the chosen
	 * chapter's name; every branch that adds it first drops index 5, so the size stays at five or
	 * six.
	 */
	ArrayList<Tag> leftMenuItems=new ArrayList<Tag>();
	private List<Tag> conditions=new ArrayList<Tag>();
	/**
	 * Code id of the last clicked condition or the last parent passed to loadNextLevel.
	 */
	private int parent_id=-1;
	/**
	 * Empty starting list for the condition adapter until a level list is pushed into it.
	 */
	private ArrayList<Common> mList=new ArrayList<Common>();
	/**
	 * Per-level caches: stage, subject, edition and grade/volume lists as last returned by
	 * getListChapter for levels 1 to 4.
	 */
	private ArrayList<Common> xueList=new ArrayList<Common>();
	private ArrayList<Common> subjectList=new ArrayList<Common>();
	private ArrayList<Common> editionList=new ArrayList<Common>();
	private ArrayList<Common> gradeList=new ArrayList<Common>();
	/**
	 * Holds every code returned for level 5; top-level chapters and their children are both taken
	 * from it by comparing parent ids.
	 */
	private ArrayList<Common> chaptersTotalList=new ArrayList<Common>();//所有章节
	private ArrayList<Common> chaptersList=new ArrayList<Common>();//当前章节
	private ArrayList<Common> childsList=new ArrayList<Common>();//子章节
	/**
	 * True while a request was started from the menu (or by the initial load); the handler copies
	 * the arriving list into the condition adapter only then, and only if curMenu is still that
	 * level. It is reset after each LIST_SUCCESS and NO_NETWORK.
	 */
	boolean isOnClickMenu=false;
	/**
	 * Lets refreshXue skip setting cur_step_id on its first run only.
	 */
	boolean isFirst=true;
	/**
	 * Main-thread sink for DataLoad responses and for the FinalHttp callbacks in getListChapter
	 * and getVideoUrl; msg.what selects the case and, for list results, arg1 carries the level.
	 */
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every message ends any progress dialog, whatever the case.
			dismissProgressDislog();
			switch (msg.what) {
			case DataLoad.LOAD_GRADE_SUCCESS://年级册
				dismissProgressDislog();
				JSONObject json=(JSONObject) msg.obj;
				grades=DataHandle.json2GradeList(json);
				break;
			case DataLoad.LOAD_GRADE_FAIL://获取年级册失败
				dismissProgressDislog();
				showToast("获取年级失败");
				break;
			case DataLoad.LOAD_SUBJECT_SUCCESS://获取科目成功
				dismissProgressDislog();
				JSONObject sjsonobj=(JSONObject) msg.obj;
				subjects=DataHandle.json2SubjectList(sjsonobj);
				break;
			case DataLoad.LOAD_SUBJECT_FAIL://获取科目失败
				dismissProgressDislog();
				showToast("获取科目失败");
				break;
			// 25 and -25 are the success and failure codes that getChilds passes to DataLoad. The
			// first child's class and school become current, and a non-empty class id opens the
			// class tab through initBoardBook.
			case 25:
				dismissProgressDislog();
				JSONObject sjson=(JSONObject) msg.obj;
				// studentAdapter exists only when identity is 2, since initPopupWindow creates it
				// on that path alone.
				students=DataHandle.json2Student(sjson);
				studentAdapter.setList(students);
				if (!Utils.listIsNullOrEmpty(students)) {
					cur_class_id=students.get(0).classID;
					cur_school_id=students.get(0).schoolId;
					if (Utils.isEmpty(cur_class_id)) {
						showToast("没有所属班级");
					}else {
						initBoardBook();//初始化班班通
					}
				}
				break;
			case -25://获取孩子信息失败
				dismissProgressDislog();
				showToast("获取孩子信息失败,请重新操作");
				break;
			// 26 and -26 are the codes passed by getClasses; the first class becomes current, and
			// an empty list prompts the user to bind a class.
			case 26:
				dismissProgressDislog();
				JSONObject cjson=(JSONObject) msg.obj;
				classes=DataHandle.json2Classes(cjson);
				classAdapter.setList(classes);
				if (!Utils.listIsNullOrEmpty(classes)) {
					currentClass = classes.get(0);
					cur_class_id=currentClass.getId();
					cur_school_id=currentClass.school_id;
					if (Utils.isEmpty(cur_class_id)) {
						showToast("没有所属班级");
					}else {
						initBoardBook();//初始化班班通
					}
				}else {
					showBindClassDialog();
				}
				break;
			case -26:
				dismissProgressDislog();
				showToast("获取班级信息失败,请重新操作");
				break;
			// arg1 is the level whose request returned no rows, using the same numbering as
			// code_type.
			case LoadData.NO_DATA://没有更多数据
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
			// For levels 1 to 4, a non-empty list advances code_type and requests the next level,
			// so a single stage result cascades through subject, edition, grade and chapter.
			case LoadData.LIST_SUCCESS:
				int code = msg.arg1;
				if (code==1) {
					xueList=(ArrayList<Common>) msg.obj;
					if (!Utils.listIsNullOrEmpty(xueList)) {
						code_type=2;
						refreshXue();
					}
					LogUtil.Log(TAG, "获取学段="+xueList.size());
				}else if (code==2) {
					subjectList=(ArrayList<Common>) msg.obj;
					if (!Utils.listIsNullOrEmpty(subjectList)) {
						code_type=3;
						refreshSubject();
					}
					LogUtil.Log(TAG, "获取科目size="+subjectList.size());
				}else if (code==3) {
					editionList=(ArrayList<Common>) msg.obj;	
					if (!Utils.listIsNullOrEmpty(editionList)) {
						code_type=4;
						// Editions get no preference matching: the first entry is always selected
						// and its id drives the grade request.
						editionList.get(0).isSelected=true;
						cur_version_id=editionList.get(0).getCode_id()+"";
						loadNextLevel(editionList.get(0).getCode_id(), 4);
						if (isOnClickMenu) {
							if (curMenu!=null && "版本".equals(curMenu.name)) {
								adapter.setList(editionList);
							}
						}
					}
					LogUtil.Log(TAG, "获取版本="+editionList.size());
				}else if (code==4) {
					gradeList=(ArrayList<Common>) msg.obj;
					if (!Utils.listIsNullOrEmpty(gradeList)) {
						code_type=5;
						refreshGrade();
					}
					LogUtil.Log(TAG, "获取年级册="+gradeList.size());
				}else if (code==5) {
					// Level 5 returns more than top-level chapters. Only entries whose parent id
					// equals currentChapterParentId, the grade id recorded by getListChapter,
					// count as chapters here. The rest stay in chaptersTotalList for the chapter
					// click to filter as children.
					chaptersTotalList=(ArrayList<Common>)msg.obj;
					chaptersList.clear();
					for(Common com:chaptersTotalList){
						if(com.getParent_id()==currentChapterParentId){
							chaptersList.add(com);
						}
					}
					if (isOnClickMenu) {
						if (curMenu!=null && "章节".equals(curMenu.name)) {
							adapter.setList(chaptersList);
						}
					}
					if(!Utils.listIsNullOrEmpty(chaptersList)){
						chaptersList.get(0).isSelected=true;
						cur_chapter_id=new StringBuilder(String.valueOf(chaptersList.get(0).getCode_id())).toString();
					// Replaces any previous sixth menu entry with the first chapter's name, so the
					// menu shows the current chapter without growing.
					if(leftMenuItems.size()==6){
						leftMenuItems.remove(5);
					}
					leftMenuItems.add(creatMenuItem(0, chaptersList.get(0).getCode_name(), null));
					lvAdapter.setList(leftMenuItems);
					}
					LogUtil.Log(TAG, "获取章节="+chaptersList.size());
				}
				isOnClickMenu=false;
				break;
			case LoadData.NO_NETWORK://网络异常
				isOnClickMenu=false;
				showToast("网络异常");
				break;

			default:
				break;
			}
		}
	};
	boolean is_renrentong=false;
	/**
	 * Read from the "identifier" preference in iniView, default 1. Value 2 takes the child path; 1
	 * and 3 take the class path; 6 only shows a toast. Other values request nothing.
	 */
	int identity=1;//身份
	int titleSign=R.drawable.parents_pull_down;//标题sign
	/**
	 * changeOrigin also sets "0" here when the fourth tab is chosen.
	 */
	public String cur_share_to="3";//3是公共资源,1是校本资源2是班级资源
	/**
	 * Set by changeOrigin to cur_school_id for the school tab and to cur_class_id for the class
	 * tab.
	 */
	public String cur_rel_id="";
	public String cur_grade_id="";
	public String cur_child_id="";
	public String cur_subject_id="";
	public String cur_version_id="";
	public String cur_class_id="";
	public String cur_chapter_id="";
	public String cur_step_id="";
	public String cur_school_id="";
	/**
	 * Last subject and grade labels read from RRTSpUtil in onResume; refreshSubject, refreshGrade
	 * and refreshXue match list entries against them.
	 */
	String curSubject="",curGrade="";
	private List<StudentModel> students;
	private List<ClassModel> classes;
	private PopStudentAdapter studentAdapter;
	private PopClassAdapter classAdapter;
	private StudentModel currentStudent;
	private ClassModel currentClass;
	public Tag curMenu;
	private String checkClassId;
	private String checkSubjectId;
	/**
	 * Level of the most recent list request, 1 to 5, updated before each getListChapter call.
	 */
	private int code_type;
	private int currentChapterParentId;//当前章节总的list的父id，根据父id取对应的章节
	/**
	 * Built on first use by showBindClassDialog and reused afterwards.
	 */
	AlertDialog bindClassDialog;
	/**
	 * Records par as the current parent before requesting, so parent_id always reflects the last
	 * auto-selected level.
	 */
	private void loadNextLevel(int par,int codeType){
		parent_id=par;		
		getListChapter(par, codeType);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The token from the launching intent is stored before iniView runs, because every request
		// built from iniView reads the token from spu.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_board_book_new);
		spu= SharedPreferencesUtil.getInstance(this);
		String token=getIntent().getStringExtra("token");
		if (!Utils.isEmpty(token)) {
			LogUtil.Log(TAG, "收到token="+token);
			spu.setString("token", token);
		}
		self = this;
		iniView();
	}
	/**
	 * Order matters. initSlidingMenu fills leftMenuItems before curMenu takes index 0.
	 * setFragmentPage(0) creates onFragment, which changeOrigin dereferences. vTitle and the tab
	 * images are looked up before clearTab and initPopupWindow use them.
	 */
	private void iniView() {
		identity = spu.getInt("identifier", 1);
		vBack=(ImageView) findViewById(R.id.back);
		btnOpen=(Button) findViewById(R.id.btn_open);
		btnOpen.setOnClickListener(this);
		btnSchool=(Button) findViewById(R.id.btn_school);
		btnSchool.setOnClickListener(this);
		btnClass=(Button) findViewById(R.id.btn_class);
		btnClass.setOnClickListener(this);
		btnMine=(Button) findViewById(R.id.btn_mine);
		btnMine.setOnClickListener(this);
		setBehindContentView(R.layout.slidingmenu_board_book);
		initSlidingMenu();
		vTitle=(TextView) findViewById(R.id.title_tv);
		base_iv=(ImageView) findViewById(R.id.base_iv);
		base_iv.setBackgroundResource(R.drawable.right_more1);
		base_iv.setVisibility(View.VISIBLE);
		base_iv.setOnClickListener(this);
		base_btn=(Button) findViewById(R.id.base_btn);
		public_book=(ImageView) findViewById(R.id.public_book);
		school_book=(ImageView) findViewById(R.id.school_book);
		class_book=(ImageView) findViewById(R.id.class_book);
		my_book=(ImageView) findViewById(R.id.my_book);
		
		clearTab();
		class_book.setVisibility(View.VISIBLE);
		vBack.setOnClickListener(this);
		vTitle.setText("班班通");
		fragmentManager=getSupportFragmentManager();
		setFragmentPage(0);
		vSliMenu.showMenu(true);//进入时展示菜单
		initClass();
		// The start state mirrors a click on the first menu entry, so the stage list lands in the
		// condition adapter when it arrives; parent -1 requests the top level.
		curMenu=leftMenuItems.get(0);
		isOnClickMenu=true;
		code_type=1;
		parent_id=-1;
		getListChapter(-1, 1);
	}
	/**
	 * initPopupWindow runs on every path and creates the adapter that the handler's 25 or 26 case
	 * fills. changeOrigin calls this again when an id is missing, which rebuilds the popup.
	 */
	private void initClass() {
		if (identity == 2) {//家长
			getChilds();//获取孩子信息
		}else if(identity == 3 || identity == 1){
			getClasses();//请求班级信息
		}else if (identity==6) {
			showToast("你的账号没有开通课堂板书，请联系管理员");
		}
		initPopupWindow();
	}
	/**
	 * Puts the menu on the right side, with fading and a shadow; lvMenu lists the levels and
	 * lvCondition lists the entries of the chosen level.
	 */
	private void initSlidingMenu() {
		vSliMenu = this.getSlidingMenu();
		vSliMenu.setShadowWidthRes(R.dimen.shadow_width);
		vSliMenu.setFadeEnabled(true);
		vSliMenu.setFadeDegree(0.75f);
		vSliMenu.setMode(SlidingMenu.RIGHT);
		vSliMenu.setTouchModeAbove(2);
		vSliMenu.setShadowWidth(3);
		vSliMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		vSliMenu.setBehindScrollScale(0);
		
		btnClear=(Button) findViewById(R.id.btn_clear);
		btnClear.setOnClickListener(this);
		btn_complet=(Button) findViewById(R.id.btn_complet);
		btn_complet.setOnClickListener(this);
		lvMenu=(MyListView) findViewById(R.id.lv_menu);
		lvMenu.setHaveScrollbar(false);
		lvMenu.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Opening a level shows its cached list if there is one. Otherwise it requests the list
		// with the id chosen one level up, or shows a toast when that id is still empty. Any entry
		// after the five named levels shows childsList.
		lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,long arg3) {		
				lvMenu.setSelection(pos);
				curMenu=leftMenuItems.get(pos);
				LogUtil.Log(TAG, "选中="+curMenu.name);
				if ("学段".equals(curMenu.name)) {
					if (Utils.listIsNullOrEmpty(xueList)) {
						code_type=1;
						parent_id=-1;
						showProgressDialog("加载学段");
						isOnClickMenu=true;
						getListChapter(-1, 1);
					}else {
						adapter.setList(xueList);
					}
				}else if ("科目".equals(curMenu.name)) {
					if (Utils.listIsNullOrEmpty(subjectList)) {
						if (!Utils.isEmpty(cur_step_id)) {
							code_type=2;
							showProgressDialog("加载科目");
							isOnClickMenu=true;
							// cur_step_id holds a decimal code id, so Integer.valueOf turns it
							// back into the parent id for the request.
							getListChapter(Integer.valueOf(cur_step_id), 2);
						}else {
							showToast("请选择学段");
						}
					}else {
						LogUtil.Log(TAG,"subjectList="+subjectList.size());
						adapter.setList(subjectList);
					}
				}else if ("版本".equals(curMenu.name)) {
					if (Utils.listIsNullOrEmpty(editionList)) {
						if (!Utils.isEmpty(cur_subject_id)) {
							code_type=3;
							showProgressDialog("加载版本");
							isOnClickMenu=true;
							getListChapter(Integer.valueOf(cur_subject_id), 3);
						}else {
							showToast("请选择科目");
						}
					}else {
						adapter.setList(editionList);
					}
				}else if ("年级.册".equals(curMenu.name)) {
					if (Utils.listIsNullOrEmpty(gradeList)) {
						if (!Utils.isEmpty(cur_version_id)) {
							code_type=4;
							showProgressDialog("加载年级.册");
							isOnClickMenu=true;
							getListChapter(Integer.valueOf(cur_version_id), 4);
						}else {
							showToast("请选择版本");
						}
					}else {
						adapter.setList(gradeList);
					}
				}else if ("章节".equals(curMenu.name)) {
					if (Utils.listIsNullOrEmpty(chaptersList)) {
						if (!Utils.isEmpty(cur_grade_id)) {
							code_type=5;
							showProgressDialog("加载章节");
							isOnClickMenu=true;
							getListChapter(Integer.valueOf(cur_grade_id), 5);
						}else {
							showToast("年级.册");
						}
					}else {
						adapter.setList(chaptersList);
					}
				}else {
					adapter.setList(childsList);
				}
			}
		});
		// Level names are matched by string equality in both click handlers and in the handler, so
		// any change to these texts must be made in all of those places.
		lvAdapter=new LeftMenuAdapter(this, handler);
		lvMenu.setAdapter(lvAdapter);	
		leftMenuItems.add(creatMenuItem(0, "学段", null));
		leftMenuItems.add(creatMenuItem(0, "科目", null));
		leftMenuItems.add(creatMenuItem(0, "版本", null));
		leftMenuItems.add(creatMenuItem(0, "年级.册", null));
		leftMenuItems.add(creatMenuItem(0, "章节", null));
		lvAdapter.setList(leftMenuItems);
		
		lvCondition=(MyListView) findViewById(R.id.lv_content);
		lvCondition.setHaveScrollbar(false);
		lvCondition.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Choosing an entry stores its id as the current id for the open level, clears the lower
		// cached lists, requests the next level and drops the sixth menu entry. Levels after stage
		// return early when the same id is chosen again.
		lvCondition.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
				Common c=(Common) adapter.getItem(position);
				parent_id=c.getCode_id();
				adapter.changeState(position);
				// After clearChooses sets curMenu to null, a click only updates the adapter's
				// selection state.
				if (curMenu==null) {
					return;
				}
				if ("学段".equals(curMenu.name)) {
					// Stage has no same-id check, so choosing the current stage again reloads
					// subjects.
					cur_step_id=new StringBuilder(String.valueOf(c.getCode_id())).toString();//学段
					code_type=2;					
					// Only the lists are cleared; cur_subject_id and the deeper ids keep their old
					// values until a new selection or a refresh overwrites them.
					clearSubject();
					getListChapter(c.getCode_id(), 2);
					if(leftMenuItems.size()==6){
						leftMenuItems.remove(5);
						lvAdapter.setList(leftMenuItems);
					}
				}else if ("科目".equals(curMenu.name)) {
					String subId = new StringBuilder(String.valueOf(c.getCode_id())).toString();
					if (!cur_subject_id.equals(subId)) {
						cur_subject_id = subId;
					}else {
						return;
					}
					code_type=3;
					clearVersion();
					getListChapter(c.getCode_id(), 3);
					if(leftMenuItems.size()==6){
						leftMenuItems.remove(5);
						lvAdapter.setList(leftMenuItems);
					}
				}else if ("版本".equals(curMenu.name)) {
					String version_id = new StringBuilder(String.valueOf(c.getCode_id())).toString();
					if (!cur_version_id.equals(version_id)) {
						cur_version_id=version_id;
					}else {
						return;
					}
					code_type=4;
					clearGrade();
					getListChapter(c.getCode_id(), 4);
					if(leftMenuItems.size()==6){
						leftMenuItems.remove(5);
						lvAdapter.setList(leftMenuItems);
					}
				}else if ("年级.册".equals(curMenu.name)) {
					String grade_id = new StringBuilder(String.valueOf(c.getCode_id())).toString();
					if (!cur_grade_id.equals(grade_id)) {
						cur_grade_id=grade_id;
					}else {
						return;
					}
					code_type=5;
					clearChapter();
					getListChapter(c.getCode_id(), 5);
					if(leftMenuItems.size()==6){
						leftMenuItems.remove(5);
						lvAdapter.setList(leftMenuItems);
					}
				}else if ("章节".equals(curMenu.name)) {
					String chapter_id = new StringBuilder(String.valueOf(c.getCode_id())).toString();
					if (!cur_chapter_id.equals(chapter_id)) {
						cur_chapter_id=chapter_id;
					}else {
						return;
					}
					// Chapters need no request. Children are entries in chaptersTotalList whose
					// parent id, as a string, equals the chosen chapter id, and the first child is
					// preselected.
					clearChilds();
					childsList.clear();
					for(Common com:chaptersTotalList){
						if(cur_chapter_id.equals(String.valueOf(com.getParent_id()))){
							childsList.add(com);
						}
					}
					if (!Utils.listIsNullOrEmpty(childsList)) {
						childsList.get(0).isSelected = true;
						cur_child_id=new StringBuilder(String.valueOf(childsList.get(0).getCode_id())).toString();
						System.out.println("--cur_chapter_id--"+cur_chapter_id);
						System.out.println("--cur_child_id--"+cur_child_id);
					}
					if(leftMenuItems.size()==6){
						leftMenuItems.remove(5);
					}
					leftMenuItems.add(creatMenuItem(0, c.getCode_name(), null));
					lvAdapter.setList(leftMenuItems);
					
				}
				else {
					String child_id = new StringBuilder(String.valueOf(c.getCode_id())).toString();
					if (!cur_child_id.equals(child_id)) {
						cur_child_id=child_id;
						System.out.println("--cur_child_id--"+cur_child_id);
					}else {
						return;
					}
				}
			}
		});
		// Single-choice adapter shared by all levels; setList swaps the list it shows.
		adapter=new CommonAdapter(this, mList);
		adapter.setIsMult(false);	
		lvCondition.setAdapter(adapter);
		
	}
	/**
	 * Builds a menu Tag; every caller passes icon 0 and no target activity.
	 */
	private Tag creatMenuItem(int icon,String name,Class<?> target_activity) {
		Tag tag=new Tag();
		tag.drawable_id=icon;
		tag.name=name;
		tag.target_activity=target_activity;
		return tag;
	}
	@Override
	public void onClick(View v) {
		int id=v.getId();
		if (id==R.id.base_iv) {
			toggle();
		}else if (id==R.id.base_btn) {
		}else if (id==R.id.back) {
			finish();
		}else if (id==R.id.btn_complet) {
			toggle();
			if (onFragment!=null) {
				onFragment.isRefresh=true;
				onFragment.clear();
				onFragment.getData(false);
				setFragmentPage(0);
			}
		}else if (id==R.id.btn_clear) {
			clearChooses();
			showToast("条件已重置");
		}else if (id==R.id.btn_open) {
			clearTab();
			public_book.setVisibility(View.VISIBLE);
			changeOrigin(0);
		}else if (id==R.id.btn_school) {
			clearTab();
			school_book.setVisibility(View.VISIBLE);
			changeOrigin(1);
		}else if (id==R.id.btn_class) {
			clearTab();
			class_book.setVisibility(View.VISIBLE);
			changeOrigin(2);
		}else if (id==R.id.btn_mine) {
			clearTab();
			my_book.setVisibility(View.VISIBLE);
			changeOrigin(3);
		}else if (id==R.id.title_tv) {

		}
	}
	/**
	 * Deselects all four tab buttons, then selects one. School and class tabs need an id; when it
	 * is empty, class info is fetched again and nothing is selected. The handler's 25/26 case then
	 * calls initBoardBook, which opens the class tab, even if the school tab was tapped.
	 */
	private void changeOrigin(int index) {
			btnOpen.setSelected(false);
			btnSchool.setSelected(false);
			btnClass.setSelected(false);
			btnMine.setSelected(false);
			switch (index) {
			case 0:
				cur_share_to="3";
				btnOpen.setSelected(true);
				// onFragment is non-null here because iniView calls setFragmentPage(0) before any
				// tab can be chosen.
				onFragment.changeList(0);
				base_iv.setVisibility(View.VISIBLE);
				break;
			case 1:
				if(Utils.isEmpty(cur_school_id)){
					showProgressDialog("获取学校");
					initClass();
					return;
				}else {
					cur_share_to="1";
					cur_rel_id=cur_school_id;
					btnSchool.setSelected(true);
					onFragment.changeList(1);
				}
				break;
			case 2:
				if(Utils.isEmpty(cur_class_id)){
					showProgressDialog("获取班级");
					initClass();
					return;
				}else {
					cur_share_to="2";
					cur_rel_id=cur_class_id;
					btnClass.setSelected(true);
					onFragment.changeList(2);
				}
				break;
			case 3:
				// The fourth tab clears and reloads the fragment directly instead of calling
				// changeList.
				cur_share_to="0";
				btnMine.setSelected(true);
				onFragment.clear();
				onFragment.getData(false);
				break;
			default:
				break;
			}
	}
	/**
	 * The fragment is hidden first, then added on first use and shown on later calls, inside one
	 * committed transaction; only index 0 has a page.
	 */
	private void setFragmentPage(int index) {
		clearSelection();
		FragmentTransaction transaction=fragmentManager.beginTransaction();
		hideFragments(transaction);
		switch (index) {
		case 0:
			if (onFragment==null) {
				onFragment=new BoardBookFragment();
				transaction.add(R.id.content, onFragment);
			}else {
				transaction.show(onFragment);
			}
			break;
		default:
			break;
		}
		transaction.commit();
	}
	private void clearSelection() {
	}
	private void hideFragments(FragmentTransaction transaction) {
		if (onFragment!=null) {
			transaction.hide(onFragment);
		}
	}

	/**
	 * 根据grade_type请求年级
	 * @param grade_type
	 */
	public void loadGrade( String grade_type) {
		AjaxParams params=new AjaxParams();
		params.put("token", spu.getString("token", ""));
		params.put("grade_type", grade_type);
		params.put("subject_list_flag", "0");
		DataLoad.loadData(this, this.handler, DataLoad.LOAD_GRADE_SUCCESS, DataLoad.LOAD_GRADE_FAIL, params, "http://203.0.113.10/eip-platform-openapi-server/rest/course/list_grade/v2");
	}
	/**
	 * 根据grade_id获请求科目
	 * @param grade_id
	 */
	public void loadSubject(String grade_id) {
		AjaxParams params=new AjaxParams();
		params.put("token", spu.getString("token", ""));
		params.put("grade_id", grade_id);
		DataLoad.loadData(this, this.handler, DataLoad.LOAD_SUBJECT_SUCCESS, DataLoad.LOAD_SUBJECT_FAIL, params, "http://203.0.113.10/eip-platform-openapi-server/rest/course/list_subject/v2");
	}
	/**
	 * Status callback from LoadData: the progress dialog always closes, NO_NETWORK shows a toast
	 * and TOKEN_INVALID asks the user to log in again.
	 */
	@Override
	public void obData(int tag, Object data) {
		dismissProgressDislog();
		switch (tag) {
		case LoadData.NO_NETWORK://网络异常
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
	 * 请求孩子信息
	 */
	private void getChilds(){
		showProgressDialog("正在加载班级");
		AjaxParams p=new AjaxParams();
		p.put("token", spu.getString("token",""));
		DataLoad.loadData(this,this.handler, 25, -25, p, "http://203.0.113.10/eip-platform-openapi-server/rest/yxt/relation/children");
	}
	/**
	 * 请求班级信息
	 */
	private void getClasses(){
		showProgressDialog("正在加载班级");
		AjaxParams p=new AjaxParams();
		p.put("token", spu.getString("token",""));
		DataLoad.loadData(this,this.handler, 26, -26, p, "http://203.0.113.10/eip-platform-openapi-server/rest/yxt/class/list");
	}
	/**
	 * Builds the class or child chooser popup, 200dp wide. A pick changes the title and the
	 * current class and school ids but does not reload the fragment. It is focusable and
	 * dismissable by outside touches, with a background drawable set for that.
	 */
	public void initPopupWindow(){
		View menuView = this.getLayoutInflater().inflate(R.layout.view_pop_attendance, null);
		vListChoose=(ListView) menuView.findViewById(R.id.lv_);
		vListChoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (identity == 2) {//家长
					// position indexes the same list given to the adapter in the handler, so the
					// row and the model line up.
					currentStudent = students.get(position);
					if (Utils.isEmpty(currentStudent.classID)) {
						showToast("没有所属班级");
					}else {
						if (!Utils.isEmpty(currentStudent.getStudentname())) {
							vTitle.setText(currentStudent.getStudentname());
						}else {
							vTitle.setText("课堂板书");
						}	
						cur_class_id=currentStudent.classID;
						cur_school_id=currentStudent.schoolId;
					}
				}else if(identity == 3 || identity == 1){
					currentClass = classes.get(position);
					if (Utils.isEmpty(currentClass.getId())) {
						showToast("没有所属班级");
					}else {
						if (!Utils.isEmpty(currentClass.getName())) {
							vTitle.setText(currentClass.getName());
						}else {
							vTitle.setText("课堂板书");
						}	
						cur_class_id=currentClass.getId();
						cur_school_id=currentClass.school_id;
					}
				}	
				popupWindow.dismiss();
			}
		});
		if (identity == 2) {//家长
			studentAdapter = new PopStudentAdapter(this,handler);
			vListChoose.setAdapter(studentAdapter);
		}else if(identity == 3 || identity == 1){
			classAdapter = new PopClassAdapter(this,handler);
			vListChoose.setAdapter(classAdapter);
		}
		Drawable drawableRight = getResources().getDrawable(titleSign);
		drawableRight.setBounds(0, 0, 15, 15);
		vTitle.setOnClickListener(this);
		vTitle.setTextColor(getResources().getColor(R.color.yxt3_tv_title));
		popupWindow = new PopupWindow(menuView, Utils.dip2px(this, 200), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}
	/**
	 * Posts info_id and parses attachment_dto_list into Attachment objects. It sends LIST_SUCCESS
	 * with arg1 left at 0, which matches no level in the handler, so only isOnClickMenu is reset.
	 */
	private void getVideoUrl(int info_id) {
		showProgressDialog("正在获取播放地址...");
		AjaxParams params = new AjaxParams();
		params.put("token", spu.getString("token", ""));
		params.put("info_id",new StringBuilder(String.valueOf(info_id)).toString());
		FinalHttp fh = new FinalHttp();
		System.out.println("video url = "+FinalHttp.getUrlWithQueryString(
				"http://203.0.113.10/eip-platform-openapi-server/rest/resource/get_sync_info", params));
		fh.post("http://203.0.113.10/eip-platform-openapi-server/rest/resource/get_sync_info", params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						handler.sendEmptyMessage(LoadData.NO_NETWORK);
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						System.out.println("BoardBookNewActivity---->"+t.toString());
						try {
							// 解析获取结果
							JSONObject json = new JSONObject(t.toString());
							if (json == null) {
								handler.sendEmptyMessage(LoadData.NO_DATA);
							} else {
								JSONArray jsonArr = json.optJSONArray("attachment_dto_list");
								GetBoardBookInfo gb = new GetBoardBookInfo();
								List<Attachment> list = gb.jsonObject2List(jsonArr.toString());
								Message msg=Message.obtain();
								msg.what=LoadData.LIST_SUCCESS;
								msg.obj=list;
								handler.sendMessage(msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
							handler.sendEmptyMessage(LoadData.DATA_ERROR);
						}
					}

				});

	}
	/**
	 * One request per level: code_domain "1", the level as code_type, page 1 of at most 200 rows,
	 * so no level shows more than 200 codes. Failure sends NO_NETWORK; an empty result or a parse
	 * exception sends NO_DATA with the level in arg1; success sends LIST_SUCCESS with the parsed
	 * list.
	 */
	private void getListChapter(int parent_id,int code_type) {
		// The grade id is recorded before the request so the handler can later tell top-level
		// chapters from children.
		if (code_type==5) {
			System.out.println("-------parent_id-------"+parent_id);
			currentChapterParentId=parent_id;
		}
		AjaxParams params = new AjaxParams();
		params.put("token", spu.getString("token", ""));
		// -1 is the top-level marker and goes out as an empty parent_id.
		if (parent_id==-1) {
			params.put("parent_id", "");
		}else {
			params.put("parent_id",new StringBuilder(String.valueOf(parent_id)).toString());
		}
		params.put("code_domain", "1");
		params.put("code_type",new StringBuilder(String.valueOf(code_type)).toString());
		params.put("page_num", "1");
		params.put("page_size", "200");
		FinalHttp fh = new FinalHttp();
		System.out.println("BoardBookNewActivity,url = "+FinalHttp.getUrlWithQueryString("http://203.0.113.10/eip-platform-openapi-server/rest/code/list_chapter_code", params));
		fh.post("http://203.0.113.10/eip-platform-openapi-server/rest/code/list_chapter_code", params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("t = "+t.getMessage()+",errorNo = "+errorNo+",strMsg = "+strMsg);
						handler.sendEmptyMessage(LoadData.NO_NETWORK);
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						System.out.println("t = "+t.toString());
						try {
							// 解析获取结果
							JSONObject json = new JSONObject(t.toString());
							json.optString("ret_code");
							JSONArray jsonArr = json.optJSONArray("result_list");
							if (jsonArr == null || jsonArr.length() == 0) {
								Message msg=Message.obtain();
								// Copies code_type into arg1 only for 1 to 5; any other level
								// leaves arg1 at 0 and no handler branch matches.
								if (code_type == 1) {
									msg.arg1=1;
								}else if (code_type == 2) {
									msg.arg1=2;
								}else if (code_type == 3) {
									msg.arg1=3;
								}else if (code_type == 4) {
									msg.arg1=4;
								}else if (code_type == 5) {
									msg.arg1=5;
								}
								msg.what=LoadData.NO_DATA;
								handler.sendMessage(msg);
								return;
							}
							if (json == null) {
								handler.sendEmptyMessage(LoadData.NO_DATA);
							} else {
								GetCommon getCommon=new GetCommon();
								List<Common> list = getCommon.jsonObject2List(jsonArr.toString());
								Message msg=Message.obtain();
								if (code_type == 1) {
									msg.arg1=1;
								}else if (code_type == 2) {
									msg.arg1=2;
								}else if (code_type == 3) {
									msg.arg1=3;
								}else if (code_type == 4) {
									msg.arg1=4;
								}else if (code_type == 5) {
									msg.arg1=5;
								}
								msg.what=LoadData.LIST_SUCCESS;
								msg.obj=list;
								handler.sendMessage(msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
							handler.sendMessage(handler.obtainMessage(LoadData.NO_DATA, code_type, 0));
						}
					}

				});

	}
	/**
	 * Clears levels 2 to 5, the same lists as clearSubject; the argument is not read.
	 */
	private void reloadConditons(int code_type) {
		subjectList.clear();
		editionList.clear();
		gradeList.clear();
		chaptersList.clear();
	}
	/**
	 * Each clear helper empties its own level and every level below it, so a stale lower list
	 * can't be shown after a higher choice changes. chaptersTotalList is never cleared here.
	 */
	private void clearSubject() {
		subjectList.clear();
		editionList.clear();
		gradeList.clear();
		chaptersList.clear();
	}
	private void clearVersion() {
		editionList.clear();
		gradeList.clear();
		chaptersList.clear();
	}
	private void clearGrade() {
		gradeList.clear();
		chaptersList.clear();
	}
	private void clearChapter() {
		chaptersList.clear();
	}
	private void clearChilds() {
		childsList.clear();
	}
	/**
	 * Resets every selection flag and all level ids but keeps the cached lists, so reopening a
	 * level shows its entries unselected without a new request.
	 */
	private void clearChooses() {
		curMenu=null;
		if (!Utils.listIsNullOrEmpty(xueList)) {
			for (Common c : xueList) {
				c.isSelected=false;
			}
		}
		if (!Utils.listIsNullOrEmpty(subjectList)) {
			for (Common c : subjectList) {
				c.isSelected=false;
			}
		}
		if (!Utils.listIsNullOrEmpty(editionList)) {
			for (Common c : editionList) {
				c.isSelected=false;
			}
		}
		if (!Utils.listIsNullOrEmpty(gradeList)) {
			for (Common c : gradeList) {
				c.isSelected=false;
			}
		}
		if (!Utils.listIsNullOrEmpty(chaptersList)) {
			for (Common c : chaptersList) {
				c.isSelected=false;
			}
		}
		adapter.notifyDataSetChanged();
		cur_step_id=cur_subject_id=cur_version_id=cur_grade_id=cur_chapter_id=cur_child_id="";
	}
	/**
	 * 初始化课堂板书
	 */
	private void initBoardBook() {
		onClick(btnClass);
	}
	/**
	 * 初始化公共资源
	 */
	private void initOpenResource() {
		onClick(btnOpen);
	}
	/**
	 * Hides all four tab indicators; each caller then shows the one for its tab.
	 */
	private void clearTab() {
		public_book.setVisibility(View.GONE);
		school_book.setVisibility(View.GONE);
		class_book.setVisibility(View.GONE);
		my_book.setVisibility(View.GONE);
	}
	/**
	 * 请求重新绑定班级信息
	 */
	public void showBindClassDialog() {
			if (bindClassDialog==null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("还没有学校班级信息，马上补充？");
				builder.setPositiveButton(
						"确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Intent intent = new Intent(BoardBookNewActivityBackup.this,
										ChangeSchoolActivity.class);
								intent.addCategory("supply_info");
								startActivity(intent);
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						});
				bindClassDialog = builder.create();
			}
			// 如果不是已经离开，并且没有显示，那么就显示
			if (!isDestory && !bindClassDialog.isShowing()) {
				bindClassDialog.show();
			}
	}
	/**
	 * Picks up preference changes made while this screen was hidden. On the first resume both
	 * labels start empty, so any non-empty stored value triggers a refresh. The refresh acts only
	 * if its list is already cached.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		String grade=RRTSpUtil.getGrade(this);
		String subject=RRTSpUtil.getSubject(this);
		if (!subject.equals(curSubject)) {
			curSubject=subject;
			LogUtil.Log(TAG, "刷新科目="+curSubject);
			refreshSubject();
		}
		if (!grade.equals(curGrade)) {
			curGrade=grade;
			LogUtil.Log(TAG, "刷新年级="+curGrade);
			refreshXue();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (self == this) {
			self = null;
		}
	}
	/**
	 * Selects the last entry whose name equals curSubject, or index 0 if none matches. For
	 * example, with names [语文, 数学] and curSubject "数学", index is 1. That id becomes cur_subject_id
	 * and the edition level is requested.
	 */
	private  void refreshSubject() {
		if(!Utils.listIsNullOrEmpty(subjectList)){
			int index = 0;
			for (int i=0;i<subjectList.size();i++) {
				Common c=subjectList.get(i);
				if(curSubject.equals(c.getCode_name())){
					index = i;
				}
			}
			subjectList.get(index).isSelected=true;
			cur_subject_id=new StringBuilder(String.valueOf(subjectList.get(index).getCode_id())).toString();
			loadNextLevel(subjectList.get(index).getCode_id(), 3);
			if (isOnClickMenu) {
				if (curMenu!=null && "科目".equals(curMenu.name)) {
					adapter.setList(subjectList);
				}
			}
		}
	}
	/**
	 * Maps a short grade label to an entry name: 小一 to 小六 match 一年级 to 六年级, 初一 to 初三 match 七年级 to
	 * 九年级, and 高一/高二/高三 match 必修一/必修三/必修五. The first match wins, and the default is 0. For
	 * example, curGrade "初二" with names [七年级上册, 八年级上册] gives index 1, and that grade id requests
	 * the chapters.
	 */
	private  void refreshGrade() {
		if(!Utils.listIsNullOrEmpty(gradeList)){
			int index = 0;
			if(!Utils.isEmpty(curGrade)){
				for (int i=0;i<gradeList.size();i++) {
					Common c=gradeList.get(i);
					String grade=c.getCode_name();
					if(curGrade.equals("小一") && grade.contains("一年级")){
						index = i;break;
					}else if(curGrade.equals("小二") && grade.contains("二年级")){
						index = i;break;
					}else if(curGrade.equals("小三") && grade.contains("三年级")){
						index = i;break;
					}else if(curGrade.equals("小四") && grade.contains("四年级")){
						index = i;break;
					}else if(curGrade.equals("小五") && grade.contains("五年级")){
						index = i;break;
					}else if(curGrade.equals("小六") && grade.contains("六年级")){
						index = i;break;
					}
					else if(curGrade.equals("初一") && grade.contains("七年级")){
						index = i;break;
					}else if(curGrade.equals("初二") && grade.contains("八年级")){
						index = i;break;
					}else if(curGrade.equals("初三") && grade.contains("九年级")){
						index = i;break;
					}else if(curGrade.equals("高一") && grade.contains("必修一")){
						index = i;break;
					}else if(curGrade.equals("高二") && grade.contains("必修三")){
						index = i;break;
					}else if(curGrade.equals("高三") && grade.contains("必修五")){
						index = i;break;
					}
				}
			}	
			gradeList.get(index).isSelected=true;
			cur_grade_id=new StringBuilder(String.valueOf(gradeList.get(index).getCode_id())).toString();
			loadNextLevel(gradeList.get(index).getCode_id(), 5);
			if (isOnClickMenu) {
				if (curMenu!=null && "年级.册".equals(curMenu.name)) {
					adapter.setList(gradeList);
				}
			}
		}
	}
	/**
	 * Picks the stage by position, not by name: 小 gives 0, 初 gives 1, 高 gives 2. This assumes the
	 * stage list comes in that order and has enough entries. The chosen id then requests the
	 * subject level.
	 */
	private  void refreshXue() {
		if(!Utils.listIsNullOrEmpty(xueList)){
			int index = 0;
			if(!Utils.isEmpty(curGrade)){
				if (curGrade.contains("小")) {
					index=0;
				}else if (curGrade.contains("初")) {
					index=1;
				}else if (curGrade.contains("高")) {
					index=2;
				}
			}	
			xueList.get(index).isSelected=true;
			// On the first call cur_step_id stays empty even though subjects are still loaded. A
			// later refresh or a stage click sets it.
			if (isFirst) {
				isFirst=false;
			}else {
				cur_step_id=new StringBuilder(String.valueOf(xueList.get(index).getCode_id())).toString();
			}
			loadNextLevel(xueList.get(index).getCode_id(), 2);
			if (isOnClickMenu) {
				if (curMenu!=null && "学段".equals(curMenu.name)) {
					adapter.setList(xueList);
				}
			}
		}
	}
}
