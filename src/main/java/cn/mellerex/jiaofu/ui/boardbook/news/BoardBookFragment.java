/*
 * Shows a paged grid of resources fetched for the hosting BoardBookNewActivity's current share
 * target, and opens a tapped item according to its first attachment's file type. Pull-down
 * gestures reset to page 1 so results replace the grid, while pull-up gestures request the next
 * page and append it. LoadData sends the request and returns the outcome through obData. obData
 * filters the items, updates the adapter, and keeps a cache per share target so changeList can
 * switch tabs without refetching. Document downloads run through FinalHttp and report to the UI
 * through the handler.
 */
package cn.mellerex.jiaofu.ui.boardbook.news;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.mellerex.jiaofu.R;
import cn.mellerex.jiaofu.base.BaseFragment;
import cn.mellerex.jiaofu.common.LConsts;
import cn.mellerex.jiaofu.player.PlayerActivity;
import cn.mellerex.jiaofu.ui.boardbook.BoardBookInfoActivity;
import cn.mellerex.jiaofu.ui.boardbook.BoardBookNewActivity;
import cn.mellerex.jiaofu.ui.boardbook.bean.Attachment;
import cn.mellerex.jiaofu.ui.boardbook.impl.GetBoardBookInfo;
import cn.mellerex.jiaofu.util.LogUtil;
import cn.mellerex.jiaofu.util.Utils;
import cn.mellerex.jiaofu.widget.PullToRefreshView;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the LoadData callback and the grid's click listener; getData, obData, setNoData and the
 * click path cast the activity to BoardBookNewActivity, so it must host this fragment.
 */
