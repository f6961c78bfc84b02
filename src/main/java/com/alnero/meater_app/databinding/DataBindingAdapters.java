/*
 * Maps a MeaterProbe's state onto views through static binding adapters, with no state of its own.
 * Each adapter returns early on a null probe. It then sets a rotation, drawable, alpha, text or
 * visibility from the probe's cook state, connection flag, temperatures or alarms. The arrow
 * adapters turn a temperature into a rotation with Utils.angleForTemperature and swap between
 * online and offline drawables. Several paths read a view property before writing it, so a rebind
 * with unchanged data makes no redundant view call. The resting and slightly-overdone adapters act
 * only in their matching cook state and otherwise leave the view as it was.
 */
package com.alnero.meater_app.databinding;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alnero.meater_app.R;
import com.alnero.meater_app.data.Meats;
import com.alnero.meater_app.data.Temperature;
import com.alnero.meater_app.data.UiAlarm;
import com.alnero.meater_app.data.ValueFormatting;
import com.alnero.meater_app.meaterLink.ProtocolParameters;
import com.alnero.meater_app.protobuf.CutType;
import com.alnero.meater_app.protobuf.ProbeCookState;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.views.MeaterArcMask;
import com.alnero.meater_app.views.RoundedLayout;
import com.alnero.meater_app.views.ThumbnailView;

import model.MeaterProbe;

/**
 * Every member is static, and nothing here calls notifyChange or notifyPropertyChanged.
 */
public class DataBindingAdapters extends BaseObservable {

    /**
     * Alpha for the probe-number background while the probe is not shown as connected, on the
     * drawable 0–255 scale, about a quarter opacity.
     */
    public static final int FADE_TEXT_VIEW_VISIBILITY = 64;
    /**
     * Fully opaque on the 0–255 alpha scale.
     */
    public static final int FULL_VISIBILITY = 255;
    /**
     * Roughly half opacity, used to fade views while the probe is not shown as connected.
     */
    public static final int FADE_VISIBILITY = 127;

    @BindingAdapter("imageResource")
    public static void setImageResource(ImageView imageView, int resource){
        imageView.setImageResource(resource);
    }

    @BindingAdapter("viewColor")
    public static void setImageResource(TextView textView, int color){
        // The int goes through Utils.getColor before use. Here roundedImageColor is different,
        // because it hands its int to the view unchanged.
        textView.setTextColor(Utils.getColor(color));
    }


    @BindingAdapter("roundedImageColor")
    public static void setRoundedImageColor(RoundedLayout roundedLayout, int color){
        roundedLayout.setColor(color);
    }

    @BindingAdapter("updateVideoTitle")
    public static void updateVideoTitle(ThumbnailView view, String title){
        view.updateVideoTitle(title);
    }

    @BindingAdapter("updateVideoThumbnail")
    public static void updateVideoThumbnail(ThumbnailView view, String url){
        view.updateVideoThumbnailImage(url);

    }

    @BindingAdapter("updateFlipperView")
    public static void updateFlipperView(ViewFlipper flipper, MeaterProbe probe){

        if (probe == null){
            return;
        }

        // A cook state not matched below keeps child 0, so the flipper's children must follow this
        // order. For example, COOK_STATE_FINISHED and COOK_STATE_SLIGHTLY_UNDERDONE both show
        // child 4.
        int index = 0;

        switch (probe.getCookState()){
            case COOK_STATE_COOK_CONFIGURED:
            case COOK_STATE_STARTED:
                index = 1;
                break;
            case COOK_STATE_READY_FOR_RESTING:
                index = 2;
                break;
            case COOK_STATE_RESTING:
                    index = 3;
                break;
            case COOK_STATE_SLIGHTLY_UNDERDONE:
            case COOK_STATE_FINISHED:
                    index = 4;
                break;
            case COOK_STATE_SLIGHTLY_OVERDONE:
                    index = 5;
                break;
            case COOK_STATE_OVERCOOK:
                    index = 6;
                break;
        }
        flipper.setDisplayedChild(index);
    }

