/*
 * VideoView whose start, pause and stopPlayback first run the VideoView method and then call the
 * matching listener method, if a listener is set.
 */
package cn.mellerex.jiaofu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 播放、暂停、停止时通知 PlayPauseListener 的 VideoView
 */
public class MyVideoView extends VideoView {

	public interface PlayPauseListener {
		void onPlay();

		void onPause();

		void onStop();
	}

	/**
	 * Null means no callbacks; setting a new listener replaces the old one.
	 */
	private PlayPauseListener mListener;

	public MyVideoView(Context context) {
		super(context);
	}

	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setPlayPauseListener(PlayPauseListener listener) {
		mListener = listener;
	}

	@Override
	public void start() {
		super.start();
		// The callback fires on every call, even if playback was already in that state.
		if (mListener != null) {
			mListener.onPlay();
		}
	}

	@Override
	public void pause() {
		super.pause();
		if (mListener != null) {
			mListener.onPause();
		}
	}

	@Override
	public void stopPlayback() {
		super.stopPlayback();
		if (mListener != null) {
			mListener.onStop();
		}
	}
}
