/*
 * Builds its children in code: a row with the editable number and unit, and below it a ruler
 * covered by a translucent mask while the number field has focus. The field, the ruler and the
 * listener all share value, which is held between minValue and maxValue. Dragging and flinging
 * change value through followOffset, and typing changes it through the text watcher.
 * setInitialTextValue, loadScaleView and doScroll set it from X units through toScale and clamp.
 * updateText raises updatingText so that writing the field is not taken as typing.
 */
package com.alnero.meater_app.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.data.Temperature;
import com.alnero.meater_app.utils.Utils;

import java.util.Locale;

/**
 * Target temperature picker: a number field over a ruler that scrolls sideways, one tick per
 * degree of the loaded scale. Values going in and out are in X units, except the listener and
 * getPickerEditTextValue, which use whole degrees of the loaded scale. The listener hears each
 * change the user makes by dragging, flinging or typing, and one change per doScroll.
 */
public class MEATERScalesView extends FrameLayout {

    /**
     * Chooses unit and range: loadScaleView gives Celsius 0 to 100 and Fahrenheit 32 to 212.
     */
    public enum ScaleType {
        COOK_CELSIUS_SCALE,
        COOK_FAHRENHEIT_SCALE
    }

    public interface TemperaturePickerViewListener {
        void onScrollChanged(int temp);
    }

    /**
     * These defaults match a Celsius scale of 0 to 100 until loadScaleView runs.
     */
    private ScaleType scaleType = ScaleType.COOK_CELSIUS_SCALE;
    private int minValue = 0;
    private int maxValue = 100;
    // Whole degrees of the loaded scale.
    private int value = 0;
    // X units; applied by loadScaleView.
    private int scrollToValue = 0;
    /**
     * Used only to hide the keyboard; without it, closing typing clears focus but the keyboard is
     * not hidden here.
     */
    private Activity activity;
    private TemperaturePickerViewListener listener;
    private final EditText valueText;
    private final TextView unitText;
    private final Ruler ruler;
    /**
     * A tap on the mask ends typing.
     */
    private final View scaleMask;
    /**
     * True only around updateText's setText, so the watcher can tell the view's own writes from
     * the user's typing. Without it, each programmatic update would be parsed and could reach the
     * listener.
     */
    private boolean updatingText = false;

    public MEATERScalesView(Context context) {
        this(context, null);
    }

