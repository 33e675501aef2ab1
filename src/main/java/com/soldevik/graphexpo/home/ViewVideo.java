/*
 * Plays a video bundled as a raw resource as soon as the screen is created, with touch playback
 * controls. The screen closes itself either when the back button is tapped or when playback
 * reaches the end.
 */
package com.soldevik.graphexpo.home;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

import kankan.wheel.R;

public class ViewVideo extends Activity {
	private VideoView vv;
	private Button back = null;
	private MediaController ctlr;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewvideo);
		vv = (VideoView) findViewById(R.id.mVideoView);

		back = (Button) findViewById(R.id.video_back);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		// Referencing the video path
		Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.sunovionloopnoad);

		ctlr = new MediaController(this);

		// The MediaController is attached before the URI is set and playback starts, so the
		// controls work from the first frame.
		vv.setMediaController(ctlr);
		vv.setVideoURI(uri);
		vv.start();

		/*
		 * Action performed when the video completes play
		 */
		vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

				// Finishing on completion means the video plays once and the screen then returns
				// to the previous one.
				finish();

			}
		});

	}
}
