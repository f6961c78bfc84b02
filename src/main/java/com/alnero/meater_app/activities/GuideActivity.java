/*
 * Shows a portrait-only welcome guide with a custom action bar, a styled multi-part welcome text,
 * three device tiles and a buy button. onCreate sets up the action bar, calls adjustViews to size
 * views from the screen width and fill the tiles, then builds the welcome text through
 * setSpanString. Each tile opens its own guide activity with the "from" extra set to true, and the
 * buy button opens a store page in the browser. The back key is swallowed, so the screen closes
 * only through the close button, shown when the activity is started with "from" true, or through
 * onSkipLabelClick.
 */
package com.alnero.meater_app.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.databinding.GuideScreenBinding;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.views.MEATERFontSize;
import com.alnero.meater_app.views.MeaterSingleton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GuideActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView backArrowBtn, nextArrowBtn;

    /**
     * Read from the "from" intent extra in onCreate; it decides whether the action bar's close
     * button is shown and wired up.
     */
    private boolean comeFromHelpScreen = false;

    GuideScreenBinding binding;

    //actionBar close btn
    TextView closeBtn;

    /**
     * Scaled by the shared scale ratio; adjustViews raises it to 21 times the ratio on tablets.
     */
    float standardTextSize = 15.5f * MeaterSingleton.scaleRatio;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding = DataBindingUtil.setContentView(this, R.layout.guide_screen);
        // Defaults to false when the extra is absent, which leaves the close button hidden.
        comeFromHelpScreen = getIntent().getBooleanExtra("from", false);

        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

            LayoutInflater inflater = getLayoutInflater();
            // The throwaway LinearLayout only supplies layout params for inflation; attachToRoot
            // is false, so the view is not added to it.
            View v = inflater.inflate(R.layout.action_bar_with_arrows, new LinearLayout(this), false);

            actionBar.setCustomView(v, new
                    ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

            // Casts the custom view's parent to a Toolbar and clears its insets and padding so the
            // custom bar spans the full width.
            Toolbar parent = (Toolbar) actionBar.getCustomView().getParent();
            parent.setContentInsetsAbsolute(0, 0);
            parent.getContentInsetEnd();
            parent.setPadding(0, 0, 0, 0);
            backArrowBtn = (ImageView) actionBar.getCustomView().
                    findViewById(R.id.backArrow);
            backArrowBtn.setVisibility(View.GONE);

            nextArrowBtn = (ImageView) actionBar.getCustomView().
                    findViewById(R.id.nextArrow);
            nextArrowBtn.setVisibility(View.GONE);

            // closeBtn stays null unless this branch runs, so onClick can only match it when the
            // screen came from help.
            if (comeFromHelpScreen) {
                closeBtn = (TextView) actionBar.getCustomView().
                        findViewById(R.id.closeBtn);
                closeBtn.setVisibility(View.VISIBLE);
                closeBtn.setOnClickListener(this);

            }

            ImageView actionBarImg = (ImageView) actionBar.getCustomView().
                    findViewById(R.id.actionbar_image);

            // Sizes the bar image from screen width, e.g. 1080 px gives 1080 / 2.8 = 385 px wide
            // and 1080 / 14.2 = 76 px high.
            actionBarImg.getLayoutParams().width = (int) ((float) MeaterSingleton.screenWidthInPx / 2.8f);
            actionBarImg.getLayoutParams().height = (int) ((float) MeaterSingleton.screenWidthInPx / 14.2f);
            actionBarImg.requestLayout();

            getSupportActionBar().setElevation(0);

        }

        getSupportActionBar().setElevation(0);

        adjustViews();

        String str1 = getString(R.string.guide_activity_1_label_0);
        String str2 = getString(R.string.guide_activity_1_label_1);
        String str3 = getString(R.string.guide_activity_1_label_2);
        String str4 = getString(R.string.guide_activity_1_label_3);

        setSpanString(str1, str2, str3, str4, binding.welcomeText);

        binding.imageLabel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(GuideActivity.this, GuideMEATERActivity.class);
                // Child guide screens get "from" set to true.
                intent.putExtra("from", true);
                GuideActivity.this.startActivity(intent);

            }
        });

        binding.imageLabel2.setOnClickListener(v -> {

            Intent intent = new Intent(this, GuideMEATERPlusActivity.class);
            intent.putExtra("from", true);
            GuideActivity.this.startActivity(intent);

        });

        binding.imageLabel3.setOnClickListener(v -> {

            Intent intent = new Intent(this, GuideMEATERBlockActivity.class);
            intent.putExtra("from", true);
            GuideActivity.this.startActivity(intent);

        });

        binding.buyNow.setOnClickListener(view -> {

            String url = "https://store.example/";

            Utils.startBrowserWithUrl(this, url);

        });

        // The shared link service may not exist yet, so the call is guarded.
        if (MeaterLinkService.getSharedService() != null) {
            MeaterLinkService.getSharedService().updateNotification(false);
        }


        binding.skipLabel.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the divider's space in the layout.
        binding.guideDivider.setVisibility(View.INVISIBLE);

    }

    /**
     * Joins four strings into one spanned text. The first three each get a trailing newline, then
     * every newline is doubled, and the second newline of each pair gets a small absolute dip size
     * so the blank line acts as a narrow gap. Example: "Welcome" becomes "Welcome\n\n" (length 9);
     * the match covers 7 to 9, so the 4 dip span covers index 8 only. Part sizes differ: thin font
     * at 2x, light font at 1.2x with 8 dip gaps, regular font with 10 dip gaps, and the fourth
     * part bold with no newline added.
     */
    private void setSpanString(String str1, String str2, String str3, String str4, TextView tv) {


        SpannableStringBuilder ssb = new SpannableStringBuilder();
        TypefaceSpan fontSpanThin = new TypefaceSpan("sans-serif-thin");


        str1 = str1 + "\n";
        str2 = str2 + "\n";
        str3 = str3 + "\n";

        str1 = str1.replaceAll("\n", "\n\n");
        SpannableString sp = new SpannableString(str1);
        sp.setSpan(fontSpanThin, 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The pattern runs on the already doubled string, so it finds one pair per original
        // newline; for example, "a\nb" becomes "a\n\nb\n\n" and matches twice.
        Matcher m = Pattern.compile("\n\n").matcher(str1);
        while (m.find()) {
            sp.setSpan(new AbsoluteSizeSpan(4, true),
                    m.start() + 1,
                    m.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        sp.setSpan(new RelativeSizeSpan(2f), 0, sp.length(), 0);

        ssb.append(sp);

        TypefaceSpan fontSpanLight = new TypefaceSpan("sans-serif-light");
        str2 = str2.replaceAll("\n", "\n\n");
        SpannableString sp1 = new SpannableString(str2);
        sp1.setSpan(fontSpanLight, 0, sp1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Matcher n = Pattern.compile("\n\n").matcher(str2);
        while (n.find()) {
            sp1.setSpan(new AbsoluteSizeSpan(8, true),
                    n.start() + 1,
                    n.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        sp1.setSpan(new RelativeSizeSpan(1.2f), 0, sp1.length(), 0);

        ssb.append(sp1);

        TypefaceSpan fontSpanSemiBold = new TypefaceSpan("sans-serif");
        str3 = str3.replaceAll("\n", "\n\n");
        SpannableString sp2 = new SpannableString(str3);
        sp2.setSpan(fontSpanSemiBold, 0, sp2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Matcher p = Pattern.compile("\n\n").matcher(str3);
        while (p.find()) {
            sp2.setSpan(new AbsoluteSizeSpan(10, true),
                    p.start() + 1,
                    p.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ssb.append(sp2);

        // No newline is added here, so this bold part ends the text.
        SpannableString sp3 = new SpannableString(str4);
        sp3.setSpan(new StyleSpan(Typeface.BOLD), 0, str4.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.append(sp3);

        // SPANNABLE buffer type keeps the spans editable on the TextView.
        tv.setText(ssb, TextView.BufferType.SPANNABLE);


    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    public void onClick(View v) {

        // The view passed in is the one clicked, so this matches only when closeBtn was set up in
        // onCreate.
        if (v == closeBtn) {
            finish();
        }

    }

    private void adjustViews() {
        // A first estimate from screen width (1080 / 2.84 = 380 px), replaced once the tiles are
        // measured below.
        binding.deviceTypeLayout.getLayoutParams().height = (int) ((float) MeaterSingleton.screenWidthInPx / 2.84f);
        if (MeaterApp.isTablet()) {
            standardTextSize = 21.0f * MeaterSingleton.scaleRatio;
        }

        binding.skipLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        // Sizes are in pixels from screen width: on 1080 px the welcome text is 72 px, and the URL
        // and buy text about 51 px.
        binding.welcomeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MeaterSingleton.screenWidthInPx / 15.0f);
        binding.urlTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MeaterSingleton.screenWidthInPx / 21.0f);
        binding.buyNow.setTextSize(TypedValue.COMPLEX_UNIT_PX, MeaterSingleton.screenWidthInPx / 21.0f);

        binding.imageLabel1.setLabel(getString(R.string.meater_probe_text));
        binding.imageLabel1.setImage(Utils.getDrawable(this, R.drawable.ic_guide_meater));

        binding.imageLabel2.setLabel(getString(R.string.meater_plus));
        binding.imageLabel2.setImage(Utils.getDrawable(this, R.drawable.ic_guide_meater_plus));


        binding.imageLabel3.setLabel(getString(R.string.meater_block_label));
        binding.imageLabel3.setImage(Utils.getDrawable(this, R.drawable.ic_guide_meater_block));

        // Posted so it runs after layout, when the first tile has a measured width; the row height
        // becomes 1.22 times that width, e.g. a 300 px tile gives 366 px.
        binding.baseLayoutContainer.post(() -> {
            int deviceHeight = (int) (binding.imageLabel1.getMeasuredWidth() * 1.22f);
            binding.deviceTypeLayout.getLayoutParams().height = deviceHeight;
        });
    }

    /**
     * Public with a View parameter, the signature a layout onClick attribute needs. It records
     * that first start and the account screen are done, updates the service notification if the
     * service exists, then closes the screen.
     */
    public void onSkipLabelClick(View view) {
        MeaterApp.getUserPref().setIsFirstTimeStart(false);
        MeaterApp.getUserPref().setQSGAccountScreenVisited(true);

        if (MeaterLinkService.getSharedService() != null) {
            MeaterLinkService.getSharedService().updateNotification(false);
        }

        this.finish();
    }

    /**
     * Left empty, so the back key does nothing and the close button or skip handler must end the
     * screen.
     */
    @Override
    public void onBackPressed() {
    }

}
