/*
 * Inflates the icon_with_badge layout into this RelativeLayout and forwards each setter to
 * binding.O (text and visibility) or binding.P (image and color filter); no state is kept beyond
 * the binding.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import bindings.IconWithBadgeBinding;

import com.alnero.meater_app.R;

import utils.ViewUtils;

public class IconWithBadge extends RelativeLayout {

	IconWithBadgeBinding binding;

	public IconWithBadge(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		inflateLayout(context, attrs);
	}



	/**
	 * The layout's root is attached as a child of this view, so binding is set before any setter
	 * can run.
	 */
	private void inflateLayout(Context context, AttributeSet attrs)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		binding = DataBindingUtil.inflate(inflater, R.layout.icon_with_badge,
				this, true);
	}

	public void setBadgeCount(int count)
	{
		// A count of 0 makes binding.O INVISIBLE, so it keeps its space, and returns without
		// changing its text; any other count, negatives included, becomes visible decimal text,
		// such as 12 giving "12".
		if(count == 0)
		{
			binding.O.setVisibility(INVISIBLE);
			return;
		}
		binding.O.setVisibility(VISIBLE);
		binding.O.setText(String.valueOf(count));
	}

	public void setIconResource(int iconId)
	{
		binding.P.setImageResource(iconId);
	}

	public void setBadgeText(String text)
	{
		binding.O.setText(String.valueOf(text));
	}
	/**
	 * Only visibility changes here; the text stays whatever setBadgeCount or setBadgeText last
	 * set.
	 */
	public void setBadgeVisibility(int visibility)
	{
		binding.O.setVisibility(visibility);
	}
	public void setIconColor(int color)
	{
		// The int is passed through ViewUtils.getColor with this view's context before it becomes
		// P's color filter.
		binding.P.setColorFilter(ViewUtils.getColor(getContext(), color));
	}
}
