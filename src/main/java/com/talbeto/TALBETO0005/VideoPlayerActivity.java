/*
 * Plays the video at the path given in the "filePath" extra, with a MediaController attached for
 * user control. onSaveInstanceState stores the path, the position and whether it was playing.
 * onCreate prefers the saved path, then seeks and resumes from those values. Any exception during
 * setup goes to CatchError. The cancel button closes the screen.
 */
package com.talbeto.TALBETO0005;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoPlayerActivity extends TALBETOActivity {

	private VideoView mVideoView;
	private String filePath;
	
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
 
 
    @Override
    protected void onResume() {
        super.onResume();

        RemoveBackGroundImage();
    }
 
    //Use this to temporarily save any data which could be required when the app is resumed.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys saved: filePath; CurrentPosition; AutoStart as 1 or 0.
        outState.putSerializable("filePath", this.filePath);
        // Saved as an Integer of milliseconds and cast back to Integer when restoring.
        outState.putSerializable("CurrentPosition",mVideoView.getCurrentPosition());
        if (mVideoView.isPlaying()){

			try {
				outState.putSerializable("AutoStart", 1);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			outState.putSerializable("AutoStart",0);
		}

        super.onSaveInstanceState(outState);
    }
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLogger.writeToLogFile("Begin VideoPlayerActivity.onCreate(Bundle savedInstanceState)");
		try {

			setContentView(R.layout.video_player);

			Log.d("TALBETOActivity", "VideoPlayerActivity.onCreate (" + savedInstanceState + ")");

			mVideoView = (VideoView) findViewById(R.id.videoView);
			 // Without extras this throws, and the catch below passes the error to CatchError.
			 this.filePath = getIntent().getExtras().getString("filePath");
			 if (savedInstanceState != null){
			 	// A saved path replaces the one from the intent.
			 	this.filePath = (String)savedInstanceState.getSerializable("filePath");
			 }
	     
			initAdView();

			//Set the path of the video
			mVideoView.setVideoPath(this.filePath);

			MediaController mediaController = new MediaController(this);
			mediaController.setAnchorView(mVideoView);
			mVideoView.setMediaController(mediaController);

			// Restarts at the saved position, or at 0 when none was saved. After recreation,
			// playback starts only if it was playing.
			if (savedInstanceState != null){
				if (savedInstanceState.containsKey("CurrentPosition")) {
					mVideoView.seekTo((Integer) savedInstanceState.getSerializable("CurrentPosition"));
				}
				else{
					mVideoView.seekTo(0);
				}
				// A missing key returns null, which does not equal 1, so playback stays paused.
				if (Integer.valueOf(1).equals(savedInstanceState.getSerializable("AutoStart"))) {
					mVideoView.start();
				}
			}
			else{
				// On a first launch, playback starts at once.
				mVideoView.start();
			}

		} catch (Exception e) {
			CatchError(e);
		}
		mLogger.writeToLogFile("End VideoPlayerActivity.onCreate(Bundle savedInstanceState)");
	}
    
 
    public void Save_Button_Handler(View view) {
        	
    }
    
 
    public void CANCEL_Button_Handler(View view) {
    	handleCancel();
    }

	private void handleCancel() {
    	finish();
		
	}	
	
	
    @Override
    protected Dialog onCreateDialog(int id) {
            mLogger.writeToLogFile("Begin VideoPlayerActivity.onCreateDialog(int id)");
 
        mLogger.writeToLogFile("id = " + id);            
            
        mLogger.writeToLogFile("End VideoPlayerActivity.onCreateDialog(int id)");
 
        // Only logs the id, then leaves dialog creation to the superclass.
        return super.onCreateDialog(id);
 
    }
 
        @Override
        protected void onActivityResult(int requestCode, int resultCode,
                        Intent data) {
            // Only logs the codes; no result changes state here.
            Log.d("VideoPlayerActivity.onActivityResult", "requestCode = " + requestCode + ", resultCode = " + resultCode);
	 }

}
