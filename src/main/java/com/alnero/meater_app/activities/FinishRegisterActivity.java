/*
 * Ends device setup: it records completion in preferences and analytics, shows the closing
 * instructions and offers a tutorial video. When a data connection exists, a background thread
 * grabs one frame from the video URL (chosen by screen width) and posts it back to the main thread
 * as a thumbnail; offline, the video area is hidden entirely. Tapping the video loads both video
 * views, switches to landscape and, 500 ms later, hides the normal layout and plays the fullscreen
 * view. The fullscreenVideo flag links videoClick, onBackPressed and exitFullscreenVideo; playback
 * completion or a back press while fullscreen restores the layout and orientation.
 */
package com.alnero.meater_app.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.MediaController;

import android.databinding.DataBindingUtil;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;

import com.alnero.meater_app.MainActivity;
import com.alnero.meater_app.R;
import com.alnero.meater_app.app.GATracking;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.databinding.ActivityFinishRegisterBinding;
import com.alnero.meater_app.meaterLink.MLdebug;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.views.MeaterSingleton;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("RestrictedApi")
public class FinishRegisterActivity extends FragmentActivity {

	ActivityFinishRegisterBinding binding;
	/**
	 * Set once in onCreate from getVideoUrl and reused by videoClick for both video views.
	 */
	String videoUrl = null;
	/**
	 * True from the first video tap until exitFullscreenVideo; back presses are acted on only
	 * while it is true.
	 */
	boolean fullscreenVideo = false;

	MediaController mediaController;

	/**
	 * Filled by measureVideoView 50 ms after onCreate, once the container has been measured.
	 */
	int videoViewWidth, videoViewHeight;

