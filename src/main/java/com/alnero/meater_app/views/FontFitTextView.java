/*
 * Resizes the text to the largest size that fits the view's measured area, between a minimum (20
 * px by default) and the size last passed to setTextSize. Fitting waits for the first
 * onSizeChanged. After that, each change to the text, size, line limit or minimum calls
 * adjustTextSize, which binary-searches sizes with mSizeTester and applies the result in pixels.
 * Results are cached by text length in mTextCachedSizes, which is cleared when the view's size or
 * the maximum changes. setCanResetTextSize(false) freezes the current size, and setCustomTextSize
 * sets a size directly without fitting.
 */
package com.alnero.meater_app.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;

public class FontFitTextView extends AppCompatTextView {
    private static final int NO_LINE_LIMIT = -1;
    /**
     * Lower bound of the search; it is cast to int when used, so fractions are dropped.
     */
    float mMinTextSize = 20f;
    private boolean canResetTextSize = true;
    private RectF mTextRect = new RectF();
    private RectF mAvailableSpaceRect;
    /**
     * Maps text length to the fitted pixel size. A value of 0 is read as no entry, because
     * SparseIntArray returns 0 for missing keys.
     */
    private SparseIntArray mTextCachedSizes;
    /**
     * A copy of the view's paint used for trial measurements, so testing sizes does not change the
     * drawn text.
     */
    private TextPaint mPaint;
    /**
     * Upper bound of the search in pixels. setTextSize stores its value here instead of applying
     * it directly.
     */
    private float mMaxTextSize;
    // default values specified by TextView:
    private float mSpacingMult = 1.0f;
    private float mSpacingAdd = 0.0f;
    private int mWidthLimit;
    /**
     * Has no initializer, so a value stored by overridden setters during the superclass
     * constructor survives; NO_LINE_LIMIT means unlimited lines.
     */
    private int mMaxLines;
    /**
     * Stays false until the first onSizeChanged; before that, fitting is skipped because measured
     * dimensions are not yet meaningful.
     */
    private boolean mInitializedDimens;

    public FontFitTextView(Context context) {
        super(context);
        initialize();
    }

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public FontFitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private interface SizeTester {
        /**
         * @param suggestedSize  Size of text to be tested
         * @param availableSpace available space in which text must fit
         * @return an integer < 0 if after applying {@code suggestedSize} to
         * text, it takes less space than {@code availableSpace}, > 0
         * otherwise
         */
        int onTestSize(int suggestedSize, RectF availableSpace);
    }

    private void initialize() {
        mPaint = new TextPaint(getPaint());
        mMaxTextSize = getTextSize();
        mAvailableSpaceRect = new RectF();
        mTextCachedSizes = new SparseIntArray();
        if (mMaxLines == 0) {
            // no value was assigned during construction
            mMaxLines = NO_LINE_LIMIT;
        }

    }

    @Override
    public void setTextSize(float size) {
        // Stores the value as the new maximum instead of applying it, then refits.
        mMaxTextSize = size;
        mTextCachedSizes.clear();
        adjustTextSize();
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        mMaxLines = maxLines;
        adjustTextSize();
    }

    @Override
    public int getMaxLines() {
        return mMaxLines;
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();
        mMaxLines = 1;
        adjustTextSize();
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        if (singleLine) {
            mMaxLines = 1;
        } else {
            mMaxLines = NO_LINE_LIMIT;
        }
        adjustTextSize();
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        mMaxLines = lines;
        adjustTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        Context c = getContext();
        Resources r;

        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }

        // Converts the given unit to pixels using the display metrics; for example, 16 sp at a
        // scaled density of 2.0 gives 32 px.
        mMaxTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        mTextCachedSizes.clear();
        adjustTextSize();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        mSpacingMult = mult;
        mSpacingAdd = add;
    }

    /**
     * Set the lower text size limit and refit the text
     */
    public void setMinTextSize(float minTextSize) {
        mMinTextSize = minTextSize;
        adjustTextSize();
    }

    public void setCanResetTextSize(boolean canReset) {
        canResetTextSize = canReset;
    }

    /**
     * Sets the TextView's textSize in pixels without resizing or caching the result.
     */
    public void setCustomTextSize(float size) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private void adjustTextSize() {
        if (!mInitializedDimens || !canResetTextSize) {
            return;
        }
        int startSize = (int) mMinTextSize;
        // The available area is the measured size minus compound padding, meaning padding plus any
        // compound drawables; the rect's left and top stay at 0.
        int heightLimit = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        mWidthLimit = getMeasuredWidth() - getCompoundPaddingStart() - getCompoundPaddingEnd();

        mAvailableSpaceRect.right = mWidthLimit;
        mAvailableSpaceRect.bottom = heightLimit;
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                efficientTextSizeSearch(startSize, (int) mMaxTextSize, mSizeTester, mAvailableSpaceRect));
    }

    /**
     * Returns the fitting size cached for the current text length, searching
     * for it and caching it first if needed. Be careful, as 0 takes more
     * space than 1 on some fonts and so on.
     */
    private int efficientTextSizeSearch(int start, int end, SizeTester sizeTester,
                                        RectF availableSpace) {
        // The key is the raw text length, not the transformed text that the tester measures.
        int key = getText().toString().length();
        int size = mTextCachedSizes.get(key);
        if (size != 0) {
            return size;
        }
        size = binarySearch(start, end, sizeTester, availableSpace);
        mTextCachedSizes.put(key, size);
        return size;
    }

    /**
     * Searches sizes from start up to end - 1, so the value end itself is never probed. With start
     * 20 and end 40, the first probe is (20 + 39) >>> 1 = 29. A fit moves lo to 30; a misfit moves
     * hi to 28 and records 28 as lastBest. The unsigned shift keeps the midpoint correct even if
     * lo + hi overflows int.
     */
    private static int binarySearch(int start, int end, SizeTester sizeTester,
                                    RectF availableSpace) {
        int lastBest = start;
        int lo = start;
        int hi = end - 1;
        int mid;
        while (lo <= hi) {
            mid = (lo + hi) >>> 1;
            int midValCmp = sizeTester.onTestSize(mid, availableSpace);
            if (midValCmp < 0) {
                lastBest = lo;
                lo = mid + 1;
            } else if (midValCmp > 0) {
                hi = mid - 1;
                lastBest = hi;
            } else {
                // mSizeTester only returns -1 or 1, so with it the search always ends by
                // exhausting the range rather than here.
                return mid;
            }
        }
        // make sure to return last best
        // this is what should always be returned
        return lastBest;

    }

    private final SizeTester mSizeTester = new SizeTester() {

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public int onTestSize(int suggestedSize, RectF availableSpace) {
            // Each trial sizes the copied paint, so it uses the typeface and style copied at
            // construction.
            mPaint.setTextSize(suggestedSize);
            // Measures the text as displayed, after any transformation method such as all caps or
            // password dots.
            String text = getTransformedText();
            // getMaxLines returns mMaxLines, so single-line mode is detected from this class's own
            // tracking.
            boolean singleline = getMaxLines() == 1;
            if (singleline) {
                // Single line: the height is one line's font spacing and the width is the
                // unwrapped text width.
                mTextRect.bottom = mPaint.getFontSpacing();
                mTextRect.right = mPaint.measureText(text);
            } else {
                // Multi-line: the text is wrapped at mWidthLimit, which adjustTextSize computes
                // before the search; needing more lines than allowed fails at once.
                StaticLayout layout = new StaticLayout(text, mPaint, mWidthLimit,
                        Layout.Alignment.ALIGN_NORMAL, mSpacingMult,
                        mSpacingAdd, true);
                // return early if we have more lines
                if (getMaxLines() != NO_LINE_LIMIT && layout.getLineCount() > getMaxLines()) {
                    return 1;
                }
                mTextRect.bottom = layout.getHeight();
                int maxWidth = -1;
                // The width is the widest laid-out line, truncated to int.
                for (int i = 0; i < layout.getLineCount(); i++) {
                    if (maxWidth < layout.getLineWidth(i)) {
                        maxWidth = (int) layout.getLineWidth(i);
                    }
                }
                mTextRect.right = maxWidth;
            }

            // Anchored at the origin so that contains compares sizes against the available rect,
            // which also starts at 0,0.
            mTextRect.offsetTo(0, 0);
            if (availableSpace.contains(mTextRect)) {
                // may be too small, don't worry we will find the best match
                return -1;
            }
            // else, too big
            return 1;
        }
    };

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        adjustTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Set before clearing and refitting, so this first size change enables fitting.
        mInitializedDimens = true;

        // Cached sizes were fitted to the old dimensions, so they are dropped.
        mTextCachedSizes.clear();
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            adjustTextSize();
        }
    }

    private String getTransformedText() {
        CharSequence text = getText();

        if (text != null) {
            TransformationMethod transformationMethod = getTransformationMethod();

            if (transformationMethod != null) {
                text = transformationMethod.getTransformation(text, this);
            }
        }

        // Returns null only when the view has no text.
        return (text == null ? null : text.toString());
    }
}