public class BoardBookFragment extends BaseFragment implements
AdapterView.OnItemClickListener,LoadData.ObtianData
{
	
	private final static String TAG = "BoardBookFragment";
	/** token失效的返回码 */
	public static final int TOKEN_VERIFY_FAIL = -202;
	/**
	 * Handler codes for downloads; DOWNLOAD_COMPLETE is posted on every progress callback with the
	 * percentage in arg1, not once at the end.
	 */
	private static final int DOWNLOAD_SUCCESS = 100003;
	private static final int DOWNLOAD_FAIL = 100002;
	private static final int DOWNLOAD_COMPLETE = 100001;
	
	private BoardBookMainAdapter adapter;
	private GridView vGridView;
	private TextView tvNodata;
	private PullToRefreshView vPullGridView;
	
	/**
	 * Shared by every newInstance caller, so the list, caches and page number persist with this
	 * one object.
	 */
	private static BoardBookFragment instance = null;
	
	public static Fragment newInstance()
	{
		if (instance == null)
		{
			instance = new BoardBookFragment();
		}
		return instance;
	}
	
	public BoardBookFragment()
	{

	}
	public boolean isRefresh;// 判断是否为刷新  用于判断是否要清空列表
	/**
	 * Backing list handed to the adapter in initView and again by clear().
	 */
	private ArrayList<Space>  list= new ArrayList<Space>();

	/**
	 * Per-tab result caches for share targets "3", "1" and "2", filled by obData and read by
	 * changeList indexes 0, 1 and 2.
	 */
	private ArrayList<Space> cacheOpen = new ArrayList<Space>();
	private ArrayList<Space> cacheSchool = new ArrayList<Space>();
	private ArrayList<Space> cacheClass = new ArrayList<Space>();
	private LoadData<Space> loadData = new LoadData<Space>(Space.class);
	/**
	 * Starts at 1; header refresh resets it, footer refresh increments it before fetching, and
	 * obData steps it back when a pull-up fails.
	 */
	private int page_num = 1;
	private int page_size = 20;
	/**
	 * Set by downLoadDoc and read inside its download callbacks.
	 */
	private File mDownFile;
	private File mDownFileDir;
	/** 是否正在加载上拉加载更多数据 */
	public boolean isLoading = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		mainView = inflater.inflate(R.layout.fragment_space, null);
		initView();
		return mainView;
	}
	
	private void initView()
	{
		tvNodata = (TextView) mainView.findViewById(R.id.tv_nodata);
		vPullGridView = (PullToRefreshView) mainView
				.findViewById(R.id.pull_refresh_view);
		adapter = new BoardBookMainAdapter(list,getActivity());
		vGridView = (GridView) mainView.findViewById(R.id.video_list);
		vGridView.setAdapter(adapter);
		vGridView.setOnItemClickListener(this);
		vPullGridView
				.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener()
				{
					@Override
					public void onHeaderRefresh(PullToRefreshView view)
					{
						// Page 1 with isRefresh set makes obData replace the grid and clear the
						// current tab's cache instead of appending.
						page_num=1;
						isRefresh = true;
						getData(false);
					}
				});

		vPullGridView
				.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener()
				{
					@Override
					public void onFooterRefresh(PullToRefreshView view)
					{
						// Advances before the request; if that page does not arrive, obData
						// decrements it so the same page is asked for again.
						page_num++;
						isRefresh = false;
						getData(false);
					}
				});
		// Must be registered before the first getData, otherwise results never reach obData.
		loadData.setObtainData(this);
	}
	
	// 刷新结束之后关闭刷新动画
	private void onLoad()
	{
		// Both animations are stopped because obData cannot tell which gesture started the load.
		vPullGridView.onFooterRefreshComplete();
		vPullGridView.onHeaderRefreshComplete();
	}
	
	/**
	 * 获取数据 isNeedChapter 是否按当前章节id查询
	 */
	public void getData(boolean isNeedChapter)
	{
		// Does nothing while detached, since every filter value is read from the activity's
		// cur_share_to, cur_rel_id and cur_chapter_id.
		if(getActivity() != null){
		showTips("正在获取数据");
		isLoading = true;
		AjaxParams params = new AjaxParams();
		params.put("token", spu.getString("token", "")); 
		 params.put("target_type", "1");  
		 params.put("file_type", "");  
		 params.put("resource_types", "5,2,4");  
		// 分页参数
		 params.put("page_num", page_num+""); 
		 params.put("page_size", page_size+"");  
		// Share target "0" sends user_flag=1 and no share_to; any other value is sent as share_to.
		if("0".equals(((BoardBookNewActivity)getActivity()).cur_share_to)){
			params.put("user_flag", "1");
		}else{
			params.put("share_to", ((BoardBookNewActivity)getActivity()).cur_share_to);			
		}
		 // For "1" and "2" rel_id is sent, for "3" it is not, and chapter_code_id is added only
		 // when isNeedChapter is true. For example, "3" with isNeedChapter true sends share_to=3
		 // and chapter_code_id but no rel_id. Other non-"0" values also get rel_id.
		 if("3".equals(((BoardBookNewActivity)getActivity()).cur_share_to) || 
			 "1".equals(((BoardBookNewActivity)getActivity()).cur_share_to) || 
			 "2".equals(((BoardBookNewActivity)getActivity()).cur_share_to)
			 ){
			 if(isNeedChapter){
				 params.put("chapter_code_id", ((BoardBookNewActivity)getActivity()).cur_chapter_id);   
				 LogUtil.Log(TAG,"查询条件是 章节子child_id="+((BoardBookNewActivity)getActivity()).cur_chapter_id);
			 }
			 if(!"3".equals(((BoardBookNewActivity)getActivity()).cur_share_to))
			 params.put("rel_id", ((BoardBookNewActivity)getActivity()).cur_rel_id);
		 }else{
		 // 查询学校id 或者  班级id(对应share_to)
		 if(!"0".equals(((BoardBookNewActivity)getActivity()).cur_share_to))
		 params.put("rel_id", ((BoardBookNewActivity)getActivity()).cur_rel_id);
		 }
		// Asynchronous; the outcome arrives later in obData with a LoadData flag.
		loadData.loadDateList(params,
				"http://203.0.113.10/eip-platform-openapi-server/rest/erl/list_resource",
				TAG);
		}
	}

	@Override
	public void obData(int flag, Object obj)
	{
	    // Indicators are stopped before the flag is examined so every outcome, including failures,
	    // ends the loading state.
	    hideTips(); 
		onLoad();
		dismissProgressDialog();
		// a pull-up that brought no page asks for the same page again next time
		if (flag != LoadData.LIST_SUCCESS && !isRefresh && page_num > 1)
			page_num--;
		// token失效 需重新登录
		if (flag == BoardBookFragment.TOKEN_VERIFY_FAIL)
		{
			showToast("token失效");
		}
		else if (flag == LoadData.LIST_FAIL)
		{
			showToast("数据获取失败");
		}
		else if (flag == LoadData.LIST_SUCCESS)
		{
			// The cast relies on LIST_SUCCESS carrying an ArrayList of Space.
			@SuppressWarnings("unchecked")
			ArrayList<Space>  result = (ArrayList<Space>) obj;
			// 音频没有上传MP3文件直接过滤 不让用户看到
			ArrayList<Space>  list = new ArrayList<Space>();
			// Only the first attachment is read, so items with none are dropped, as are audio/video
			// items (file_type 1) with no play_file_url, before display and caching.
			for(int i = 0; i< result.size(); i++){
			if (Utils.listIsNullOrEmpty(result.get(i).getAttachment_dto()))
				continue;
			Attachment attachment = result.get(i).getAttachment_dto().get(0);
			if(attachment.getFile_type() == 1 &&  Utils.isEmpty(attachment.play_file_url)){
				
			}else{
				list.add(result.get(i));
			}
			}
			// A refresh replaces the grid contents, while a pull-up appends, so page 2 follows
			// page 1's items.
			if(isRefresh)
				adapter.setList(list);
			else
				adapter.addList(list);
			
			// When detached, the adapter is still updated but caching, notification and hiding the
			// empty notice are skipped.
			if(getActivity() != null){
				
				// Only the filtered items are cached, under the current share target; targets
				// other than "3", "1" and "2" are not cached.
				if ("3".equals(((BoardBookNewActivity) getActivity()).cur_share_to)) {
					if(isRefresh)
						cacheOpen.clear();
					cacheOpen.addAll(list);
				} else if ("1".equals(((BoardBookNewActivity) getActivity()).cur_share_to)) {
					if (isRefresh)
						cacheSchool.clear();
					cacheSchool.addAll(list);
				} else if ("2".equals(((BoardBookNewActivity) getActivity()).cur_share_to)) {
					if (isRefresh)
						cacheClass.clear();
					cacheClass.addAll(list);
				}
				LogUtil.Log(TAG,"有数据="+list.size());
				// Re-setting the adapter after a refresh rebuilds the grid from its first item.
				if (isRefresh)
					vGridView.setAdapter(adapter);
				adapter.notifyDataSetChanged();	
				tvNodata.setVisibility(View.GONE);
		   }
		}else if(flag == LoadData.NO_DATA){
			//没有更多数据
			if(adapter.getCount() == 0){
				setNoData();
			}else{
				// Items are already shown, so only a toast; page_num was already stepped back
				// above, e.g. from 3 to 2 after an empty pull-up.
				showToast("没有更多数据");
			}
		}else if(flag == LoadData.NO_NETWORK){
			// Shows the empty notice even if the grid still holds items.
			setNoData();
		}
	}
	
	private void setNoData()
	{
		// Text and toast depend on the share target; for any other target the notice becomes
		// visible with its previous text and no toast.
		if(getActivity() != null){
	    tvNodata.setVisibility(View.VISIBLE);
		if ("3".equals(((BoardBookNewActivity) getActivity()).cur_share_to)) {
			showToast("没有相关资源");
			tvNodata.setText("没有相关资源");
		} else if ("1".equals(((BoardBookNewActivity) getActivity()).cur_share_to)) {
			showToast("你所在的学校暂未上传相关资源");
			tvNodata.setText("你所在的学校\n暂未上传相关资源");
		} else if ("2".equals(((BoardBookNewActivity) getActivity()).cur_share_to)) {
			showToast("你所在的班级暂未上传相关资源");
			tvNodata.setText("你所在的班级\n暂未上传相关资源");
		}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		
		// Reads attachment 0 without checking, relying on obData having dropped items that have
		// none.
		Space model = (Space)adapter.getItem(position);
		Attachment attachment = model.getAttachment_dto().get(0);
		int fileType = attachment.getFile_type();
		int infoId = model.info_id;
		
		System.out.println("BoardBookActivity flleType = " + fileType
				+ " info_id=" +infoId);
		// File type 1 is played in PlayerActivity using the url, name and intro extras.
		if (fileType == 1)
		{// 1是视频资源
			String file_url = attachment.play_file_url;
			if (Utils.isEmpty(file_url))
			{
				showToast("没有播放地址");
			}
			else
			{
				Intent intent = new Intent(getActivity(), PlayerActivity.class);
				intent.putExtra("url", file_url);
				intent.putExtra("name", model.chapter_name);
				intent.putExtra("intro", model.chapter_desc);
				startActivity(intent);
			}
		}
		else if (fileType == 2)
		{// 2是文档资源
			// The file name is the URL's last path segment, e.g. ".../res/plan.doc" gives
			// "plan.doc". nameParts[0] is "plan", so a cached copy is looked up as
			// FILE_CACHE_PATH/plan.<file_suffix>.
			String url = attachment.getFile_url();
			String urlTemp[] = url.split("/");
			String name = urlTemp[urlTemp.length - 1];
			ArrayList<String> fileList = Utils.getDownloadedFileList(getActivity());
			String nameParts[] = name.split("\\.");
			// 已下载过的文档直接打开
			for (String fn : fileList)
			{
				// Matches on the full file name; the first match opens the cached copy and ends
				// the click.
				if (fn.equals(name))
				{
					File mDownFile = new File(LConsts.FILE_CACHE_PATH, nameParts[0]
							+ "." + attachment.getFile_suffix());
					openFile(mDownFile);
					return;
				}
			}
			
			// No downloaded copy was found, so the user is asked to confirm a download.
			showDownloadDialog(attachment);
		}
		else if(fileType == 7){
		// 打开该节点的详情页
			Intent intent = new Intent(getActivity(), BoardBookInfoActivity.class);
			// File type 7 opens the detail page, keyed by info_id.
			intent.putExtra("board_name", model.chapter_name);
			intent.putExtra("info_id", infoId);
			intent.putExtra("info_desc", model.chapter_desc);
			startActivity(intent);
		}else{
			showToast("没有相关资源!");
		}
	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment;
	 * download callbacks post here so toasts and dialogs run on that thread.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// Runs for every message, including each progress tick, before the code is inspected.
			dismissProgressDialog();
			// 网络异常
			if (msg.what == 100006)
			{
				showToast("网络异常");
			}
			// 数据解析失败
			else if (msg.what == 100007)
			{
				System.out.println("BoardBookFragment--->" + "数据解析失败");
			}
			else if (msg.what == BoardBookFragment.TOKEN_VERIFY_FAIL)
			{
				showToast("token失效");
			}
			else if (msg.what == DOWNLOAD_COMPLETE)
			{
				// 下载进度，不做处理
			}
			else if (msg.what == DOWNLOAD_SUCCESS)
			{
				showToast("下载成功！");
			}
			else if (msg.what == DOWNLOAD_FAIL)
			{
				showToast("该资源无法下载！");
			}
		}
	};
	
	private void getVideoUrl(int infoId)
	{
		showProgressDialog("正在获取播放地址...");
		AjaxParams params = new AjaxParams();
		params.put("token", spu.getString("token", ""));
		// info_id
		params.put("info_id", infoId + "");
		FinalHttp fh = new FinalHttp();
		System.out.println("video url = "
				+ FinalHttp.getUrlWithQueryString(
						"http://203.0.113.10/eip-platform-openapi-server/rest/resource/get_sync_info", params));
		fh.post("http://203.0.113.10/eip-platform-openapi-server/rest/resource/get_sync_info", params, new AjaxCallBack<Object>()
		{
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg)
			{
				super.onFailure(t, errorNo, strMsg);
				handler.sendEmptyMessage(100006);
			}
			
			@Override
			public void onSuccess(Object res)
			{
				super.onSuccess(res);
				System.out.println("BoardBookFragment---->" + res.toString());
				try
				{
					JSONObject json = new JSONObject(res.toString());
					if (json == null)
					{
						handler.sendEmptyMessage(DOWNLOAD_COMPLETE);
						return;
					}
					JSONArray jsonArr = json.optJSONArray("attachment_dto_list");
					GetBoardBookInfo gb = new GetBoardBookInfo();
					List<Attachment> list = gb.jsonObject2List(jsonArr.toString());
					Message msg = Message.obtain();
					msg.what = 100002;
					msg.obj = list;
					handler.sendMessage(msg);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					handler.sendEmptyMessage(100007);
				}
			}
		});
	}
	
	/**
	 * Resets to page 1 and empties the grid; the tab caches are left untouched.
	 */
	public void clear(){
		page_num = 1;
		list.clear();
		adapter.setList(list);
	}
	
	AlertDialog reloginDialog;
	/**
	 * reloginDialog holds one download prompt at a time; one that is still showing is dismissed
	 * before a new one is built.
	 */
	public void showDownloadDialog(final Attachment attachment)
	{
		if(getActivity() != null){
		if (reloginDialog != null && reloginDialog.isShowing())
			reloginDialog.dismiss();
		
		// Splits the name the same way onItemClick does, so the downloaded file gets the name that
		// onItemClick later searches for.
		String[] urlTemp = attachment.getFile_url().split("/");
		final String[] nameParts = urlTemp[urlTemp.length - 1].split("\\.");
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		String msg = "需要下载才能打开，马上下载？";
		builder.setTitle(msg);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int whichButton)
			{
				// 开始下载
				downLoadDoc(attachment.getFile_url(), nameParts[0], attachment.getFile_suffix());
			}
		});
		
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int whichButton)
			{
			}
		});
		// Neither back nor an outside touch closes it, so the user must pick a button.
		reloginDialog = builder.create();
		reloginDialog.setCanceledOnTouchOutside(false);
		reloginDialog.setCancelable(false);
		if (!reloginDialog.isShowing())
			reloginDialog.show();
		}
	}

	boolean isNeedTips = true;
	/**
	 * isNeedTips limits the viewer hint to the first open on this instance, which, being shared,
	 * lasts as long as the object does.
	 */
	private void openFile(File f)
	{
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// 设置intent的Action属性
		intent.setAction(Intent.ACTION_VIEW);
		// 获取文件file的MIME类型
		String type = getMIMEType(f);
		// 设置intent的data和Type属性。
		intent.setDataAndType(Uri.fromFile(f), type);
		// 跳转
		if (isNeedTips)
		{
			isNeedTips = false;
			showToast("如没法打开文档，请安装最新版wps office");
		}
		try
		{
			// When no installed app handles the MIME type, startActivity throws; the catch then
			// offers to download a document viewer.
			startActivity(intent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			showToast("如没法打开文档，请安装最新版wps office");
			showDownWpsDialog();
		}
	}
	
	public static String getMIMEType(File file)
	{
		
		String type = "*/*";
		String fName = file.getName();
		// 取得扩展名
		int dotIndex = fName.lastIndexOf(".");
		if (dotIndex < 0)
		{
			return type;
		}
		
		String end = fName.substring(dotIndex, fName.length()).toLowerCase()
				.replace(" ", "");
		System.out.println("end = " + end);
		if (end == "")
			return type;
		// 在MIME和文件类型的匹配表中找到对应的MIME类型。
		for (int i = 0; i < Utils.MIME_MapTable.length; i++)
		{
			if (end.equals(Utils.MIME_MapTable[i][0]))
				type = Utils.MIME_MapTable[i][1];
		}
		return type;
	}

	/**
	 * 提示下载安装wps文档浏览器
	 * 
	 */
	public void showDownWpsDialog()
	{
		// Skipped when detached because the dialog needs the activity as its context.
		if(getActivity() != null){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// 设置标题、显示内容和按钮
		builder.setMessage("检测到你手机没有安装文档浏览器，是否下载?");
		builder.setTitle("安装提示");
		// 事件的处理
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				String wpsUrl = "http://wdl.cache.ijinshan.com/wps/download/android/kingsoftoffice_2052/moffice_2052_wpscn.apk";
				LogUtil.Log("下载wps地址=", wpsUrl);
				// Hands the installer link to whatever app handles ACTION_VIEW for it.
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(wpsUrl);
				intent.setData(content_url);
				startActivity(intent);
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消",new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
			dialog.dismiss();
			}
		});
		builder.create().show();
		}
	}
	
	private void downLoadDoc(String url, final String name, String suffix)
	{
		// Target path is FILE_CACHE_PATH/name.suffix, and the cache directory is created on first
		// use.
		mDownFileDir = new File(LConsts.FILE_CACHE_PATH);
		mDownFile = new File(mDownFileDir.getPath(), name + "." + suffix);
		
		if (!mDownFileDir.exists())
		{
			mDownFileDir.mkdirs();// 缓存目录不存在则创建
		}
		// An existing file at the target path is treated as already downloaded and opened, with no
		// network request.
		if (!mDownFile.exists())
		{
			try
			{
				// Creates an empty placeholder first; if that fails the error is only logged and
				// the download still runs.
				mDownFile.createNewFile();
			}
			catch (IOException e)
			{
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw, true));
				LogUtil.Log(TAG, "downLoadDoc报错:" + sw.toString());
			}

			LogUtil.Log(TAG, "下载url==" + url);

			FinalHttp fh = new FinalHttp();
			fh.download(url, mDownFile.getPath(), false, new AjaxCallBack<File>()
			{
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg)
				{
					super.onFailure(t, errorNo, strMsg);
					// Removes the partial file so a later tap does not take the exists branch and
					// open a broken document.
					mDownFile.delete();
					Message msg = Message.obtain();
					msg.what = DOWNLOAD_FAIL;
					handler.sendMessage(msg);
					LogUtil.Log(TAG, "downLoadDoc报错DOWNLOAD_FAIL:" + strMsg);
				}
				
				@Override
				public void onLoading(long count, long current)
				{
					super.onLoading(count, current);
					Message msg = Message.obtain();
					msg.what = DOWNLOAD_COMPLETE;
					// Multiplies before dividing to keep integer precision, e.g. 512 of 2048 bytes
					// gives 25.
					msg.arg1 = (int) (current * 100 / count);
					handler.sendMessage(msg);
				}
				
				@Override
				public void onStart()
				{
					super.onStart();
				}
				
				@Override
				public void onSuccess(File file)
				{
					// Only reports success; the document is opened by a later tap that finds the
					// file.
					super.onSuccess(file);
					Message msg = Message.obtain();
					msg.what = DOWNLOAD_SUCCESS;
					handler.sendMessage(msg);
				}

				@Override
				public AjaxCallBack<File> progress(boolean progress, int rate)
				{
					return super.progress(progress, rate);
				}
			});
		}
		else
		{
			// 文件已存在则直接打开
			openFile(mDownFile);
		}
		
	}
	/**
	 * Indexes 0, 1 and 2 show the cached lists for share targets "3", "1" and "2" and hide the
	 * empty notice.
	 */
	public void changeList(int index)
	{
		if (index == 0) {
			if (!Utils.listIsNullOrEmpty(cacheOpen)) {
				adapter.setList(cacheOpen);
				tvNodata.setVisibility(View.GONE);
				return;
			}
		} else if (index == 1) {
			if (!Utils.listIsNullOrEmpty(cacheSchool)) {
				adapter.setList(cacheSchool);
				tvNodata.setVisibility(View.GONE);
				return;
			}
		} else if (index == 2) {
			if (!Utils.listIsNullOrEmpty(cacheClass)) {
				adapter.setList(cacheClass);
				tvNodata.setVisibility(View.GONE);
				return;
			}
		}
		// With an empty cache or any other index, the grid is cleared and page 1 is fetched.
		LogUtil.Log(TAG, "没有缓存");
		clear();
		getData(false);
	}

}
