package cn.mellerex.jiaofu.ui.boardbook.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.mellerex.jiaofu.R;
import cn.mellerex.jiaofu.bean.Common;
import cn.mellerex.jiaofu.ui.boardbook.BoardBookNewActivity;
import cn.mellerex.jiaofu.widget.dialog.BaseDialogFragment;
import cn.mellerex.jiaofu.widget.dialog.SimpleDialogFragment;

/**
 * 选择章节
 */
public class ChapterFragment extends SimpleDialogFragment {

	public static String TAG = ChapterFragment.class.getSimpleName();
	public static ChapterFragment self;
	ListView lv;
	Handler handler;
	
	/**
	 * Keeps the newest dialog in the static self field. The handler is set after show(); build
	 * only reads it inside the click listener, so it must be set before the first item click.
	 * A dialog the system recreates (e.g. on rotation) takes the handler of BoardBookNewActivity.self.
	 */
	public static ChapterFragment show(FragmentActivity act ,Handler handler){
		self = new ChapterFragment();
		self.show(act.getSupportFragmentManager(), TAG);
		self.handler = handler;
		return self;
	}

	@Override
	public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
		
		LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_chapter, null);
		lv = (ListView) layout.findViewById(R.id.lv);
		// Reuses the adapter of BoardBookNewActivity.self, so that activity must exist before this
		// dialog builds.
		lv.setAdapter(BoardBookNewActivity.self.adapterChapter);
		if (handler == null) {
			handler = BoardBookNewActivity.self.handler;
		}
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,long arg3) {
				Common c  = (Common) lv.getAdapter().getItem(pos);
				// Hands the picked Common to the handler as obj with what = 4567, then closes the
				// dialog.
				Message msg = handler.obtainMessage();
				msg.obj = c;
				msg.what = BoardBookNewActivity.CHOOSE_CHAPTER;
				handler.sendMessage(msg);
				dismiss();
			}
		});
		
		builder.setTitle("选择章节");
		builder.setView(layout);
		return builder;
	}

}
