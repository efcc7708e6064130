/*
 * Reads a video's width and height from its metadata when a path is set, then uses those sizes
 * when the view measures itself. Until setVideoPath has run, both sizes are 0. The player gets the
 * path only after the sizes are stored.
 */
package com.talbeto.TALBETO0005;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.widget.VideoView;

public class APGVideoView extends VideoView {
	private int mVideoWidth;
	private int mVideoHeight;

	public APGVideoView(Context context) {
		super(context);
	}

	public APGVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public APGVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setVideoPath(String path) {

		// The retriever is released in the finally block whether or not reading the metadata
		// succeeds.
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(path);

			mVideoWidth = Integer
					.parseInt(retriever
							.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
			mVideoHeight = Integer
					.parseInt(retriever
							.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
		} finally {
			try {
				retriever.release();
			} catch (Exception e) {
				// the sizes already read stay valid
			}
		}

		super.setVideoPath(path);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize returns the video size only for an UNSPECIFIED spec. For AT_MOST and
		// EXACTLY it returns the spec's size, so the view takes the space its parent offers rather
		// than the video's own size.
		int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
		int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
}