    @BindingAdapter("updateMeaterArcAlpha")
    public static void updateMeaterArcAlpha(MeaterArcMask arcMask, MeaterProbe probe) {

        if (probe == null) {
            return;
        }

        if(probe.displayAsConnected()){
            // mutate() gives this view its own drawable state, so the alpha change does not spread
            // to other views built from the same resource.
            arcMask.getDrawable().mutate().setAlpha(FULL_VISIBILITY);
        }
        else {
            arcMask.getDrawable().mutate().setAlpha(FADE_VISIBILITY);
        }
    }

    // **************************************
    // Methods for update views that use angle
    // updateAmbientArrow(ImageView)
    // updateTargetArrow(ImageView), also show or hide arrow as well
    // updateInternalArrow(ImageView)
    // updateAlertImage(ImageView)
    // **************************************

    @BindingAdapter("updateAmbientArrow")
    public static void updateAmbientArrow(ImageView ambientArrow, MeaterProbe probe) {

        if (probe == null) {
            return;
        }

        int tempX = probe.getAmbientTempX();
        // A reading equal to the protocol default is skipped, so the arrow keeps its last rotation
        // instead of turning to that value.
        if(tempX != ProtocolParameters.PROBE_DEFAULT_TEMPERATURE){
            float temp = Utils.angleForTemperature(probe, tempX);
            ambientArrow.setRotation(temp);
        }
        if (probe.displayAsConnected()) {
            ambientArrow.setImageResource((R.drawable.ic_ambient_arrow));
        } else {
            ambientArrow.setImageResource((R.drawable.ic_ambient_arrow_offline));
        }
    }

    @BindingAdapter("updateTargetArrow")
    public static void updateTargetArrow(ImageView targetArrow, MeaterProbe probe) {

        if (probe == null) {
            return;
        }

        // The target arrow is shown only while a cook is configured or started. In every other
        // state it is hidden but keeps its layout space.
        if (probe.getCookState() != ProbeCookState.COOK_STATE_COOK_CONFIGURED && probe.getCookState() != ProbeCookState.COOK_STATE_STARTED) {
            targetArrow.setVisibility(View.INVISIBLE);
        } else {
            targetArrow.setVisibility(View.VISIBLE);
        }

        if (probe.displayAsConnected()) {
            targetArrow.setImageResource((R.drawable.ic_target_arrow));
        } else {
            targetArrow.setImageResource((R.drawable.ic_target_arrow_offline));
        }
    }

    @BindingAdapter("updateInternalArrow")
    public static void updateInternalArrow(ImageView internalArrow, MeaterProbe probe) {

        if (probe == null) {
            return;
        }

        int tempX = probe.getInternalTempX();
        if(tempX != ProtocolParameters.PROBE_DEFAULT_TEMPERATURE) {
            float temp = Utils.angleForTemperature(probe, tempX);
            internalArrow.setRotation(temp);
        }

        if (probe.displayAsConnected()) {
            internalArrow.setImageResource((R.drawable.ic_internal_arrow));
        } else {
            internalArrow.setImageResource((R.drawable.ic_internal_arrow_offline));
        }
    }

    /**
     * With requireAll false, the adapter also runs when only one attribute is bound. A missing
     * imageNumber arrives as 0 and a missing probe as null, and a null probe returns early.
     */
    @BindingAdapter(value = {"imageNumber", "probe"}, requireAll = false)
    public static void updateAlertImage(ImageView imageView,int imageNumber, MeaterProbe probe) {

        if (probe == null) {
            return;
        }

        UiAlarm uiAlarm = null;
        // The bounds check means an imageNumber at or past the alarm count leaves the view
        // unchanged.
        if(Utils.isListHasThisPosition(imageNumber, probe.getAlarms().size())){
            uiAlarm = (UiAlarm) probe.getAlarms().get(imageNumber);
        }

        if(uiAlarm != null) {
            alertImageVisibility(imageView, uiAlarm, probe);
        }
    }

