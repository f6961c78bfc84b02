/*
 * Inflates the text_with_image_row layout into this RelativeLayout; setImage and setLabel pass a
 * drawable and a string directly to the binding's imageView and label, and nothing else is stored.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import android.databinding.DataBindingUtil;

import com.alnero.meater_app.databinding.TextWithImageRowBinding;

import com.alnero.meater_app.R;

public class TextWithImageRow extends RelativeLayout {

	TextWithImageRowBinding binding;

	public TextWithImageRow(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		inflateLayout(context, attrs);
	}

	/**
	 * Called from the constructor, so binding is already set when either setter runs; the inflated
	 * root becomes a child of this view.
	 */
	private void inflateLayout(Context context, AttributeSet attrs)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		binding = DataBindingUtil.inflate(inflater, R.layout.text_with_image_row,
				this, true);

	}

	public void setImage(Drawable image)
	{
		binding.imageView.setImageDrawable(image);
	}

	public void setLabel(String label)
	{
		binding.label.setText(label);
	}
}
