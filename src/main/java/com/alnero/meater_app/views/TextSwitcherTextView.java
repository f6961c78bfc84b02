/*
 * Cycles a text view through a list of texts on the main thread. A Runnable on a main-looper
 * Handler reposts itself and calls showNextText every three seconds, which advances currentIndex
 * cyclically and fades the new text in. startAnimation and stopAnimation add and remove that
 * Runnable, and leaving the window removes it too. setTextList resets to the first text but
 * neither starts nor stops the cycle.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import java.util.ArrayList;

/**
 * Text view that shows the texts of its list in turn, fading each one in, until it leaves the
 * window.
 */
public class TextSwitcherTextView extends AppCompatTextView {

    private static final int SWITCH_INTERVAL = 3000;
    private static final int FADE_DURATION = 500;

    private ArrayList<SpannableStringBuilder> textList = new ArrayList<>();
    private int currentIndex = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            showNextText();
            // Rescheduling from inside run keeps the cycle going until removeCallbacks drops the
            // pending post.
            handler.postDelayed(this, SWITCH_INTERVAL);
        }
    };

    public TextSwitcherTextView(Context context) {
        super(context);
    }

    public TextSwitcherTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the list and shows its first text.
     */
    public void setTextList(ArrayList<SpannableStringBuilder> textList) {
        // A null list is stored as an empty one, so the later size and isEmpty checks need no null
        // guard.
        this.textList = textList != null ? textList : new ArrayList<>();
        currentIndex = 0;
        if (!this.textList.isEmpty()) {
            setText(this.textList.get(0));
        }
    }

    /**
     * Starts switching from the text shown now; a second call restarts the timing instead of
     * adding a second cycle. A list of fewer than two texts does not switch.
     */
    public void startAnimation() {
        stopAnimation();
        if (textList.size() > 1) {
            handler.postDelayed(switchRunnable, SWITCH_INTERVAL);
        }
    }

    public void stopAnimation() {
        handler.removeCallbacks(switchRunnable);
    }

    private void showNextText() {
        if (textList.isEmpty()) {
            return;
        }
        // The modulo wraps the index: with three texts, index 2 goes back to 0.
        currentIndex = (currentIndex + 1) % textList.size();
        setText(textList.get(currentIndex));
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(FADE_DURATION);
        // This is the inherited View.startAnimation(Animation), not this class's no-argument
        // method that starts the cycle.
        startAnimation(fadeIn);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
