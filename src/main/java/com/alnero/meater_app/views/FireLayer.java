/*
 * Inflates a flame animation into this layout and starts it at once. Phones, or any view whose
 * first FireLayer styleable attribute is true, get the animation layout; tablets get the layer
 * layout.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;

public class FireLayer extends RelativeLayout {
    public FireLayer(Context context) {
        super(context);
        init(context, null);
    }

    public FireLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FireLayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FireLayer, 0, 0);
        // Index 0 is the first attribute of the FireLayer styleable, and it defaults to false.
        boolean forcePhoneStyle = typedArray.getBoolean(0, false);

        // ViewGroups skip their own drawing by default, so this turns drawing back on.
        setWillNotDraw(false);

        if (!MeaterApp.isTablet() || forcePhoneStyle) {
            inflate(context, R.layout.view_fire_animaiton, this);
        } else {
            inflate(context, R.layout.view_fire_layer, this);
        }

        ImageView fireImage = (ImageView) findViewById(R.id.imageView);
        // Both layouts must give the view with id imageView an AnimationDrawable, or this cast
        // fails.
        AnimationDrawable frameAnimation = (AnimationDrawable) fireImage.getDrawable();
        frameAnimation.start();
    }
}
