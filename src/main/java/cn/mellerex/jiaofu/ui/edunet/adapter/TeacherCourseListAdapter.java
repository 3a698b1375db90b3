/*
 * Binds a teacher's videos to rows of item_edunet_teacher_course showing a preview image, the
 * name, the creation date and an optional duration. TeacherDetailActivity supplies the list after
 * parsing the server reply. setList replaces the list and redraws, and a null or empty list yields
 * no rows. Rows are recycled through a ViewHolder stored as the view's tag, so every visible field
 * is set again on each bind.
 */
package cn.mellerex.jiaofu.ui.edunet.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mellerex.jiaofu.R;
import cn.mellerex.jiaofu.bean.Video;
import cn.mellerex.jiaofu.util.ImageUtils;
import cn.mellerex.jiaofu.util.Utils;

import java.util.Date;
import java.util.List;

public class TeacherCourseListAdapter extends BaseAdapter {

	private Handler handler;
	private Activity context;
	private List<Video> videos;
	/**
	 * Video for the row bound in the latest getView call.
	 */
	private Video video;

	public TeacherCourseListAdapter(Activity context, Handler handler) {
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
		// A new row is inflated and its four children looked up once; recycled rows reuse the
		// holder from their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_edunet_teacher_course, null);
			holder.vPic = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.vTime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.vName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.vLength = (TextView) convertView
					.findViewById(R.id.tv_length);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.vName.setText(video.getName());
		ImageUtils.display(context, video.getPreviewUrl(), holder.vPic);
		// getCreateTime is passed to the Date constructor, which reads it as milliseconds since
		// the epoch; it is then formatted with SHORT_DATE_FORMATER after a label prefix.
		holder.vTime.setText("时间： "
				+ Utils.SHORT_DATE_FORMATER.format(new Date(video
						.getCreateTime())));
		// A length of 0 hides the duration. The else branch restores VISIBLE, because a recycled
		// row may have it hidden.
		if (video.getLength() == 0)
			holder.vLength.setVisibility(View.GONE);
		else {
			holder.vLength.setVisibility(View.VISIBLE);
			holder.vLength.setText("时长： " + getLength(video.getLength()));
		}
		return convertView;
	}

	/**
	 * Turns seconds into mm:ss with zero padding below 10. For example, 59 gives "00:59" and 600
	 * gives "10:00". Minutes above 59 are not wrapped into hours.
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
		public TextView vTime;
		public TextView vName;
		public TextView vLength;
	}
}
