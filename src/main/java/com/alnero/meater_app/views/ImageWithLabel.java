/*
 * Inflates the image_with_label layout into this RelativeLayout and exposes two setters that pass
 * a drawable and a string straight to the binding's imageView and label.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import android.databinding.DataBindingUtil;

import com.alnero.meater_app.databinding.ImageWithLabelBinding;

import com.alnero.meater_app.R;

public class ImageWithLabel extends RelativeLayout {

	ImageWithLabelBinding binding;

	public ImageWithLabel(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		inflateLayout(context, attrs);
	}

	/**
	 * Attaching to this view adds the inflated root as its child; running this from the
	 * constructor means binding is never null when a setter is called.
	 */
	private void inflateLayout(Context context, AttributeSet attrs)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		binding = DataBindingUtil.inflate(inflater, R.layout.image_with_label,
				this, true);
	}

	public void setImage(Drawable drawable)
	{
		binding.imageView.setImageDrawable(drawable);
	}

	public void setLabel(String text)
	{
		binding.label.setText(text);
	}
}
