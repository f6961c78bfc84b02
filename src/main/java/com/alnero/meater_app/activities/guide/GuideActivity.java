/*
 * Entry screen of the setup guide. It offers three product items, each opening its own guide
 * activity with a "from" extra set to true, plus a website link. Unless the launching intent
 * carries the restart extra as true, creation wipes stored devices, old cook IDs and saved cooks
 * and clears the in-memory device list. The intro text is built from four strings with per-line
 * fonts, sizes and spacing. A debug-only skip button marks setup complete and opens the main
 * screen, and back press closes the task and ends the process.
 */
package com.alnero.meater_app.activities.guide;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import binding.GuideScreenBinding;

import com.alnero.meater_app.MainActivity;
import com.alnero.meater_app.R;
import com.alnero.meater_app.activities.OrientationActivity;
import com.alnero.meater_app.activities.guide.meater.GuideMEATERActivity;
import com.alnero.meater_app.activities.guide.meater.GuideMEATERBlockActivity;
import com.alnero.meater_app.activities.guide.meater.GuideMEATERPlusActivity;
import com.alnero.meater_app.data.Config;
import com.alnero.meater_app.data.LocalStorage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.ViewUtils;

import ui.HeaderController;
import ui.ScreenMetrics;

import app.AppState;

import device.DeviceManager;

