/*
 * A text label fixed to read DEV whose visibility is decided once, from a static config flag, when
 * it is constructed. Views already built do not follow later changes to the flag.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.alnero.meater_app.data.MeaterConfig;

/**
 * Developer marker in a screen's corner: shown only while the app talks to the partner test cloud
 * instead of the live one.
 */
public class MCDevView extends AppCompatTextView {

    public MCDevView(Context context) {
        this(context, null);
    }

    public MCDevView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("DEV");
        // GONE rather than INVISIBLE, so the hidden label takes no space in the layout.
        setVisibility(MeaterConfig.GAMMON_SERVER_ON ? VISIBLE : GONE);
    }
}
