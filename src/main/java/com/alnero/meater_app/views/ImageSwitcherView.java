package com.alnero.meater_app.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import android.support.v7.widget.AppCompatImageView;

import com.alnero.meater_app.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import com.alnero.meater_app.utils.Utils;

/**
 * Image Switcher view for changing images.
 */
public class ImageSwitcherView extends AppCompatImageView
{

	private ArrayList<Drawable> drawableList;

	int[] images;

	private Timer timer;

	/**
	 * Timer ticks arrive on a background thread. This main-looper handler moves each image change
	 * onto the UI thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper())
	{

		@Override
		public void handleMessage(Message msg)
		{
			showNextImage();
		}
	};

	private int currentIndex = 0;

	public ImageSwitcherView(Context context, AttributeSet attrs)
	{
		super(context.getApplicationContext(), attrs);
		init();
	}

	/**
	 * images must be set and non-empty before the first tick. The index wraps to 0 after the last
	 * entry, so images cycle forever.
	 */
	private void showNextImage()
	{
		try
		{
			setImageDrawable(null);
			setImageDrawable(Utils.getDrawable(getContext(), images[currentIndex]));

		}
		// if an image can't be found, hide the image and stop switching
		catch(Resources.NotFoundException exception)
		{
			// A missing resource clears the image and cancels the timer. Messages already queued
			// still arrive here.
			setImageDrawable(null);
			stop();
		}

		if (currentIndex < images.length - 1)
			currentIndex++;
		else
			currentIndex = 0;
	}

	/**
	 * Starts switching the image.  This call can be made from a background thread.
	 */
	public void start()
	{
		// Cancels any earlier timer so repeated start() calls never leave two timers running.
		stop();
		timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask()
		{
			@Override
			public void run()
			{
				handler.obtainMessage(1).sendToTarget();
			}
		}, 0, 1200);
	}

	/**
	 * Stops switching the image.  This call can be made from a background thread.
	 */
	public void stop()
	{
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		stop();
	}

	private void init()
	{

		setImageResource(R.drawable.ic_spinner_1);

	}

	public ArrayList<Drawable> getDrawableList()
	{
		return drawableList;
	}

	public int[] getImages()
	{
		return images;
	}

	public void setDrawableList(ArrayList<Drawable> drawableList)
	{
		this.drawableList = drawableList;
	}

	public void setImages(int[] images)
	{
		this.images = images;
	}

}
