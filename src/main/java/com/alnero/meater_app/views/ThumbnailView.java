/*
 * Vertical layout, built in code, with a centre-cropped image over a title.
 * updateVideoThumbnailImage clears the image, remembers the URL and queues a Volley ImageRequest.
 * The response is applied only if the URL still matches the one last set.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnero.meater_app.network.ServerRequests;
import com.android.volley.toolbox.ImageRequest;

/**
 * A video's thumbnail picture with its title below it. The picture is fetched from its address.
 */
public class ThumbnailView extends LinearLayout {
    private final ImageView thumbnail;
    private final TextView title;
    private String thumbnailUrl;

    public ThumbnailView(Context context) {
        this(context, null);
    }

    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        thumbnail = new ImageView(context);
        thumbnail.setAdjustViewBounds(true);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbnail, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        title = new TextView(context);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void updateVideoTitle(String videoTitle) {
        title.setText(videoTitle);
    }

    public void updateVideoThumbnailImage(String url) {
        thumbnailUrl = url;
        // Cleared first so a reused row never shows the previous video's picture while the new one
        // loads or when the new URL is empty.
        thumbnail.setImageDrawable(null);
        if (url == null || url.isEmpty()) {
            return;
        }
        // A row may be rebound to another video before the picture arrives; only the latest wins.
        ServerRequests.getRequestQueue(getContext()).add(new ImageRequest(url, bitmap -> {
            if (url.equals(thumbnailUrl)) {
                thumbnail.setImageBitmap(bitmap);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, null));
    }
}