    public MEATERScalesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        valueText = new EditText(context);
        valueText.setInputType(InputType.TYPE_CLASS_NUMBER);
        valueText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        valueText.setGravity(Gravity.CENTER);
        valueText.setMinEms(2);
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        valueText.setTextColor(Color.BLACK);
        row.addView(valueText);
        unitText = new TextView(context);
        unitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        unitText.setTextColor(Color.BLACK);
        row.addView(unitText);
        column.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        FrameLayout rulerBox = new FrameLayout(context);
        ruler = new Ruler(context);
        rulerBox.addView(ruler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleMask = new View(context);
        // Alpha 200 of 255 leaves the ruler faintly visible while the number is typed.
        scaleMask.setBackgroundColor(Color.argb(200, 255, 255, 255));
        scaleMask.setVisibility(GONE);
        // Having a click listener makes the mask clickable, so it takes touches and the ruler
        // beneath cannot be dragged while it shows.
        scaleMask.setOnClickListener(v -> hideScaleMaskContainer());
        rulerBox.addView(scaleMask, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A height of 0 with weight 1 gives the ruler box all the height the number row leaves.
        column.addView(rulerBox, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        // Focus only shows the mask. Hiding it is left to Done, a tap on the mask or
        // hideScaleMaskContainer.
        valueText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                scaleMask.setVisibility(VISIBLE);
            }
        });
        valueText.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes Done, so the editor does not also run its default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideScaleMaskContainer();
                return true;
            }
            return false;
        });
        valueText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit that parses to an in-range number different from value is applied at
                // once. On Celsius, typing 7 then 5 gives 7 and then 75, two notifications. Empty,
                // out-of-range or unparsable text leaves value unchanged.
                if (updatingText) {
                    return;
                }
                Integer typed = typedValue();
                if (typed != null && typed != value) {
                    value = typed;
                    // Not animated: the ruler jumps and any fling is stopped, so the fling's
                    // followOffset cannot overwrite the typed value.
                    ruler.moveTo(value, false);
                    notifyListener();
                }
            }
        });
        // Shows the default 0 with °C before any value is loaded.
        updateText();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setListener(TemperaturePickerViewListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the given X temperature without telling the listener.
     */
    public void setInitialTextValue(int temperatureX) {
        // Converted and clamped, so a temperature beyond the range shows at the nearest end. On
        // Celsius, a value converting to 120 shows 100.
        value = clamp(toScale(temperatureX));
        updateText();
        ruler.moveTo(value, false);
    }

    public void setScrollToValue(int temperatureX) {
        // Only stored; nothing moves until loadScaleView converts it with the scale being loaded.
        scrollToValue = temperatureX;
    }

    /**
     * The shown value in X units.
     */
    public int getScrollToValue() {
        // Reflects the latest drag, fling, typing or set value, not what setScrollToValue stored.
        // The round trip through whole degrees can differ from an X value given in.
        return toX(value);
    }

    /**
     * Sets the unit and range of the ruler and moves it to the value given to setScrollToValue.
     */
    public void loadScaleView(ScaleType type) {
        // The scale is set first because toScale, below, reads it.
        scaleType = type;
        if (type == ScaleType.COOK_FAHRENHEIT_SCALE) {
            minValue = 32;
            maxValue = 212;
        } else {
            minValue = 0;
            maxValue = 100;
        }
        // The stored X temperature is converted with the new scale, so switching units re-reads
        // the same temperature instead of reusing the old number. The listener is not told.
        value = clamp(toScale(scrollToValue));
        updateText();
        ruler.moveTo(value, false);
    }

    /**
     * Closes typing: hides the mask over the ruler and the keyboard, and shows the value in force.
     */
    public void hideScaleMaskContainer() {
        // The mask is hidden first so the ruler takes touches again.
        scaleMask.setVisibility(GONE);
        if (valueText.hasFocus()) {
            valueText.clearFocus();
            if (activity != null) {
                Utils.hideIM(activity, valueText);
            }
        }
        // Rewrites the field from value, which discards text the watcher never accepted, such as
        // empty, non-numeric or out-of-range text.
        updateText();
    }

    /**
     * The picked value in whole degrees of the loaded scale.
     */
    public int getPickerEditTextValue() {
        Integer typed = typedValue();
        // An in-range number in the field wins; otherwise value is returned.
        return typed != null ? typed : value;
    }

    /**
     * Moves to the given X temperature, tells the listener once and slides the ruler there.
     */
    public void doScroll(int temperatureX) {
        int newValue = clamp(toScale(temperatureX));
        // Only a real change reaches the listener. Scrolling to the value already shown still
        // rewrites the text and slides the ruler, but stays silent.
        boolean changed = newValue != value;
        value = newValue;
        updateText();
        // Animated with userScroll false, so computeScroll only moves the drawing and does not
        // call followOffset on the way.
        ruler.moveTo(value, true);
        if (changed) {
            notifyListener();
        }
    }

    /**
     * Returns null for anything that is not a whole number within minValue to maxValue, after
     * trimming spaces. On Fahrenheit, 20, 250, -5 and empty text all give null.
     */
    private Integer typedValue() {
        try {
            int typed = Integer.parseInt(valueText.getText().toString().trim());
            return typed >= minValue && typed <= maxValue ? typed : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private int toScale(int temperatureX) {
        return scaleType == ScaleType.COOK_FAHRENHEIT_SCALE ? Temperature.TEMP_X_TO_F_INT(temperatureX) : Temperature.TEMP_X_TO_C_INT(temperatureX);
    }

    private int toX(int degrees) {
        return scaleType == ScaleType.COOK_FAHRENHEIT_SCALE ? Temperature.TEMP_F_TO_X(degrees) : Temperature.TEMP_C_TO_X(degrees);
    }

    /**
     * On Fahrenheit, 250 becomes 212; on Celsius, -5 becomes 0.
     */
    private int clamp(int degrees) {
        return Math.max(minValue, Math.min(maxValue, degrees));
    }

    private void updateText() {
        // The flag is raised only around setText, because the watcher is called synchronously
        // inside it.
        updatingText = true;
        valueText.setText(String.valueOf(value));
        updatingText = false;
        unitText.setText(scaleType == ScaleType.COOK_FAHRENHEIT_SCALE ? "°F" : "°C");
    }

    /**
     * Passes whole degrees of the loaded scale, not X units.
     */
    private void notifyListener() {
        if (listener != null) {
            listener.onScrollChanged(value);
        }
    }

    /**
     * The ruler. offset is how far, in pixels, the middle of the view is from the lowest degree.
     */
    private class Ruler extends View {
        /**
         * Ticks sit 12 dp apart, so Celsius 0 to 100 is 1200 dp of ruler and Fahrenheit 32 to 212
         * is 2160 dp.
         */
        private final int degreeWidth = Utils.dpToPx(12);
        private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint centrePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final OverScroller scroller;
        /**
         * Obtained on the first touch of a gesture and recycled when the gesture ends, so it is
         * null between gestures.
         */
        private VelocityTracker velocityTracker;
        private float offset;
        /**
         * The x of the previous touch event; each move adds the distance from it to offset.
         */
        private float lastX;
        // True while a drag or fling moves the value; false while sliding to a set value.
        private boolean userScroll;

        Ruler(Context context) {
            super(context);
            scroller = new OverScroller(context);
            tickPaint.setColor(Utils.getColor(context, R.color.grey_medium));
            tickPaint.setStrokeWidth(Utils.dpToPx(1));
            labelPaint.setColor(Utils.getColor(context, R.color.grey_darkest));
            labelPaint.setTextAlign(Paint.Align.CENTER);
            labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
            centrePaint.setColor(Utils.getColor(context, R.color.primary_color));
            centrePaint.setStrokeWidth(Utils.dpToPx(3));
        }

        /**
         * The offset of the highest degree. Drags and flings keep offset between 0 and this value.
         */
        private float maxOffset() {
            return (maxValue - minValue) * degreeWidth;
        }

        /**
         * Stops any scroll and marks the motion as not the user's, then either slides or jumps to
         * the degree's tick. A slide lasts 300 ms and starts from the offset truncated to whole
         * pixels.
         */
        void moveTo(int degrees, boolean animate) {
            scroller.forceFinished(true);
            userScroll = false;
            // With ticks 36 px apart, Fahrenheit 50 gives (50 - 32) * 36 = 648 px.
            float target = (degrees - minValue) * degreeWidth;
            if (animate) {
                scroller.startScroll((int) offset, 0, (int) (target - offset), 0, 300);
                postInvalidateOnAnimation();
            } else {
                offset = target;
                invalidate();
            }
        }

        private void followOffset() {
            // Rounds to the nearest tick, so the value changes halfway between ticks. At 36 px per
            // degree on Celsius, an offset of 53 gives 1 and 54 gives round(1.5) = 2.
            int degrees = clamp(Math.round(offset / degreeWidth) + minValue);
            // Text and listener change only when the tick changes, not on every pixel of movement.
            if (degrees != value) {
                value = degrees;
                updateText();
                notifyListener();
            }
        }

        @Override
        public boolean onTouchEvent(@NonNull MotionEvent event) {
            // Every touch is consumed by returning true below, so this view receives the whole
            // gesture.
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    scroller.forceFinished(true);
                    lastX = event.getX();
                    // Stops parent views from intercepting the rest of this gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moving the finger left raises offset and with it the value. A move from x
                    // 500 to 464 adds 36 px, and the result is held between 0 and maxOffset.
                    offset = Math.max(0, Math.min(maxOffset(), offset + lastX - event.getX()));
                    lastX = event.getX();
                    followOffset();
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    velocityTracker.computeCurrentVelocity(1000);
                    // Velocity is in pixels per second. It is negated so that a leftward swipe
                    // raises offset, as a drag does.
                    int velocity = (int) -velocityTracker.getXVelocity();
                    velocityTracker.recycle();
                    velocityTracker = null;
                    // A fling needs more than four tick spacings per second, which is 144 px/s at
                    // 36 px per degree. Slower releases slide back to the tick of the current
                    // value.
                    if (Math.abs(velocity) > degreeWidth * 4) {
                        userScroll = true;
                        scroller.fling((int) offset, 0, velocity, 0, 0, (int) maxOffset(), 0, 0);
                        postInvalidateOnAnimation();
                    } else {
                        // value was already updated by followOffset during the drag, so this only
                        // centres its tick.
                        moveTo(value, true);
                    }
                    break;
            }
            return true;
        }

        @Override
        public void computeScroll() {
            if (scroller.computeScrollOffset()) {
                offset = scroller.getCurrX();
                if (userScroll) {
                    followOffset();
                    if (scroller.isFinished()) {
                        // moveTo clears userScroll, so the settling slide does not change value
                        // again.
                        moveTo(value, true);
                    }
                }
                // Asks for another frame while the scroller runs; the loop ends once
                // computeScrollOffset returns false.
                postInvalidateOnAnimation();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The degree at offset is drawn on the centre line, with lower degrees to its left.
            float centre = getWidth() / 2f;
            float bottom = getHeight();
            for (int degrees = minValue; degrees <= maxValue; degrees++) {
                float x = centre + (degrees - minValue) * degreeWidth - offset;
                // Ticks more than one spacing beyond either edge are skipped, so only the visible
                // part is drawn.
                if (x < -degreeWidth || x > getWidth() + degreeWidth) {
                    continue;
                }
                float length;
                // Every 10th degree gets a long tick and a number, every 5th a medium tick, and
                // the rest a short one. On Fahrenheit, 40 is labelled, 35 is medium and 33 is
                // short. Locale.US keeps the digits ASCII in any locale.
                if (degrees % 10 == 0) {
                    length = bottom * 0.45f;
                    canvas.drawText(String.format(Locale.US, "%d", degrees), x, bottom * 0.3f, labelPaint);
                } else if (degrees % 5 == 0) {
                    length = bottom * 0.3f;
                } else {
                    length = bottom * 0.18f;
                }
                canvas.drawLine(x, bottom - length, x, bottom, tickPaint);
            }
            // Drawn last so the centre marker sits over the ticks.
            canvas.drawLine(centre, bottom * 0.35f, centre, bottom, centrePaint);
        }
    }
}