    // Rotates the alert arrow to the alarm temperature, shows or hides it,
    // and fades it while the probe is not shown as connected.
    public static void alertImageVisibility(ImageView imageView, UiAlarm alert, MeaterProbe probe) {

        // Only a temperature alarm with a positive limit is rotated to that limit and shown. A
        // non-temperature alarm, or a limit of 0 or less, hides the arrow.
        if(alert.isTemperatureAlarm()) {
            int alertTemperature = alert.getLimit();

            if (alertTemperature > 0) {
                float temp = Utils.angleForTemperature(probe, alertTemperature);
                if (imageView.getRotation() != temp) {
                    imageView.setRotation(temp);
                }
                if (imageView.getVisibility() != View.VISIBLE) {
                    imageView.setVisibility(View.VISIBLE);
                }
            } else if (imageView.getVisibility() != View.INVISIBLE) {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        else if (imageView.getVisibility() != View.INVISIBLE) {
            imageView.setVisibility(View.INVISIBLE);
        }

        // The fade is applied whatever the visibility above, so a hidden arrow already has the
        // right alpha when it reappears.
        if (probe.displayAsConnected()) {
            if (imageView.getDrawable().mutate().getAlpha() != FULL_VISIBILITY) {
                imageView.getDrawable().mutate().setAlpha(255);
            }
        } else {
            if (imageView.getDrawable().mutate().getAlpha() != FADE_VISIBILITY) {
                imageView.getDrawable().mutate().setAlpha(127);
            }
        }
    }

    // **************************************
    // Methods to use for text view
    // updateProbeNumberTextView(TextView)
    // **************************************

    @BindingAdapter("updateProbeNumberTextView")
    public static void updateProbeNumberTextView(TextView textView,  MeaterProbe probe) {

        if (probe == null) {
            return;
        }

        // The text is set on every call, even when the view is then hidden below.
        textView.setText(probe.getProbeIdText());

        if (probe.displayAsConnected()){
            if (!IsVisibleTextViewBackGround(textView)) {
                textView.getBackground().mutate().setAlpha(FULL_VISIBILITY);
            }
        }
        else{
            if (!IsFadedTextViewBackGround(textView)) {
                textView.getBackground().mutate().setAlpha(FADE_TEXT_VIEW_VISIBILITY);
            }
        }

        boolean textViewVisibility = false;
        // A probe id of 0 hides the label, using INVISIBLE so the row layout does not shift.
        if (probe.getProbeId() != 0){
            textViewVisibility = true;
        }

        setTextViewVisibility(textViewVisibility, textView);
    }

    /**
     * This helper and the two background checks below let callers skip setters whose value is
     * already in place.
     */
    private static boolean isTextViewVisible(TextView textView){
        return textView.getVisibility() == View.VISIBLE;
    }

    private static boolean IsVisibleTextViewBackGround(TextView textView){
        return textView.getBackground().mutate().getAlpha() == FULL_VISIBILITY;
    }

    public static boolean IsFadedTextViewBackGround(TextView textView){
        return textView.getBackground().mutate().getAlpha() == FADE_TEXT_VIEW_VISIBILITY;
    }

    private static void setTextViewVisibility(boolean show, TextView textView){
        if (show){
            if (!isTextViewVisible(textView)){
                textView.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (isTextViewVisible(textView)){
                textView.setVisibility(View.INVISIBLE);
            }
        }
    }

    // **************************************
    // Methods to use for Relative Layout
    // updateRelativeLayoutAlpha(RelativeLayout)
    // **************************************
    @BindingAdapter("updateRelativeLayoutAlpha")
    public static void updateRelativeLayoutAlpha(RelativeLayout relativeLayout, MeaterProbe probe) {

        if (probe == null) {
            return;
        }

        if (probe.displayAsConnected()) {
            // Unlike the adapters above, this one sets alpha on the background without calling
            // mutate() first.
            relativeLayout.getBackground().setAlpha(FULL_VISIBILITY);
        } else {
            relativeLayout.getBackground().setAlpha(FADE_VISIBILITY);
        }
    }

    // **************************************
    // Methods to use for text view
    // updateSlightlyOverCookTitleView(TextView)
    // **************************************
    @BindingAdapter("updateSlightlyOverCookTitleView")
    public static void updateSlightlyOverCookTitleView(TextView textView, MeaterProbe probe) {

        if (probe == null) {
            return;
        }
        int temperature = probe.getPeakTempX();
        int targetTemperature = probe.getTargetTemperatureX();
        boolean isDisplayed = false;
        // Only a smart cook with a real cut can report a shift to a hotter preset. Manual cooks
        // and EOF_CUT always show the peak-rose label.
        if (probe.isSmartCooking() && probe.getCutType() != CutType.EOF_CUT) {
            Meats.Cook cook = probe.getCook();
            Meats.Cut cut = probe.getCut();
            // Without a cut, the method returns before any text is set, so the view keeps its
            // previous label.
            if(cut == null){
                return;
				}
            Meats.Cook nearestCook = cut.nearestPresetToTemperature((probe.getPeakTempX()));
            // The nearest preset to the peak must differ from the chosen cook and not be named
            // USDA. It must also have a higher target than the chosen cook, or there must be no
            // chosen cook. For example, a peak closest to a hotter preset than the one chosen
            // shows the cook-is-now label.
            if (nearestCook != null && nearestCook != cook && !nearestCook.getName().equals("USDA") && (cook == null || nearestCook.getTargetTempX() > cook.getTargetTempX())) {
                textView.setText(R.string.cook_is_now_label);
                isDisplayed = true;
            }
        }
        if(!isDisplayed) {
            textView.setText(R.string.peak_rose_label);
        }
    }


    // **************************************
    // Methods to use for text view update Slightly Over Cook Peak View Updates
    // **************************************
    @BindingAdapter("updateSlightlyOverCookPeakView")
    public static void updateSlightlyOverCookPeakView(TextView textView, MeaterProbe probe) {

        if (probe == null) {
            return;
        }

        // Any state other than slightly overdone leaves the text untouched.
        if(probe.getCookState() != ProbeCookState.COOK_STATE_SLIGHTLY_OVERDONE) {
            return;
        }

        int temperature = probe.getPeakTempX();
        int targetTemperature = probe.getTargetTemperatureX();
        boolean isDisplayed = false;
        if (probe.isSmartCooking() && probe.getCutType() != CutType.EOF_CUT) {
            Meats.Cook cook = probe.getCook();
            Meats.Cut cut = probe.getCut();
            if(cut == null){
                return;
            }
            Meats.Cook nearestCook = cut.nearestPresetToTemperature((probe.getPeakTempX()));
            // This is the same preset test as updateSlightlyOverCookTitleView, so the title and
            // this value always agree on which branch applies.
            if (nearestCook != null && nearestCook != cook && !nearestCook.getName().equals("USDA") && (cook == null || nearestCook.getTargetTempX() > cook.getTargetTempX())) {
                textView.setText(nearestCook.getName());
                isDisplayed = true;
            }
        }
        if(!isDisplayed) {
            // Both values are converted to the user's scale before subtracting. For example, a
            // converted peak of 140 and target of 135 give 5, formatted and followed by " above
            // target".
            int difference = Temperature.convertToUserScale(temperature) - Temperature.convertToUserScale(targetTemperature);
            String temp = ValueFormatting.formatTemperatureString(difference) + " above target";
            textView.setText(temp);
		}
    }

    @BindingAdapter("updateRestingStateTitleView")
    public static void updateRestingStateTitleView(TextView textView, MeaterProbe probe) {

        if (probe == null) {
            return;
        }

        if(probe.getCookState() != ProbeCookState.COOK_STATE_RESTING) {
            return;
        }

        int timeRemaining = probe.getTimeRemaining();

        // A value of -1 hides the title. Values up to 60 show the almost-there label, and anything
        // above shows the remaining label; 61, for example, shows remaining.
        if(timeRemaining == -1) {
            textView.setVisibility(View.INVISIBLE);
        }
        else if(timeRemaining <= 60) {
            textView.setText(R.string.almost_there_label);
            textView.setVisibility(View.VISIBLE);
        }
        else {
            textView.setText(R.string.remaining_label);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @BindingAdapter("updateRestingStateTimeView")
    public static void updateRestingStateTimeView(TextView textView, MeaterProbe probe) {

        if (probe == null) {
            return;
        }

        if(probe.getCookState() != ProbeCookState.COOK_STATE_RESTING) {
            return;
        }

        int timeRemaining = probe.getTimeRemaining();

        // These thresholds mirror updateRestingStateTitleView. The time is hidden whenever the
        // title shows almost there or is hidden, so the two must change together.
        if(timeRemaining == -1) {
            textView.setVisibility(View.INVISIBLE);
        }
        else if(timeRemaining <= 60) {
            textView.setVisibility(View.INVISIBLE);
        }
        else {
            Context context = textView.getContext();
            String timeRemainingString = ValueFormatting.formatTimeHoursAndMinutes(context, timeRemaining);
            textView.setText(timeRemainingString);

            textView.setVisibility(View.VISIBLE);
        }
    }
}
