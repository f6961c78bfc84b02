package com.alnero.meater_app.views;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import bindings.BlockImagesAnimationBinding;

import com.alnero.meater_app.R;

import utils.ViewUtils;

import core.AppState;

/**
 * Runs a fixed sequence of visibility steps, one step per tick on the main looper, from start()
 * until the last step calls stop().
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
	 * once stop() has cleared them.
	 */
	private void advanceAnimation()
	{
		try
		{
			if (state == AnimationState.None)
			{
				state = AnimationState.PANEL;
				binding.Q.setVisibility(VISIBLE);
			}
			else if (state == AnimationState.PANEL)
			{
				state = AnimationState.PANEL_LIGHT;
				binding.R.setVisibility(VISIBLE);
			}
			else if (state == AnimationState.PANEL_LIGHT)
			{
				state = AnimationState.HEADER_WITH_START_UP;
				binding.R.setVisibility(GONE);
				binding.O.setVisibility(VISIBLE);

				binding.Z.setVisibility(VISIBLE);
			}
			else if (state == AnimationState.HEADER_WITH_START_UP)
			{
				state = AnimationState.PROGRESS_1;
				binding.S.setVisibility(VISIBLE);
			}
			else if (state == AnimationState.PROGRESS_1)
			{
				state = AnimationState.RROGRESS_2;
				binding.T.setVisibility(VISIBLE);
			}
			else if (state == AnimationState.RROGRESS_2)
			{
				state = AnimationState.RROGRESS_3;
				binding.U.setVisibility(VISIBLE);
			}
			else if (state == AnimationState.RROGRESS_3)
			{
				state = AnimationState.RROGRESS_4;
				binding.V.setVisibility(VISIBLE);
			}
			else if (state == AnimationState.RROGRESS_4)
			{
				// Hides the header and all four progress views at once before showing X and Y.
				state = AnimationState.SETUP_MODE;
				binding.Z.setVisibility(GONE);
				binding.S.setVisibility(GONE);
				binding.T.setVisibility(GONE);
				binding.U.setVisibility(GONE);
				binding.V.setVisibility(GONE);

				binding.X.setVisibility(VISIBLE);
				binding.Y.setVisibility(VISIBLE);
			}
			else if (state == AnimationState.SETUP_MODE)
			{
				state = AnimationState.UPDATE_TEXT;
				binding.a0.setText(ViewUtils.getJoinedString(getContext(), "\n", R.string.block_animation_text_1a, R.string.block_animation_text_1b));
			}
			else if (state == AnimationState.UPDATE_TEXT)
			{
				// This step changes nothing visible. It keeps the new text on screen for one more
				// tick (1.2 s) before the sequence ends.
				state = AnimationState.UPDATE_TEXT_DELAY;
			}
			else if (state == AnimationState.UPDATE_TEXT_DELAY)
			{
				// stop() nulls handler and runnable, so the finally check below posts nothing
				// more.
				stop();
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
		// Back to None so the next tick starts again from the first step. Q is not hidden here,
		// and the first step shows it anyway.
		state = AnimationState.None;
		binding.R.setVisibility(GONE);

		binding.O.setVisibility(GONE);
		binding.Z.setVisibility(GONE);
		binding.S.setVisibility(GONE);
		binding.T.setVisibility(GONE);
		binding.U.setVisibility(GONE);
		binding.V.setVisibility(GONE);

		binding.Y.setVisibility(GONE);
		binding.X.setVisibility(GONE);

		// Restores the starting text, which the SETUP_MODE step replaces.
		binding.a0.setText(getContext().getResources().getString(R.string.block_animation_text));
	}

	/**
	 * Re-adjust the max width of the icon image for background.
	 */
	public void adjustWidth()
	{
		ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.W.getLayoutParams();
		// Landscape uses a fixed dimension. Otherwise the screen width is passed through
		// ViewUtils.clampWidth.
		int width = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)?
				(int) getResources().getDimension(R.dimen.max_screen_width) :
				ViewUtils.clampWidth(AppState.getContext().getResources().getDisplayMetrics().widthPixels);
		params.matchConstraintMaxWidth = width;
		binding.W.requestLayout();
	}

	/**
	 * Starts the animation.  Make sure to call this on the UI thread.
	 */
	public void start()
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
	public void stop()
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
		// px. The views are then 691 px high (600 × 1.153), R..Y are 136 px wide (600 / 4.4), and
		// Q is 600 px wide.
		int width = (int) (Math.min(AppState.getContext().getResources().getDisplayMetrics().widthPixels, ViewUtils.dpToPx(600, AppState.getContext())) / 1.8);
		binding.Q.getLayoutParams().width = width;
		binding.Q.getLayoutParams().height = (int) (width * 1.153f);

		binding.R.getLayoutParams().height = (int) (width * 1.153f);
		binding.Z.getLayoutParams().height = (int) (width * 1.153f);
		binding.O.getLayoutParams().height = (int) (width * 1.153f);
		binding.S.getLayoutParams().height = (int) (width * 1.153f);
		binding.T.getLayoutParams().height = (int) (width * 1.153f);
		binding.U.getLayoutParams().height = (int) (width * 1.153f);
		binding.V.getLayoutParams().height = (int) (width * 1.153f);
		binding.X.getLayoutParams().height = (int) (width * 1.153f);
		binding.Y.getLayoutParams().height = (int) (width * 1.153f);


		binding.R.getLayoutParams().width = (int) (width / 4.4f);
		binding.Z.getLayoutParams().width = (int) (width / 4.4f);
		binding.O.getLayoutParams().width = (int) (width / 4.4f);
		binding.S.getLayoutParams().width = (int) (width / 4.4f);
		binding.T.getLayoutParams().width = (int) (width / 4.4f);
		binding.U.getLayoutParams().width = (int) (width / 4.4f);
		binding.V.getLayoutParams().width = (int) (width / 4.4f);
		binding.X.getLayoutParams().width = (int) (width / 4.4f);
		binding.Y.getLayoutParams().width = (int) (width / 4.4f);


		// Requesting layout on Q also lays out its parent, which re-measures the siblings with the
		// params set above.
		binding.Q.requestLayout();
		binding.Q.invalidate();
	}
}
