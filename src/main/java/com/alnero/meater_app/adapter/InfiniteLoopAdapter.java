/*
 * Supplies the pages of a looping pager in which each Integer item is turned into an image through
 * Utils.getDrawable. The longer constructor copies five parallel lists: title, label, top-space
 * weight, width weight and text colour per page. The shorter one leaves those lists empty, so its
 * pages show only the image. bindView reads the lists by listPosition, and a missing weight or
 * colour counts as 0, meaning the layout default is kept.
 */
package com.alnero.meater_app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.views.MEATERFontSize;
import com.asksira.loopingviewpager.LoopingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The optional per-page lists are indexed in step with the item list.
 */
public class InfiniteLoopAdapter extends LoopingPagerAdapter<Integer> {

    List<String> mTitles = new ArrayList<>();

    List<String> mLabels = new ArrayList<>();

    List<Integer> mPercentTops = new ArrayList<>();

    List<Integer> mPercentWidths = new ArrayList<>();

    List<Integer> mTextColours = new ArrayList<>();

    public InfiniteLoopAdapter(Context context, List<Integer> itemList, boolean isInfinite) {
        super(context, itemList, isInfinite);
    }

    /**
     * The lists are copied, so later changes to the caller's lists do not reach the adapter.
     */
    public InfiniteLoopAdapter(Context context, List<Integer> itemList, boolean isInfinite, List<String> titles, List<String> labels, List<Integer> percentTops, List<Integer> percentWidths, List<Integer> textColours) {
        super(context, itemList, isInfinite);
        mTitles.addAll(titles);
        mLabels.addAll(labels);
        mPercentTops.addAll(percentTops);
        mPercentWidths.addAll(percentWidths);
        mTextColours.addAll(textColours);
    }

    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        return LayoutInflater.from(context).inflate(R.layout.looping_adapter, container, false);
    }

    @Override
    protected void bindView(View convertView, int listPosition, int viewType) {
        AppCompatImageView gpprImage = (AppCompatImageView) convertView.findViewById(R.id.gpprImage);
        Drawable d = Utils.getDrawable(context, itemList.get(listPosition));
        gpprImage.setImageDrawable(d);

        // Whether a title list was given decides if any text or layout is applied. When it is
        // non-empty, titles and labels are read without a bounds check, so both must have an entry
        // for every listPosition.
        if (!mTitles.isEmpty()) {
            int top = mPercentTops.size() > listPosition ? mPercentTops.get(listPosition) : 0;
            if (top > 0) {
                View topSpace = convertView.findViewById(R.id.topSpace);
                // The spacer is 1 px wide with a height of 0, so the weight alone sets its share
                // of the vertical space. When the top is 0, the spacer keeps the params it already
                // has.
                LinearLayout.LayoutParams topParam = new LinearLayout.LayoutParams(1, 0, top);
                topSpace.setLayoutParams(topParam);
            }

            int width = mPercentWidths.size() > listPosition ? mPercentWidths.get(listPosition) : 0;
            View container = convertView.findViewById(R.id.container);
            // A positive width makes the container's width a weighted share; otherwise it fills
            // its parent in both directions.
            LinearLayout.LayoutParams containerParam = width > 0 ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, width) : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            container.setLayoutParams(containerParam);

            TextView heading = (TextView) convertView.findViewById(R.id.txtHeading);
            TextView label = (TextView) convertView.findViewById(R.id.txtLabel);

            heading.setText(mTitles.get(listPosition));
            heading.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.66f * MEATERFontSize.getNormalTextSize());
            label.setText(mLabels.get(listPosition));
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.95f * MEATERFontSize.getNormalTextSize());
            // A positive value is used as a colour resource id for both texts, and 0 leaves the
            // layout's colour in place.
            int colour = mTextColours.size() > listPosition ? mTextColours.get(listPosition) : 0;
            if (colour > 0) {
                heading.setTextColor(ContextCompat.getColor(convertView.getContext(), colour));
                label.setTextColor(ContextCompat.getColor(convertView.getContext(), colour));

            }
        }
    }
}