	/**
	 * Analytics label that depends only on whether cloud credentials are stored.
	 */
	private String getCloudSignInState() {
		return MeaterApp.getUserPref().getCloudCredentials() == null
				? "NOT_SIGNED_IN_TO_CLOUD"
				: "SIGNED_IN_TO_CLOUD";
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		boolean tabletSize = getResources().getBoolean(R.bool.is_tablet);
		if (tabletSize) {
			super.onConfigurationChanged(newConfig);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Phones are locked to portrait; tablets keep whatever orientation the system gives.
		if (!getResources().getBoolean(R.bool.is_tablet)) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		binding = DataBindingUtil.setContentView(this, R.layout.activity_finish_register);
		mediaController = new MediaController(this);
		// No controls on either view yet; startVideoPlayback attaches the controller only to the
		// fullscreen view.
		binding.previewVideoView.setMediaController(null);
		binding.fullscreenVideoView.setMediaController(null);
		videoUrl = getVideoUrl();

		// The thumbnail is fetched only when online; otherwise the whole video container is
		// hidden, so no video is offered.
		if (Utils.checkDataConnection(MeaterApp.getAppContext())) {
			try {
				loadThumbnailAsync(videoUrl);
				binding.playButton.setVisibility(View.GONE);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		} else {
			binding.videoContainer.setVisibility(View.GONE);
		}

		// Both views send completion to onVideoFinished. Their error handlers return true, which
		// marks the error as handled.
		binding.previewVideoView.setOnPreparedListener(this::onPreviewPrepared);
		binding.previewVideoView.setOnErrorListener(FinishRegisterActivity::onPreviewError);
		binding.previewVideoView.setOnCompletionListener(this::onPreviewCompleted);
		binding.fullscreenVideoView.setOnPreparedListener(this::onVideoPrepared);
		binding.fullscreenVideoView.setOnErrorListener(FinishRegisterActivity::onVideoError);
		binding.fullscreenVideoView.setOnCompletionListener(this::onVideoCompleted);

		// Measured 50 ms later so a layout pass has run; sizeVideoView sets the width at once.
		binding.instructionText.postDelayed(this::measureVideoView, 50);
		sizeVideoView();

		GATracking.trackEvent(
				"USERCOMPLETEDSETUP",
				"COMPLETE",
				getCloudSignInState()
		);

		// These flags keep the next launch from restarting setup.
		MeaterApp.getUserPref().setIsFirstTimeStart(false);
		MeaterApp.getUserPref().setQSGAccountScreenVisited(true);

		String messageString = getString(R.string.finish_register_screen_label_2) + "\n" + getString(R.string.finish_register_screen_label_3);
		binding.instructionText.setText(messageString);
	}

	@Override
	public void onBackPressed() {
		if (fullscreenVideo) {
			exitFullscreenVideo();
		}
	}

	public void onGetCookLabelClick(View v) {
		MLdebug.d("[FinishRegisterActivity] onGetCookLabelClick");
		MeaterApp.getUserPref().setIsFirstTimeStart(false);
		Intent startOver = new Intent(this, MainActivity.class);
		// CLEAR_TOP brings back an existing MainActivity and removes the activities above it.
		startOver.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		startActivity(startOver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_finish_text:
				Intent startOver = new Intent(this, MainActivity.class);
				startActivity(startOver);
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onStartSetupAgain(View v) {
		Intent intent = new Intent(this, GuideActivity.class);
		startActivity(intent);
		finish();
	}
	public void videoClick(View v) {
		// Check if video URI is not null and set URI
		if (videoUrl != null) {
			// Both views get the same URI, so the preview and fullscreen views stream the same
			// file.
			binding.previewVideoView.setVideoURI(Uri.parse(videoUrl));
			binding.fullscreenVideoView.setVideoURI(Uri.parse(videoUrl));
		}

		// Only the first tap changes orientation and visibility; later taps just re-post playback.
		if (!fullscreenVideo) {
			fullscreenVideo = true;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			binding.fullscreenControls.setVisibility(View.VISIBLE);
			binding.fullscreenVideoView.setVisibility(View.VISIBLE);
		}

		// Playback starts 500 ms later on the main thread, after the visibility and orientation
		// changes above.
		new Handler(Looper.getMainLooper()).postDelayed(this::showVideoAfterDelay, 500);
	}

	/**
	 * Picks a rendition by screen width in pixels. For example, 1280 takes the second branch, 1000
	 * the third and 800 the last.
	 */
	private String getVideoUrl() {
		float scaledWidth = MeaterSingleton.screenWidthInPx;

		if (scaledWidth >= 1920) {
			return "https://player.vimeo.com/external/232529981.sd.mp4?s=VIMEO_SIGNATURE&profile_id=175";
		} else if (scaledWidth >= 1280) {
			return "https://player.vimeo.com/external/232529981.sd.mp4?s=VIMEO_SIGNATURE&profile_id=174";
		} else if (scaledWidth >= 950) {
			return "https://player.vimeo.com/external/232529981.sd.mp4?s=VIMEO_SIGNATURE&profile_id=165";
		} else {
			return "https://player.vimeo.com/external/232529981.sd.mp4?s=VIMEO_SIGNATURE&profile_id=164";
		}
	}

	private void onPreviewPrepared(MediaPlayer mp) {
		binding.loadingView.setVisibility(View.GONE);
	}

	private static boolean onPreviewError(MediaPlayer mediaPlayer, int i, int i1) {
		return true;
	}

	private void onPreviewCompleted(MediaPlayer mediaPlayer) {
		onVideoFinished();
	}

	private void onVideoPrepared(MediaPlayer mp) {
		binding.loadingView.setVisibility(View.GONE);
	}

	private static boolean onVideoError(MediaPlayer mp, int what, int extra) {
		return true;
	}

	private void onVideoCompleted(MediaPlayer mp) {
		onVideoFinished();
	}

	private void showVideoAfterDelay() {
		startVideoPlayback();
	}


	/**
	 * Runs the retrieval off the main thread because MediaMetadataRetriever reads the remote file.
	 * Each call creates its own single-thread executor.
	 */
	private void loadThumbnailAsync(final String uri) {
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(() -> loadVideoThumbnail(uri));
	}

	private void measureVideoView() {
		videoViewWidth = binding.videoContainer.getMeasuredWidth();
		videoViewHeight = binding.videoContainer.getMeasuredHeight();
	}

	/**
	 * Frame stays null if setDataSource or getFrameAtTime throws. The retriever is released in
	 * finally either way, and the result, null or not, is still posted.
	 */
	private void loadVideoThumbnail(String uri) {
		MediaMetadataRetriever retriever = null;
		Bitmap frame = null;
		try {
			retriever = new MediaMetadataRetriever();
			retriever.setDataSource(uri, new HashMap<>());
			frame = retriever.getFrameAtTime();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (retriever != null) {
				try {
					retriever.release();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		postThumbnail(frame);
	}

	/**
	 * View changes must happen on the main thread, so the frame is handed back through a
	 * main-looper Handler.
	 */
	private void postThumbnail(Bitmap frame) {
		new Handler(Looper.getMainLooper()).post(() -> showThumbnail(frame));
	}

	/**
	 * A null frame leaves the loading view showing and the thumbnail hidden.
	 */
	private void showThumbnail(Bitmap frame) {
		if (frame != null) {
			binding.loadingView.setVisibility(View.GONE);
			binding.thumbnailView.setImageBitmap(frame);
			binding.thumbnailView.setVisibility(View.VISIBLE);
			binding.videoOverlay.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hides every layout part first, then shows only the fullscreen container stretched to
	 * MATCH_PARENT in both directions.
	 */
	private void startVideoPlayback() {
		binding.contentLayout.setVisibility(View.GONE);
		binding.playButton.setVisibility(View.GONE);
		binding.thumbnailView.setVisibility(View.GONE);
		binding.videoOverlay.setVisibility(View.GONE);
		binding.fullscreenControls.setVisibility(View.GONE);
		binding.videoContainer.setVisibility(View.GONE);
		binding.fullscreenContainer.setVisibility(View.GONE);

		binding.fullscreenContainer.setVisibility(View.VISIBLE);

		ConstraintLayout.LayoutParams constraintParams = new ConstraintLayout.LayoutParams(
				ConstraintLayout.LayoutParams.MATCH_PARENT,
				ConstraintLayout.LayoutParams.MATCH_PARENT);
		binding.fullscreenContainer.setLayoutParams(constraintParams);
		binding.fullscreenContainer.requestLayout();

		// Controls are attached here so they appear only in fullscreen playback.
		binding.fullscreenVideoView.setMediaController(mediaController);
		binding.fullscreenVideoView.start();
	}

	// Method to handle the video finished
	private void onVideoFinished() {
		exitFullscreenVideo();
	}

	/**
	 * Clears the flag first, so later back presses are ignored until the next video tap.
	 */
	private void exitFullscreenVideo() {
		fullscreenVideo = false;
		binding.fullscreenControls.setVisibility(View.GONE);
		// Phones go back to portrait. Tablets return to whatever orientation the system gives
		// them.
		setRequestedOrientation(getResources().getBoolean(R.bool.is_tablet)
				? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		binding.contentLayout.setVisibility(View.VISIBLE);
		binding.thumbnailView.setVisibility(View.VISIBLE);
		binding.videoOverlay.setVisibility(View.VISIBLE);
		binding.videoContainer.setVisibility(View.VISIBLE);

		// Both views are paused and the controller is removed from the preview, so playback never
		// continues behind the restored layout.
		binding.fullscreenContainer.setVisibility(View.GONE);

		binding.previewVideoView.setMediaController(null);
		binding.previewVideoView.pause();
		binding.fullscreenVideoView.setVisibility(View.GONE);
		binding.fullscreenVideoView.pause();
	}

	/**
	 * The container width is 68% of the shorter screen side, e.g. 1080×1920 gives 1080 × 0.68 =
	 * 734.4, truncated to 734 px. The height is left to the layout.
	 */
	private void sizeVideoView() {
		DisplayMetrics displayMetrics = MeaterApp.getAppContext().getResources().getDisplayMetrics();
		double desiredScaleFactor = 0.68;
		int screenHeight = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
		int frameWidth = (int) (screenHeight * desiredScaleFactor);

		binding.videoContainer.getLayoutParams().width = frameWidth;
		binding.videoContainer.requestLayout();
	}
}