public class GuideActivity
    extends OrientationActivity
    implements View.OnClickListener
{

    TextView closeView;

    /**
     * Scaled by display density, e.g. 15.5 at density 2 gives 31.
     */
    float titleTextSize = ScreenMetrics.density * 15.5f;

    GuideScreenBinding guideBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        guideBinding = DataBindingUtil.setContentView(this, R.layout.guide_screen);

        new HeaderController(this, x0(), HeaderController.HeaderMode.GUIDE_ACTIVITY);

        setupGuideItems();

        boolean restartSetup = false;
        // A missing intent or extra counts as a fresh start, so data is wiped.
        if (getIntent() != null && getIntent().getBooleanExtra("com.meater.extra-restart_setup", false)) {
            restartSetup = true;
        }

        if (!restartSetup) {
            // Persisted tables are cleared first, then the in-memory device list, so neither keeps
            // devices from before setup.
            LocalStorage.sharedStorage().deviceDAO().deleteAll();
            LocalStorage.sharedStorage().oldCookIDDAO().deleteAll();
            LocalStorage.sharedStorage().savedCookDAO().deleteAll();

            DeviceManager.INSTANCE.clearDevices();
        }

        String line1 = getString(R.string.guide_activity_1_label_0);
        String line2 = getString(R.string.guide_activity_1_label_1);
        String line3 = getString(R.string.guide_activity_1_label_2);
        String boldText = getString(R.string.guide_activity_1_label_3);
        setStyledText(line1, line2, line3, boldText, guideBinding.guideText);

        guideBinding.meaterItem.setOnClickListener(this::openMeaterGuide);
        guideBinding.meaterPlusItem.setOnClickListener(this::openMeaterPlusGuide);
        guideBinding.meaterBlockItem.setOnClickListener(this::openMeaterBlockGuide);

        guideBinding.websiteLink.setOnClickListener(this::openMeaterWebsite);

        // The button is removed from layout, but the label stays INVISIBLE and so keeps its space.
        if (!Config.getInstance().DEBUG_UI_ENABLED) {
            guideBinding.debugButton.setVisibility(View.GONE);
            guideBinding.debugLabel.setVisibility(View.INVISIBLE);
        }
        guideBinding.debugButton.setOnClickListener(this::onSkipClick);
    }

    private void setupGuideItems() {
        guideBinding.meaterItem.setLabel(getString(R.string.meater_label));
        guideBinding.meaterItem.setImage(ViewUtils.getDrawable(this, R.drawable.ic_guide_meater));

        guideBinding.meaterPlusItem.setLabel(getString(R.string.meater_plus_text_string));
        guideBinding.meaterPlusItem.setImage(ViewUtils.getDrawable(this, R.drawable.ic_guide_meater_plus));

        guideBinding.meaterBlockItem.setLabel(getString(R.string.meater_block_label));
        guideBinding.meaterBlockItem.setImage(ViewUtils.getDrawable(this, R.drawable.ic_guide_meater_block));

        // Posted so that adjustItemHeights runs after the items have been measured; before that
        // the measured width would be 0.
        guideBinding.rootLayout.post(this::adjustItemHeights);
    }

    private void adjustItemHeights() {
        int itemWidth = guideBinding.meaterItem.getMeasuredWidth();
        // Height is 1.1 × the measured width, e.g. 300 px wide gives 330 px.
        int targetHeight = (int) (itemWidth * 1.1f);

        // The container and all three items get the same height so the row lines up.
        guideBinding.itemsContainer.getLayoutParams().height = targetHeight;
        guideBinding.meaterItem.getLayoutParams().height = targetHeight;
        guideBinding.meaterPlusItem.getLayoutParams().height = targetHeight;
        guideBinding.meaterBlockItem.getLayoutParams().height = targetHeight;

        guideBinding.meaterItem.requestLayout();
        guideBinding.meaterItem.requestLayout();
        guideBinding.meaterBlockItem.requestLayout();
    }

    private void openMeaterGuide(View v) {
        Intent intent = new Intent(this, GuideMEATERActivity.class);
        intent.putExtra("from", true);
        startActivity(intent);
    }

    private void openMeaterPlusGuide(View v) {
        Intent intent = new Intent(this, GuideMEATERPlusActivity.class);
        intent.putExtra("from", true);
        startActivity(intent);
    }

    private void openMeaterBlockGuide(View v) {
        Intent intent = new Intent(this, GuideMEATERBlockActivity.class);
        intent.putExtra("from", true);
        startActivity(intent);
    }

    /**
     * Writes both preference flags before starting MainActivity; CLEAR_TOP reuses an existing
     * instance and drops the activities above it.
     */
    private void finishGuideAndOpenMain()
    {
        AppState.getPreferences().setFirstRun(false);
        AppState.getPreferences().setSetupCompleted(true);

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void setStyledText(String line1, String line2, String line3, String boldLabel, TextView view) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();

        // Typefaces
        TypefaceSpan thinFont = new TypefaceSpan("sans-serif-thin");
        TypefaceSpan lightFont = new TypefaceSpan("sans-serif-light");
        TypefaceSpan regularFont = new TypefaceSpan("sans-serif");

        // === Line 1 ===
        line1 += "\n";
        // Newlines inside the string are doubled too. For example, "Hi" becomes "Hi\n" and then
        // "Hi\n\n", and the matcher finds the pair at index 2–4.
        String styledLine1 = line1.replaceAll("\n", "\n\n");
        SpannableString s1 = new SpannableString(styledLine1);
        s1.setSpan(thinFont, 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Matcher matcher1 = Pattern.compile("\n\n").matcher(styledLine1);
        while (matcher1.find()) {
            int start = matcher1.start();
            int end = matcher1.end();
            // start + 1 sizes only the second newline, so the first keeps the line's own size; the
            // true flag makes 4 a dip value.
            s1.setSpan(new AbsoluteSizeSpan(4, true), start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        s1.setSpan(new RelativeSizeSpan(2.0f), 0, s1.length(), 0);
        spannable.append(s1);

        // === Line 2 ===
        line2 += "\n";
        String styledLine2 = line2.replaceAll("\n", "\n\n");
        SpannableString s2 = new SpannableString(styledLine2);
        s2.setSpan(lightFont, 0, s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Matcher matcher2 = Pattern.compile("\n\n").matcher(styledLine2);
        while (matcher2.find()) {
            int start = matcher2.start();
            int end = matcher2.end();
            s2.setSpan(new AbsoluteSizeSpan(8, true), start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        s2.setSpan(new RelativeSizeSpan(1.2f), 0, s2.length(), 0);
        spannable.append(s2);

        // === Line 3 ===
        line3 += "\n";
        String styledLine3 = line3.replaceAll("\n", "\n\n");
        SpannableString s3 = new SpannableString(styledLine3);
        s3.setSpan(regularFont, 0, s3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Matcher matcher3 = Pattern.compile("\n\n").matcher(styledLine3);
        while (matcher3.find()) {
            int start = matcher3.start();
            int end = matcher3.end();
            s3.setSpan(new AbsoluteSizeSpan(10, true), start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        spannable.append(s3);

        // === Bold Line ===
        SpannableString boldString = new SpannableString(boldLabel);
        // Bold covers the whole label, which is appended last without a newline.
        boldString.setSpan(new StyleSpan(Typeface.BOLD), 0, boldLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(boldString);

        // SPANNABLE buffer type keeps the spans attached to the displayed text.
        view.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onBackPressed()
    {
        // finishAffinity closes this task's activities, then System.exit ends the process.
        finishAffinity();
        System.exit(0);
    }

    @Override
    public void onClick(View v)
    {
        // Clicks on any other view are ignored.
        if (v == closeView) {
            finish();
        }
    }

    private void openMeaterWebsite(View v)
    {
        ViewUtils.openUrl(this, "https://www.brand.example/");
    }

    /**
     * Reached only through the debug button.
     */
    private void onSkipClick(View v) {finishGuideAndOpenMain(); }
}
