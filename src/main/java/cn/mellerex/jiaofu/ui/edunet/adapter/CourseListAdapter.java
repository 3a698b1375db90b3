/*
 * Binds a list of Video objects to rows of item_edunet_video, each showing the name, a preview
 * image and a duration label. setList replaces the list and redraws. getCount reports 0 for a null
 * or empty list, so getView is called only for positions inside a non-empty list. Rows are
 * recycled through a ViewHolder kept as the view's tag.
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
import cn.mellerex.jiaofu.bean.Video;
import cn.mellerex.jiaofu.util.ImageUtils;
import cn.mellerex.jiaofu.util.Utils;

import java.util.List;

public class CourseListAdapter extends BaseAdapter {

	private Handler handler;
	private Activity context;
	private List<Video> videos;
	/**
	 * Video for the row being bound in the latest getView call; it is overwritten on each call.
	 */
	private Video video;

	public CourseListAdapter(Activity context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void setList(List<Video> videos) {
		this.videos = videos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return Utils.listIsNullOrEmpty(videos) ? 0 : videos.size();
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
		video = videos.get(position);
		// A new row is inflated and its children looked up once; a recycled row reuses the holder
		// from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_edunet_video, null);
			holder.vPic = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.vTime = (Button) convertView.findViewById(R.id.btn_time);
			holder.vName = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.vName.setText(video.getName());
		ImageUtils.display(context, video.getPreviewUrl(), holder.vPic);
		// A length of 0 hides the label. The else branch must set VISIBLE again, because a
		// recycled row may still have the label hidden.
		if (video.getLength() == 0)
			holder.vTime.setVisibility(View.GONE);
		else {
			holder.vTime.setVisibility(View.VISIBLE);
			holder.vTime.setText(getLength(video.getLength()));
		}
		return convertView;
	}

	/**
	 * Turns seconds into mm:ss, padding each part below 10 with a zero. For example, 125 gives
	 * minute 2 and second 5, so "02:05". Minutes are not capped at 59: 3725 gives "62:05".
	 */
	public String getLength(int length) {
		int minute = length / 60;
		int second = length % 60;
		String s = "";
		if (second < 10)
			s = "0" + second;
		else
			s = second + "";

		String m = "";
		if (minute < 10)
			m = "0" + minute;
		else
			m = minute + "";

		return m + ":" + s;
	}

	class ViewHolder {
		public ImageView vPic;
		public Button vTime;
		public TextView vName;
	}
}
