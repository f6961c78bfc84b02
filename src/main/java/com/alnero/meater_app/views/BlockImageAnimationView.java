package com.alnero.meater_app.views;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import android.support.constraint.ConstraintLayout;
import android.databinding.DataBindingUtil;

import com.alnero.meater_app.databinding.BlockImagesAnimationBinding;

import com.alnero.meater_app.R;

import com.alnero.meater_app.utils.Utils;

import com.alnero.meater_app.app.MeaterApp;

/**
 * Runs a fixed sequence of visibility steps, one step per tick on the main looper, from
 * startUpdateTimer() until the last step calls stopUpdateTimer().
 */
public class BlockImageAnimationView extends RelativeLayout {

	private AnimationState state = AnimationState.None;
	private Handler handler;
	private Runnable runnable;

	boolean animating = false;


	private enum AnimationState
	{
		None, PANEL, PANEL_LIGHT, HEADER_WITH_START_UP, PROGRESS_1, RROGRESS_2, RROGRESS_3, RROGRESS_4,
		SETUP_MODE, UPDATE_TEXT, UPDATE_TEXT_DELAY
	}
	BlockImagesAnimationBinding binding;

	public BlockImageAnimationView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		inflateLayout(context, attrs);
	}

	private void inflateLayout(Context context, AttributeSet attrs)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		binding = DataBindingUtil.inflate(inflater, R.layout.block_images_animation,
				this, true);

		resizeViews();
	}

	/**
	 * Each call moves exactly one state forward. The finally block posts the next tick whenever
	 * handler and runnable are still set. That includes a step that throws, so the chain only ends
	 * once stopUpdateTimer() has cleared them.
	 */
	private void advanceAnimation()
	{
		try
		{
			if (state == AnimationState.None)
			{
				state = AnimationState.PANEL;
				binding.panel.setVisibility(VISIBLE);
			}
			else if (state == AnimationState.PANEL)
			{
				state = AnimationState.PANEL_LIGHT;
				binding.penalLight.setVisibility(VISIBLE);
			}
			else if (state == AnimationState.PANEL_LIGHT)
			{
				state = AnimationState.HEADER_WITH_START_UP;
				binding.penalLight.setVisibility(GONE);
				binding.startUp.setVisibility(VISIBLE);

				binding.header.setVisibility(VISIBLE);
			}
			else if (state == AnimationState.HEADER_WITH_START_UP)
			{
				state = AnimationState.PROGRESS_1;
				binding.progress1.setVisibility(VISIBLE);
			}
			else if (state == AnimationState.PROGRESS_1)
			{
				state = AnimationState.RROGRESS_2;
				binding.progress2.setVisibility(VISIBLE);
			}
			else if (state == AnimationState.RROGRESS_2)
			{
				state = AnimationState.RROGRESS_3;
				binding.progress3.setVisibility(VISIBLE);
			}
			else if (state == AnimationState.RROGRESS_3)
			{
				state = AnimationState.RROGRESS_4;
				binding.progress4.setVisibility(VISIBLE);
			}
			else if (state == AnimationState.RROGRESS_4)
			{
				// Hides the header and all four progress views at once before showing the two
				// select-mode views.
				state = AnimationState.SETUP_MODE;
				binding.header.setVisibility(GONE);
				binding.progress1.setVisibility(GONE);
				binding.progress2.setVisibility(GONE);
				binding.progress3.setVisibility(GONE);
				binding.progress4.setVisibility(GONE);

				binding.selectMode.setVisibility(VISIBLE);
				binding.selectModeChoice.setVisibility(VISIBLE);
			}
			else if (state == AnimationState.SETUP_MODE)
			{
				state = AnimationState.UPDATE_TEXT;
				binding.text1.setText(Utils.getStrings(getContext(), "\n", R.string.block_animation_text_1a, R.string.block_animation_text_1b));
			}
			else if (state == AnimationState.UPDATE_TEXT)
			{
				// This step changes nothing visible. It keeps the new text on screen for one more
				// tick (1.2 s) before the sequence ends.
				state = AnimationState.UPDATE_TEXT_DELAY;
			}
			else if (state == AnimationState.UPDATE_TEXT_DELAY)
			{
				// stopUpdateTimer() nulls handler and runnable, so the finally check below posts
				// nothing more.
				stopUpdateTimer();
			}
		}
		finally
		{
			if (handler != null && runnable != null)
			{
				//advance to the next step in 1.2 seconds.
				handler.postDelayed(runnable, 1200);
			}
		}
	}

	/**
	 * Resets the views to their default state.
	 */
	private void resetViews()
	{
		// Back to None so the next tick starts again from the first step. The panel is not hidden here,
		// and the first step shows it anyway.
		state = AnimationState.None;
		binding.penalLight.setVisibility(GONE);

		binding.startUp.setVisibility(GONE);
		binding.header.setVisibility(GONE);
		binding.progress1.setVisibility(GONE);
		binding.progress2.setVisibility(GONE);
		binding.progress3.setVisibility(GONE);
		binding.progress4.setVisibility(GONE);

		binding.selectModeChoice.setVisibility(GONE);
		binding.selectMode.setVisibility(GONE);

		// Restores the starting text, which the SETUP_MODE step replaces.
		binding.text1.setText(getContext().getResources().getString(R.string.block_animation_text));
	}

	/**
	 * Re-adjust the max width of the icon image for background.
	 */
	public void adjustWidth()
	{
		ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.panel.getLayoutParams();
		// Landscape uses a fixed dimension. Otherwise the screen width in pixels is used.
		int width = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)?
				(int) getResources().getDimension(R.dimen.max_screen_width) :
				MeaterApp.getAppContext().getResources().getDisplayMetrics().widthPixels;
		params.matchConstraintMaxWidth = width;
		binding.panel.requestLayout();
	}

	/**
	 * Starts the animation.  Make sure to call this on the UI thread.
	 */
	public void startUpdateTimer()
	{
		// Must run on the UI thread: the first step runs inline below and touches the views.
		resetViews();
		animating = true;
		handler = new Handler(Looper.getMainLooper());
		runnable = () -> advanceAnimation();
		// The first step runs at once. Every later step follows 1200 ms after the previous one.
		runnable.run();
	}

	/**
	 * Stops the animation.
	 */
	public void stopUpdateTimer()
	{
		if (animating)
		{
			animating = false;
			if (handler != null && runnable != null)
			{
				handler.removeCallbacks(runnable);
				handler = null;
				runnable = null;
			}
		}
	}

	public void resizeViews()
	{
		// Worked example: a 1080 px wide screen where 600 dp is 1800 px gives min 1080 / 1.8 = 600
		// px. The views are then 691 px high (600 × 1.153), the overlays are 136 px wide (600 / 4.4),
		// and the panel is 600 px wide.
		int width = (int) (Math.min(MeaterApp.getAppContext().getResources().getDisplayMetrics().widthPixels, Utils.dpToPx(600)) / 1.8);
		binding.panel.getLayoutParams().width = width;
		binding.panel.getLayoutParams().height = (int) (width * 1.153f);

		binding.penalLight.getLayoutParams().height = (int) (width * 1.153f);
		binding.header.getLayoutParams().height = (int) (width * 1.153f);
		binding.startUp.getLayoutParams().height = (int) (width * 1.153f);
		binding.progress1.getLayoutParams().height = (int) (width * 1.153f);
		binding.progress2.getLayoutParams().height = (int) (width * 1.153f);
		binding.progress3.getLayoutParams().height = (int) (width * 1.153f);
		binding.progress4.getLayoutParams().height = (int) (width * 1.153f);
		binding.selectMode.getLayoutParams().height = (int) (width * 1.153f);
		binding.selectModeChoice.getLayoutParams().height = (int) (width * 1.153f);


		binding.penalLight.getLayoutParams().width = (int) (width / 4.4f);
		binding.header.getLayoutParams().width = (int) (width / 4.4f);
		binding.startUp.getLayoutParams().width = (int) (width / 4.4f);
		binding.progress1.getLayoutParams().width = (int) (width / 4.4f);
		binding.progress2.getLayoutParams().width = (int) (width / 4.4f);
		binding.progress3.getLayoutParams().width = (int) (width / 4.4f);
		binding.progress4.getLayoutParams().width = (int) (width / 4.4f);
		binding.selectMode.getLayoutParams().width = (int) (width / 4.4f);
		binding.selectModeChoice.getLayoutParams().width = (int) (width / 4.4f);


		// Requesting layout on the panel also lays out its parent, which re-measures the siblings with the
		// params set above.
		binding.panel.requestLayout();
		binding.panel.invalidate();
	}
}
