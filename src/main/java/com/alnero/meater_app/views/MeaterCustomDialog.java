/*
 * Dialog with a transparent window that shows a message, an optional enlarged title, an optional
 * emoji or image, up to two buttons and a learn-more link. The constructors only store texts and
 * flags. onCreate finds the views and fills them, and Dialog runs it on the first show, so the
 * button text setters must be called before showing. The resource-id constructors resolve their
 * strings through the Activity and then chain to the emoji constructor with no emoji.
 */
package com.alnero.meater_app.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnero.meater_app.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MeaterCustomDialog extends Dialog {
    String title;
    String message;
    String positiveButtonText;
    String negativeButtonText;
    String alertEmoji;
    /**
     * -1 means no title image; only the int-image constructor sets another value.
     */
    private int alertTitleImage = -1;
    /**
     * Chooses the vertical-button layout instead of the default one.
     */
    boolean needToShowVerticalBtn;
    boolean learnMoreVisible = false;
    public MeaterCustomDialog(Activity context, int alertTitleImage, String title, String message) {
        super(context);
        this.title = title;
        this.alertTitleImage = alertTitleImage;
        this.message = message;
    }


    public MeaterCustomDialog(Activity context, String alertEmoji, String title, String message) {
        super(context);
        this.title = title;
        this.message = message;
        this.alertEmoji = alertEmoji;
    }

    public MeaterCustomDialog(Activity context, int title, int message) {
        this(context, context.getString(title), context.getString(message));
    }

    public MeaterCustomDialog(Activity context, int title, String message) {
        this(context, context.getString(title), message);
    }

    public MeaterCustomDialog(Activity context, String title, String message) {
        // The null emoji selects the String emoji constructor, which leaves both the emoji and the
        // title image unset.
        this(context, (String) null, title, message);
    }


    public MeaterCustomDialog(Activity context, String title, String message, boolean needToShowVerticalBtn) {
        this(context, (String) null, title, message);
        this.needToShowVerticalBtn = needToShowVerticalBtn;
    }

    public MeaterCustomDialog(Activity context, String title, String message, boolean needToShowVerticalBtn,boolean learnMoreVisible) {
        this(context, (String) null, title, message);
        this.needToShowVerticalBtn = needToShowVerticalBtn;
        this.learnMoreVisible = learnMoreVisible;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, which follows; the
        // transparent background lets the layout's own shape show instead of the default dialog
        // frame.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        if (!needToShowVerticalBtn) {
            setContentView(R.layout.meater_custom_dialogs);
        } else {
            setContentView(R.layout.meater_custom_dialogs_vertical);
        }
        TextView messageTv = (TextView) findViewById(R.id.messageView);
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());

        if (alertEmoji != null) {
            TextView emojiTv = (TextView) findViewById(R.id.imageTitle);
            emojiTv.setText(alertEmoji);
            emojiTv.setVisibility(View.VISIBLE);
        }

        if(alertTitleImage!= -1){
            /** Adjust size of alert icon **/
            ImageView alertTitleImageOv = (ImageView) findViewById(R.id.titleImage);
            alertTitleImageOv.setImageResource(alertTitleImage);
            alertTitleImageOv.setVisibility(View.VISIBLE);

            // The icon is a square one eleventh of the screen width, about 98 px on a 1080 px
            // screen.
            float imageBoxWidthInPx = MeaterSingleton.screenWidthInPx;
            float scaleBy11 = imageBoxWidthInPx / 11f;
            alertTitleImageOv.getLayoutParams().height = (int)scaleBy11;
            alertTitleImageOv.getLayoutParams().width = (int)scaleBy11;
            alertTitleImageOv.requestLayout();
        }

        // With a title, both texts share one TextView through spans; with an empty title, the
        // message is shown alone at 1.2 times the normal size.
        if (!title.isEmpty()) {
            messageTv.setText(getSpannableTitleMessage(this.title, this.message));
        } else {
            /** Enlarging by 20% (ie. 1.2x) **/
            messageTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.2f);
            messageTv.setText(this.message);
        }

        TextView yesBtn = (TextView) findViewById(R.id.btn_yes);
        TextView noBtn = (TextView) findViewById(R.id.btn_no);
        TextView learnMore = (TextView) findViewById(R.id.learnMore);
        noBtn.setText(negativeButtonText);

        // Both buttons start hidden and appear only if their text was set, so a dialog whose
        // setters were never called has no buttons.
        yesBtn.setVisibility(View.GONE);
        noBtn.setVisibility(View.GONE);

        if (negativeButtonText != null) {
            noBtn.setVisibility(View.VISIBLE);
            noBtn.setText(negativeButtonText);
            noBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        }
        if (positiveButtonText != null) {
            yesBtn.setVisibility(View.VISIBLE);
            yesBtn.setText(positiveButtonText);
            yesBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        }
        // Checked for null because findViewById returns null when the inflated layout has no such
        // view; when present, the view is shown only if learnMoreVisible is true.
        if(learnMore != null){
            learnMore.setTextSize(TypedValue.COMPLEX_UNIT_PX,MEATERFontSize.getNormalTextSize());
            if(learnMoreVisible){
                learnMore.setVisibility(View.VISIBLE);
            }
            else learnMore.setVisibility(View.GONE);
        }

    }

    public SpannableStringBuilder getSpannableTitleMessage(String title, String message) {
        // For title "Hi" and message "Ok" the text is "Hi\n\nOk": the blank-line match covers
        // 2..4, the small span covers 3..4, and the title span covers 0..2.
        String titleMsg = title + "\n\n" + message;
        SpannableString spannableString = new SpannableString(titleMsg);
        // Matches every blank-line pair, including any inside the title or message, and shrinks
        // the second newline of each to 7 dip, which narrows the gap between paragraphs.
        Matcher m = Pattern.compile("\n\n").matcher(SpannableString.valueOf(titleMsg));
        while (m.find()) {
            int spaceModifier = 1;
            spannableString.setSpan(new AbsoluteSizeSpan(7, true), m.start() + spaceModifier, m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(spannableString);

        /*** Medium size of title ***/
        float textSizeMultiplier = 1.35f;
        // A string's indexOf of itself is 0, so the span runs from 0 to the title's length and
        // enlarges the whole title 1.35 times.
        ssb.setSpan(new RelativeSizeSpan(textSizeMultiplier), title.indexOf(title), title.indexOf(title) + String.valueOf(title).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public void setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }
}
