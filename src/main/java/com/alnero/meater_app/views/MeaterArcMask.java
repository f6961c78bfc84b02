/*
 * Draws its image into an off-screen layer, then draws the mask in a second layer with DST_IN,
 * which keeps the image only where the mask has alpha, scaled by that alpha. Without a mask it
 * draws like a plain image view. When the layout gives no image, it uses a transparent oval with a
 * light grey outline whose thickness follows the view's size.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.alnero.meater_app.R;
import com.alnero.meater_app.utils.Utils;

/**
 * The dial's inner ring. Its image is drawn only where the mask given to setMask is opaque.
 */
public class MeaterArcMask extends AppCompatImageView {
    private final Paint layerPaint = new Paint();
    private final Paint maskPaint = new Paint();
    private final GradientDrawable ring = new GradientDrawable();
    private Drawable mask;

    public MeaterArcMask(Context context) {
        this(context, null);
    }

    public MeaterArcMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_IN keeps what is already in the layer and multiplies it by the mask's alpha; the
        // mask's own colours are not drawn.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        if (getDrawable() == null) {
            ring.setShape(GradientDrawable.OVAL);
            // Colour 0 leaves the inside of the oval transparent, so only its stroke shows.
            ring.setColor(0);
            setImageDrawable(ring);
        }
    }

    public void setMask(Drawable mask) {
        this.mask = mask;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The outline is a fourteenth of the smaller side and at least 1 px, so 280 px gives 20
        // px. This runs even when the layout set its own image, but it only changes the built-in
        // ring.
        ring.setStroke(Math.max(1, Math.min(w, h) / 14), Utils.getColor(getContext(), R.color.grey_light));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mask == null) {
            super.onDraw(canvas);
            return;
        }
        // The outer layer isolates the image, so DST_IN affects only this view's pixels and not
        // what was drawn behind it.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), layerPaint);
        super.onDraw(canvas);
        // Restoring this layer blends the mask into the image layer with DST_IN before the outer
        // layer is merged onto the canvas, so the two restores must happen in this order.
        int maskLayer = canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint);
        // The mask is stretched over the whole view on every draw.
        mask.setBounds(0, 0, getWidth(), getHeight());
        mask.draw(canvas);
        canvas.restoreToCount(maskLayer);
        canvas.restoreToCount(layer);
    }
}
