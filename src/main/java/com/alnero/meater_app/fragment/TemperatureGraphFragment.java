/*
 * Shows one cook's details and its temperature graph: a description of the cut, the cook time, the
 * target and peak temperatures, and connection-lost alerts. The layout depends on which
 * GraphContext the arguments give. For a cook in progress, a 1-second Handler loop and a LiveData
 * observer both call updateUI, which reads the probe from the in-memory database and the log from
 * the shared link service. The loop starts in onCreateView and onResume and stops in onPause. The
 * fields dimViewEnable and uiConnectionAlertState remember what is on screen, so colours and
 * alerts are rebuilt only when the probe state changes. A broadcast for a finished cook closes the
 * activity in every context except CookSummary.
 */
package com.alnero.meater_app.fragment;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.activities.MeaterTargetSetupActivity;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.data.Communicator;
import com.alnero.meater_app.data.Meats;
import com.alnero.meater_app.data.Temperature;
import com.alnero.meater_app.data.ValueFormatting;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.databinding.FragmentTemperatureGraphBinding;
import com.alnero.meater_app.help.HelpEvent;
import com.alnero.meater_app.meaterLink.MLconnectionType;
import com.alnero.meater_app.meaterLink.MLdebug;
import com.alnero.meater_app.meaterLink.TemperatureLog;
import com.alnero.meater_app.meaterLink.TemperatureRecordingX;
import com.alnero.meater_app.protobuf.CookType;
import com.alnero.meater_app.protobuf.CutType;
import com.alnero.meater_app.protobuf.MeatType;
import com.alnero.meater_app.protobuf.ProbeCookState;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.viewmodel.MeaterProbeInMemoryVM;
import com.alnero.meater_app.views.CookGraph;
import com.alnero.meater_app.views.MEATERFontSize;
import com.alnero.meater_app.views.MeaterSingleton;
import com.alnero.meater_app.views.RoundedLayout;
import com.facebook.FacebookSdk;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.MEATERTypeConverters;
import model.MeaterCook;
import model.MeaterProbe;

/**
 * Hosted by an activity that must implement Communicator. Its arguments must carry a "cook"
 * parcelable, a "graph_context" ordinal and an "s_n" serial number.
 */
public class TemperatureGraphFragment extends AbstractMeaterFragment {

    /**
     * Generated binding for fragment_temperature_graph. It is assigned in onCreateView, and every
     * later UI method reads views through it.
     */
    FragmentTemperatureGraphBinding binding;

    /**
     * Stored in the arguments by ordinal and read back with values()[index], so reordering these
     * constants changes which context an existing argument selects.
     */
    public enum GraphContext {
        CookInProgress,
        CookSummary,
        PreviousCook,
        CookHistory
    }

    /**
     * The hosting activity cast to Communicator. The menu's repeat action uses it to move to the
     * next screen.
     */
    Communicator communicatorCallBack;
    private View view;
    private MeaterCook selectedCook;
    private GraphContext graphContext;
    private Handler handler;
    private Runnable updater;
    /**
     * Serial number of the probe whose live data updateUI looks up. It is read from the "s_n"
     * argument.
     */
    private long serialNumber;

    /**
     * Read from the amazon_device boolean resource. It only decides which store message the rate
     * dialog shows.
     */
    boolean amazonDevice = false;
    /**
     * The alert type currently shown. updateConnectionLostAlert compares against it so the alert
     * text is rebuilt only when the type changes.
     */
    private ConnectionAlertType uiConnectionAlertState = ConnectionAlertType.NONE;

    /**
     * True while the probe is shown as disconnected. updateUI flips it only on a change and then
     * calls updateDimViews, so colours are not re-applied on every tick.
     */
    boolean dimViewEnable = false;

    public TemperatureGraphFragment() {
    }

    public static TemperatureGraphFragment newInstance() {
        return new TemperatureGraphFragment();
    }

    @Override
    @Nullable
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_temperature_graph, container, false);
        view = binding.getRoot();

        setHasOptionsMenu(true);
        amazonDevice = getResources().getBoolean(R.bool.amazon_device);

        // Throws ClassCastException if the hosting activity does not implement Communicator.
        communicatorCallBack = (Communicator) getActivity();


        selectedCook = getArguments().getParcelable("cook");
        // An int outside the enum's range throws ArrayIndexOutOfBoundsException here.
        graphContext = GraphContext.values()[getArguments().getInt("graph_context")];
        serialNumber = getArguments().getLong("s_n");


        // Without a cook or meat type nothing below can be drawn, so the activity is closed. The
        // inflated but empty root is still returned, because onCreateView must return a view.
        if (selectedCook == null || selectedCook.getMeatTypeObj() == null) {
            getActivity().finish();
            return view;
        }

        TextView cookDescription = view.findViewById(R.id.cook_description);
        // Width is a fraction of the screen width. For example, 1080 px / 1.55 = 696.8, so 696 px
        // after the int cast.
        cookDescription.getLayoutParams().width = (int) (MeaterSingleton.screenWidthInPx / 1.55f);
        cookDescription.setSaveFromParentEnabled(false);
        cookDescription.setSaveEnabled(true);
        cookDescription.setText(textForCookDescription());

        int cookIconCircleColor = Meats.getMeatColor(selectedCook.getMeatTypeObj());
        Drawable cookIconDrawable = Meats.getMeatDrawable(getContext(), selectedCook.getMeatTypeObj());

        RoundedLayout roundedLayout = view.findViewById(R.id.cook_icon_circle);
        roundedLayout.setColor(cookIconCircleColor);

        ImageView cookIcon = view.findViewById(R.id.cook_icon);
        cookIcon.setImageDrawable(cookIconDrawable);
        // The icon is square at screenWidth / 9.3. For example, 1080 / 9.3 = 116.1, so 116 px on
        // each side.
        cookIcon.getLayoutParams().width = (int) (MeaterSingleton.screenWidthInPx / 9.3f);
        cookIcon.getLayoutParams().height = (int) (MeaterSingleton.screenWidthInPx / 9.3f);

        binding.cookStarted.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        binding.targetLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        binding.target.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        binding.peak.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        binding.peakLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        binding.cookTimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        binding.cookTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        binding.fetchingHistoryTittle.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.16f);
        binding.fetchingHistoryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 0.97f);


        // Finished cooks show hours and minutes. A cook in progress shows seconds too, because the
        // timer refreshes it every second.
        long cookTotalTimeSeconds = selectedCook.getCookElapsedTime();
        if (graphContext != GraphContext.CookInProgress) {
            binding.cookTime.setText(ValueFormatting.formatTimeHoursAndMinutes(getActivity(), cookTotalTimeSeconds));
        } else {
            // Elapsed times of 4 seconds or less show "N/A". For example, 4 gives "N/A" and 5
            // gives a formatted time.
            if (cookTotalTimeSeconds > 4) {
                String timeLabel = ValueFormatting.formatTimeHoursMinsSeconds(cookTotalTimeSeconds);
                binding.cookTime.setText(timeLabel);
            } else {
                binding.cookTime.setText("N/A");
            }
        }
        binding.target.setText(ValueFormatting.displayTemperature(selectedCook.getTargetTemperature()));
        binding.peak.setText(ValueFormatting.displayTemperature(selectedCook.getPeakTemperature()));


        // Both values pass through convertToUserScale before comparing. A peak above the target is
        // coloured with the primary colour, otherwise the text is black or grey.
        if (Temperature.convertToUserScale(selectedCook.getPeakTemperature()) >
                Temperature.convertToUserScale(selectedCook.getTargetTemperature())) {
            binding.peak.setTextColor(Utils.getColor(FacebookSdk.getApplicationContext(), R.color.primary_color));
        } else {

            // dimViewEnable is still false on first creation, so this normally chooses black. The
            // grey branch only applies once updateUI has dimmed the views.
            if(dimViewEnable)
                binding.peak.setTextColor(Utils.getColor(FacebookSdk.getApplicationContext(), R.color.grey_medium));
            else
                binding.peak.setTextColor(Color.BLACK);
        }

        // A cook with no stored log still gets an empty log, so the graph never draws from null.
        if (selectedCook.getTemperatureLog() == null) {
            binding.graph.setTemperatureLog(MEATERTypeConverters.emptyTemperatureLog());
        } else {
            binding.graph.setTemperatureLog(selectedCook.getTemperatureLog());
        }
        binding.graph.setTargetTemp(selectedCook.getTargetTemperature());

        binding.peakLabel.setText(peakTemperatureDescriptionForPeak(selectedCook.getPeakTemperature()));

        RelativeLayout cookStartedContainer = (RelativeLayout) view.findViewById(R.id.cook_started_container);
        // The "cook started" row and its border are hidden for a live cook or a just-finished
        // summary. They are shown only for historical contexts.
        if (graphContext == GraphContext.CookInProgress ||
                graphContext == GraphContext.CookSummary) {

            View cookStartedContainerBorder = view.findViewById(R.id.cook_started_container_d);
            cookStartedContainer.setVisibility(View.GONE);
            cookStartedContainerBorder.setVisibility(View.GONE);
        }

        // A live cook is refreshed by the timer, which also sets the time text. Other contexts
        // show the static start date instead.
        if (graphContext == GraphContext.CookInProgress) {
            startUpdateTimer();
        } else {

            TextView cookStartedValue = (TextView) view.findViewById(R.id.cook_started_value);
            cookStartedValue.setText(selectedCook.getDateInStringFormat());

            // Shrinks the start-date value to 0.8 of normal size when the cookStarted label text
            // is longer than 16 characters.
            if(binding.cookStarted.getText().length() > 16){
                cookStartedValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 0.8f);
            }else{
                cookStartedValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
            }

            // The time label switches to the total-time string unless the cut is EOF_CUT.
            if(selectedCook.getCutTypeObj() != CutType.EOF_CUT)
                binding.cookTimeLabel.setText(getString(R.string.total_time_label));
        }

        CookGraph cookGraph = (CookGraph) view.findViewById(R.id.graph);
        // First guess at the graph height, as a fraction of the screen height. For example, 1920 /
        // 2.17 = 884.8, so 884 px. The posted runnable below replaces it once measured heights are
        // known.
        cookGraph.getLayoutParams().height = (int) (MeaterSingleton.screenHeightInPx / 2.17f);

        LinearLayout cookDetails = (LinearLayout) view.findViewById(R.id.cook_details);

        // Once laid out, let the graph fill the space left below the details
        cookDetails.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads measured heights, which are only valid after a layout pass. That is why
                // this runs from a posted runnable and not inline.
                cookGraph.getLayoutParams().height = view.getMeasuredHeight() - cookDetails.getMeasuredHeight();
                cookGraph.requestLayout();
            }
        }, 1);

        if (graphContext == GraphContext.CookInProgress) {
            getActivity().setTitle(getString(R.string.temperature_graph_screen_title));
        } else {
            getActivity().setTitle(getString(R.string.cook_summary_screen_title));
        }

        // On the summary screen the probe's live entry is looked up so the rating check can read
        // its peak and connection before resetProbeStatusOnSummary zeroes it.
        if (graphContext == GraphContext.CookSummary && MeaterLinkService.getSharedService() != null) {
            MeaterProbe probe = AppDatabase.getInMemoryAppDatabase(view.getContext()).probeDao()
                    .getProbeBySerialNumber(getArguments().getLong("s_n"));

            // Order matters: rateMeaterApp reads getPeakTempX, and resetProbeStatusOnSummary then
            // sets it to 0. Swapping the calls would always fail the peak-near-target test.
            rateMeaterApp(probe);
            resetProbeStatusOnSummary(probe);
        }

        ScrollView scrollView = view.findViewById(R.id.temperature_graph_container);
        // Returning true consumes every touch, so the ScrollView never scrolls by touch input.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        MeaterProbeInMemoryVM meaterProbeVM = ViewModelProviders.of(this).get(MeaterProbeInMemoryVM.class);
        // Each change to the paired-probe list triggers an extra refresh. This happens only for a
        // live cook, alongside the 1-second timer.
        meaterProbeVM.getPairedProbeList().observe(this, probeList -> {
            if (graphContext == GraphContext.CookInProgress)
                updateUI();
        });

        adjustAlertViews();
        return view;
    }

    /**
     * Runs updateUI at once, then re-posts itself every 1000 ms on this thread's Handler. It does
     * nothing if the fragment is not attached.
     */
    private void startUpdateTimer() {
        if (isAdded()) {
            handler = new Handler();
            updater = new Runnable() {
                @Override
                public void run() {
                    try {
                        updateUI();
                    } finally {
                        if (handler != null && updater != null) {
                            handler.postDelayed(updater, 1000);
                        }
                    }
                }
            };
            updater.run();
        }
    }

    /**
     * Removes the pending run and nulls both fields, so a run already in progress does not re-post
     * itself. A second call is a no-op.
     */
    private void stopUpdateTimer() {
        if (handler != null && updater != null) {
            this.handler.removeCallbacks(updater);
            handler = null;
            updater = null;
        }
    }

    /**
     * Stops the timer so no UI updates run while the fragment is paused. onResume starts it again.
     */
    @Override
    public void onPause() {
        stopUpdateTimer();
        super.onPause();
    }

    @Override
    public void onResume() {

        // A live cook refreshes at once, then restarts the timer that onPause stopped.
        if (graphContext == GraphContext.CookInProgress) {
            updateUI();
            startUpdateTimer();
        } else {

            // Other contexts re-render target and peak from the stored cook. This picks up any
            // change in the user's temperature scale while the fragment was paused.
            binding.target.setText(ValueFormatting.displayTemperature(selectedCook.getTargetTemperature()));

            binding.peak.setText(ValueFormatting.displayTemperature(selectedCook.getPeakTemperature()));
            if (Temperature.convertToUserScale(selectedCook.getPeakTemperature()) >
                    Temperature.convertToUserScale(selectedCook.getTargetTemperature())) {
                binding.peak.setTextColor(Utils.getColor(FacebookSdk.getApplicationContext(), R.color.primary_color));
            } else {
                binding.peak.setTextColor(Color.BLACK);
            }
        }

        super.onResume();
    }

    /**
     * Builds the two-line title: a main line, plus an optional smaller sans-serif second line. It
     * chooses between the user's cook name and meat/cut/cook names, depending on which types are
     * EOF placeholders.
     */
    private SpannableString textForCookDescription() {

        // Without meat, cut and cook data the title is just the custom-cook string.
        if (selectedCook == null || selectedCook.getMeat() == null || selectedCook.getCut() == null || selectedCook.getCook() == null) {
            return new SpannableString(getString(R.string.setup_screen_custom_cook_button));
        }

        String userDefinedName = selectedCook.getCookName();
        String meatName = Meats.getMeatName(selectedCook.getMeatTypeObj());
        String cutName = Meats.getCutName(selectedCook.getCutTypeObj());
        String cookName = Meats.getCookName(selectedCook.getCookTypeObj());

        String firstLine;
        String secondLine = null;

        // With no user-defined name, the title comes from meat, cut and cook names. A name is used
        // only when it is non-empty.
        if (userDefinedName == null || userDefinedName.length() <= 0) {

            // Some type is EOF. For example, meat set and cut EOF gives "meat" over the
            // custom-cook string. Meat and cut set with cook EOF gives "meat" over "cut".
            if (selectedCook.getMeatTypeObj() == MeatType.EOF_MEAT || selectedCook.getCutTypeObj() == CutType.EOF_CUT || selectedCook.getCookTypeObj() == CookType.EOF_COOK) {
                if (selectedCook.getMeatTypeObj() == MeatType.EOF_MEAT || selectedCook.getCutTypeObj() == CutType.EOF_CUT) {
                    if (selectedCook.getMeatTypeObj() == MeatType.EOF_MEAT) {
                        firstLine = getString(R.string.setup_screen_custom_cook_button);
                    } else {
                        firstLine = meatName;
                        secondLine = getString(R.string.setup_screen_custom_cook_button);
                    }
                } else {
                    firstLine = meatName;
                    secondLine = cutName;
                }
            } else {

                // Whole duck, turkey or chicken show only the cut name on the first line, since it
                // already names the bird.
                if (selectedCook.getMeatTypeObj() == MeatType.POULTRY && (selectedCook.getCutTypeObj() == CutType.WHOLE_DUCK || selectedCook.getCutTypeObj() == CutType.WHOLE_TURKEY ||
                        selectedCook.getCutTypeObj() == CutType.WHOLE_CHICKEN)) {
                    firstLine = cutName;
                } else {

                    // When shorter names are required, the meat name is dropped and only the cut
                    // is shown.
                    if(MeaterSingleton.needToDisplayShorterMeatName)
                        firstLine = String.format("%s ", cutName);
                    else
                        firstLine = String.format("%s – %s", meatName, cutName);

                }
                secondLine = cookName;
            }
        } else {
            // A user-defined name leads. The second line lists as many of meat, cut and cook as
            // are not EOF, or the custom-cook string if meat or cut is EOF.
            firstLine = userDefinedName;
            if (selectedCook.getMeatTypeObj() != MeatType.EOF_MEAT && selectedCook.getCutTypeObj() != CutType.EOF_CUT && selectedCook.getCookTypeObj() != CookType.EOF_COOK) {
                secondLine = String.format("%s, %s – %s", meatName, cutName, cookName);
            } else {
                if (selectedCook.getMeatTypeObj() != MeatType.EOF_MEAT && selectedCook.getCutTypeObj() != CutType.EOF_CUT) {
                    secondLine = String.format("%s – %s", meatName, cutName);
                } else {
                    secondLine = getString(R.string.setup_screen_custom_cook_button);
                }
            }
        }

        if (secondLine == null) {
            return new SpannableString(firstLine);
        } else {
            SpannableString spannableString = new SpannableString(firstLine + "\n" + secondLine);
            // The span starts after the newline. For example, firstLine "Beef" (length 4) styles
            // from index 5 to the end, so only the second line is shrunk to 0.8.
            spannableString.setSpan(new RelativeSizeSpan(0.8f), firstLine.length() + 1, spannableString.length(), 0);
            spannableString.setSpan(new TypefaceSpan("sans-serif"), firstLine.length() + 1, spannableString.length(), 0);
            return spannableString;
        }
    }

    /**
     * Builds the peak label, sometimes with a bracketed note. The note is either a preset name
     * whose target the peak suits better, or an over-cook level from the cook's thresholds. It can
     * call the activity's onOvercooked callback.
     */
    private SpannableString peakTemperatureDescriptionForPeak(int peak) {

        // getString needs an attached fragment. When detached, an empty label is returned.
        if (!isAdded())
            return new SpannableString("");

        int target = selectedCook.getTargetTemperature();
        int slightlyOvercooked = selectedCook.slightlyOvercookedThresholdTemperature();
        int overcooked = selectedCook.overcookThresholdTemperature();

        String secondLabel = null;

        // A cut type of -1 skips the preset suggestion entirely.
        if (selectedCook.getCutType() != -1) {
            Meats.Cut cut = selectedCook.getCut();
            Meats.Cook cook = selectedCook.getCook();

            if (cut != null && cook != null) {
                Meats.Cook possibleNewCook = cut.nearestPresetToTemperature(peak);
                if (possibleNewCook != null) {
                    // Suggests the cut's nearest preset to the peak only if it differs from the
                    // chosen cook and is not named "USDA" or "Smoke".
                    if (possibleNewCook != cook && !possibleNewCook.getName().equals("USDA") && !possibleNewCook.getName().equals("Smoke")) {
                        // The suggested preset must have a target above this cook's target, and
                        // the peak must be below that preset's target plus 80. Otherwise the
                        // threshold checks below apply.
                        if (possibleNewCook.getTargetTempX() > target + 0 && peak < possibleNewCook.getTargetTempX() + 80) {
                            secondLabel = possibleNewCook.getName();
                        }
                    }
                }
            }
        }

        String firstLabel = getString(R.string.peak_label);

        if (secondLabel == null) {

            // Checked from the highest level down: at or above overcooked, then at or above
            // slightlyOvercooked + 80, then at or above slightlyOvercooked. Below all three, the
            // plain peak-temperature label is returned with no colour. The two upper levels call
            // onOvercooked on every call, which means every timer tick for a live cook.
            if (peak >= overcooked) {
                secondLabel = getString(R.string.overcooked_label);

                if (getActivity() instanceof HelpEvent.HelpEventCallback) {
                    ((HelpEvent.HelpEventCallback) getActivity()).onOvercooked();
                }

            } else if (peak >= slightlyOvercooked + 80) {
                secondLabel = getString(R.string.overdone_label);

                if (getActivity() instanceof HelpEvent.HelpEventCallback) {
                    ((HelpEvent.HelpEventCallback) getActivity()).onOvercooked();
                }
            } else if (peak >= slightlyOvercooked) {
                secondLabel = getString(R.string.slightly_over_done_label);
            } else {
                return new SpannableString(getString(R.string.peak_temperature_label));
            }
        }

        // Locale.US keeps the bracket formatting fixed. Only the " (note)" part after firstLabel
        // is coloured, faded when the views are dimmed.
        SpannableString peakString = new SpannableString(firstLabel + String.format(Locale.US, " (%s)", secondLabel));

        peakString.setSpan(new ForegroundColorSpan(Utils.getColor(FacebookSdk.getApplicationContext(), dimViewEnable ?
                R.color.primary_color_faded : R.color.primary_color)), firstLabel.length(), peakString.length(), 0);
        return peakString;
    }

    /**
     * Replaces the menu with the target-setup menu. Its text item gets a custom action view whose
     * label and click depend on the context.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(R.menu.menu_target_setup, menu);
        // The dummy LinearLayout gives the inflater parent layout params without attaching the
        // view.
        View actionBarLayout = getActivity().getLayoutInflater().inflate(R.layout.action_bar_menu_layout, new LinearLayout(getActivity()), false);
        MenuItem menuItem = menu.findItem(R.id.menu_target_setup_text);
        menuItem.setActionView(actionBarLayout);
        menuItem = menu.findItem(R.id.menu_target_setup_text);
        TextView counterText = (TextView) actionBarLayout.findViewById(R.id.actionbar_menu);

        // The summary shows "done", a previous cook shows "repeat", and every other context hides
        // the action.
        if (graphContext == GraphContext.CookSummary)
            counterText.setText(R.string.menu_text_done);
        else if (graphContext == GraphContext.PreviousCook)
            counterText.setText(R.string.menu_text_repeat);
        else
            counterText.setVisibility(View.GONE);

        counterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        counterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {

                // "Repeat" passes this cook to the next screen, with -1 as the last argument.
                // "Done" closes the activity. Clicks in any other context do nothing.
                if (communicatorCallBack != null && graphContext == GraphContext.PreviousCook) {
                    communicatorCallBack.moveNextScreen(null, null,
                            MeaterTargetSetupActivity.ScreenType.TEMPERATURE_GRAPH, selectedCook, -1);
                } else if (graphContext == GraphContext.CookSummary) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Refreshes the live view from the probe's in-memory record and the service's temperature log.
     * It exits early when the service is absent, when the probe is missing, when the probe is on
     * another cook, or when the cook has not started.
     */
    private void updateUI() {

        if (MeaterLinkService.getSharedService() == null)
            return;

        MeaterProbe probe = AppDatabase.getInMemoryAppDatabase(view.getContext()).probeDao()
                .getProbeBySerialNumber(serialNumber);

        if (probe == null){
            return;
        }

        // A probe whose cook id no longer matches this cook's mlsCookId is running a different
        // cook, so its values must not be shown here.
        if (probe.getCookId() != selectedCook.getMlsCookId() ||
                probe.getCookState() == ProbeCookState.COOK_STATE_NOT_STARTED) {
            return;
        }

        long timeElapsed = probe.getCookTimeElapsed();

        // Same "N/A" rule as onCreateView: more than 4 seconds is needed before a time is shown.
        if (timeElapsed > 4) {
            String timeLabel = ValueFormatting.formatTimeHoursMinsSeconds(timeElapsed);
            binding.cookTime.setText(timeLabel);
        } else {
            binding.cookTime.setText("N/A");
        }
        binding.target.setText(ValueFormatting.displayTemperature(probe.getTargetTemperatureX()));


        // Peak colour: primary when above target, grey or black otherwise. Faded or grey variants
        // are used while dimmed.
        if (Temperature.convertToUserScale(probe.getPeakTempX()) >
                Temperature.convertToUserScale(probe.getTargetTemperatureX())) {

            if (dimViewEnable)
                binding.peak.setTextColor(Utils.getColor(FacebookSdk.getApplicationContext(), R.color.primary_color_faded));
            else
                binding.peak.setTextColor(Utils.getColor(FacebookSdk.getApplicationContext(), R.color.primary_color));
        } else {
            if (dimViewEnable)
                binding.peak.setTextColor(Utils.getColor(FacebookSdk.getApplicationContext(), R.color.grey_medium));
            else
                binding.peak.setTextColor(Color.BLACK);
        }

        binding.peak.setText(ValueFormatting.displayTemperature(probe.getPeakTempX()));
        binding.peakLabel.setText(peakTemperatureDescriptionForPeak(probe.getPeakTempX()));

        TemperatureLog temperatureLog = MeaterLinkService.getSharedService().
                getTemperatureLogForProbeWithSerialNumber(serialNumber);

        // With no log for this serial number there is nothing left to graph, so the activity is
        // closed.
        if (temperatureLog == null) {
            if (getActivity() != null)
                getActivity().finish();
            return;
        }

        binding.graph.setTemperatureLog(temperatureLog);

        // The graph updates in real time only for a live cook whose probe displays as connected.
        boolean realTimeUpdate = graphContext == GraphContext.CookInProgress &&
                probe != null &&
                probe.displayAsConnected();

        binding.graph.setRealTimeGraph(realTimeUpdate);

        // When live and the graph's log is not yet logging, the "fetching history" label is shown
        // and logging is turned on. The next tick then takes the else branch and hides the label
        // again.
        if (realTimeUpdate && binding.graph.temperatureLog.loggingEnabled == false) {
            binding.fetchingHistoryLabel.setVisibility(View.VISIBLE);
            binding.graph.setLogging(true);
        } else {
            binding.fetchingHistoryLabel.setVisibility(View.INVISIBLE);
            binding.graph.setLogging(false);
        }

        if (graphContext == GraphContext.CookInProgress &&
                probe != null) {

            updateConnectionLostAlert(probe);

            // Connected state is pushed to the graph each tick. Dimming is toggled only when the
            // connection state differs from dimViewEnable.
            if (probe.displayAsConnected()) {
                binding.graph.setConnectedState(true);
                if (dimViewEnable) {
                    dimViewEnable = false;
                    updateDimViews(dimViewEnable);
                    binding.graph.setConnectedState(true);
                }
            } else {
                binding.graph.setConnectedState(false);
                if (!dimViewEnable) {
                    binding.graph.setConnectedState(false);
                    dimViewEnable = true;
                    updateDimViews(dimViewEnable);
                }
            }

        }
    }

    /**
     * Registered only between onStart and onStop, so finish broadcasts are ignored while the
     * fragment is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();

        IntentFilter mlfilter = new IntentFilter();
        mlfilter.addAction("meater.cook.finish");

        getActivity().registerReceiver(mlBroadcastReceiver, mlfilter);
    }

    /**
     * Must be paired with the registration in onStart, since unregistering a receiver that is not
     * registered throws.
     */
    @Override
    public void onStop() {
        super.onStop();

        getActivity().unregisterReceiver(mlBroadcastReceiver);
    }

    private BroadcastReceiver mlBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            // Intents without extras are ignored, even if the action matches.
            if (b == null) {
                return;
            }

            String action = intent.getAction();

            // The summary screen ignores finish broadcasts, because it already shows a finished
            // cook.
            if (action.equals("meater.cook.finish") && graphContext != GraphContext.CookSummary) {

                // Bundle.getLong returns 0 when a key is absent.
                long cookId = b.getLong("cook_finish");
                long probeId = b.getLong("cook_finish_probe");

                onMeaterProbeCookFinish(cookId, probeId);

                getActivity().finish();
            }
        }
    };

    /**
     * Clears the live fields of the in-memory probe after its cook is summarised: start time 0,
     * remaining time -1, peak 0. A null probe is skipped.
     */
    private void resetProbeStatusOnSummary(MeaterProbe probe) {

        if (probe != null) {
            probe.setCookStartTime(0);
            probe.setTimeRemaining(-1);
            probe.setPeakTempX(0);
        }
    }

    /**
     * A stored log is valid only if none of its first getCount() readings has ambient and internal
     * both 0, or both -1024. A null log is invalid, and a log with a count of 0 is valid.
     */
    private boolean isValidTempLog() {
        TemperatureLog log = selectedCook.getTemperatureLog();
        if (log == null)
            return false;

        int count = log.getCount();
        TemperatureRecordingX[] recordings = log.getRecordings();

        for (int index = 0; index < count; index++) {
            TemperatureRecordingX reading = recordings[index];

            if (((reading.ambient == 0 && reading.internal == 0)) ||
                    ((reading.ambient == -1024 && reading.internal == -1024)))
                return false;
        }

        return true;
    }

    /**
     * Counts a good cook only for a probe on BLE that displays as connected, whose peak is within
     * TEMP_C_TO_X(2) of target, and whose stored log passes isValidTempLog.
     */
    private void rateMeaterApp(MeaterProbe probe) {

        boolean validTempLog = false;

        if (probe != null && probe.getConnectionType() == MLconnectionType.ble && probe.displayAsConnected()) {
            // Absolute difference. For example, if TEMP_C_TO_X(2) is 32, peak 1030 with target
            // 1000 passes (30 < 32), and 1032 fails.
            validTempLog = Math.abs(probe.getPeakTempX() - probe.getTargetTemperatureX()) < Temperature.TEMP_C_TO_X(2);
            validTempLog &= isValidTempLog();

            if (validTempLog) {
                int goodCooked = MeaterApp.getUserPref().getGoodCookedCount();
				goodCooked += 1;			

                MeaterApp.getUserPref().setGoodCookedCount(goodCooked);

                // The dialog is offered from the third good cook onward: counts 1 and 2 never show
                // it, 3 and above do while the preference allows.
                if (goodCooked > 2) {

                    if (MeaterApp.getUserPref().canPresentRateAppDialog()) {
                        showRateAppDialog();
                    }
				}
            }
        }
    }

    /**
     * Three choices: "rate" opens the store and stops future prompts, "later" only closes the
     * dialog so a later good cook can prompt again, and "no thanks" stops future prompts.
     */
    private void showRateAppDialog() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(getString(R.string.rate_meater_alert_title));
        dialogBuilder.setMessage(getString(R.string.rate_meater_playstore_alert_text));

        // The store message is replaced, not added to, when the amazon_device flag is set.
        if (amazonDevice)
            dialogBuilder.setMessage(getString(R.string.rate_meater_amazon_store_alert_text));


        dialogBuilder.setPositiveButton(getString(R.string.rate_label), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // The activity may be gone by the time the button is tapped. The preference is
                // still cleared in that case.
                if (getActivity() != null)
                    Utils.openStoreUrl(getActivity());

                MeaterApp.getUserPref().setCanPresentRateAppDialog(false);
            }
        });

        dialogBuilder.setNegativeButton(getString(R.string.later_label), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.cancel();
            }
        });

        dialogBuilder.setNeutralButton(getString(R.string.no_thanks_label), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                MeaterApp.getUserPref().setCanPresentRateAppDialog(false);
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Text scale used by the alert views. It is set to 0.92 by adjustAlertViews when shorter names
     * are needed, and updateSpannableAlertTextView also uses it when sizing the icon.
     */
    private float fontAdjustValue = 1.0f;
    private void adjustAlertViews() {

        if (MeaterSingleton.needToDisplayShorterMeatName)
            fontAdjustValue = .92f;

        // Padding and icon size are raw pixel values, not dp.
        binding.connectionLostAlert.setPadding(36, 36, 36, 36);

        binding.alertImage.getLayoutParams().width = 36;
        binding.alertImage.getLayoutParams().height = 36;

        // Alert text sizes are multiples of the normal size, times fontAdjustValue. For example, a
        // normal size of 40 px gives 40 × 1.677 × 0.92 ≈ 61.7 px.
        binding.connectionStatusInfo1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.677f * fontAdjustValue);
        binding.connectionStatusInfo2.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.2f * fontAdjustValue);
        binding.connectionStatusInfo3.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * fontAdjustValue);

        binding.nCText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.2f * fontAdjustValue);
        binding.nCText5.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.2f * fontAdjustValue);
    }

    /**
     * Greys out the cook details while the probe is disconnected, or restores normal colours. Only
     * the colours change, not the text.
     */
    private void updateDimViews(boolean dimViews) {

        if (dimViews) {
            int cookIconCircleColor = Meats.getMeatColor(selectedCook.getMeatTypeObj());
            binding.cookIconCircle.setDarkerColor(cookIconCircleColor);

            binding.cookDescription.setTextColor(Utils.getColor(FacebookSdk.getApplicationContext(), R.color.grey_medium));

            binding.target.setTextColor(Utils.getColor(FacebookSdk.getApplicationContext(), R.color.grey_medium));
            binding.targetLabel.setTextColor(Utils.getColor(FacebookSdk.getApplicationContext(), R.color.grey_medium));

            binding.cookTimeLabel.setTextColor(Utils.getColor(FacebookSdk.getApplicationContext(), R.color.grey_medium));
            binding.cookTime.setTextColor(Utils.getColor(FacebookSdk.getApplicationContext(), R.color.grey_medium));

            binding.peak.setTextColor(Utils.getColor(FacebookSdk.getApplicationContext(), R.color.grey_medium));
            binding.peakLabel.setTextColor(Utils.getColor(FacebookSdk.getApplicationContext(), R.color.grey_medium));
        } else {
            int cookIconCircleColor = Meats.getMeatColor(selectedCook.getMeatTypeObj());
            binding.cookIconCircle.setColor(cookIconCircleColor);
            binding.cookDescription.setTextColor(Color.BLACK);

            binding.target.setTextColor(Color.BLACK);
            binding.targetLabel.setTextColor(Utils.getColor(FacebookSdk.getApplicationContext(), R.color.grey_darkest));

            binding.cookTimeLabel.setTextColor(Utils.getColor(FacebookSdk.getApplicationContext(), R.color.grey_darkest));
            binding.cookTime.setTextColor(Color.BLACK);

            binding.peakLabel.setTextColor(Utils.getColor(FacebookSdk.getApplicationContext(), R.color.grey_darkest));
            binding.peak.setTextColor(Color.BLACK);
        }
    }

    /**
     * Maps the probe's connection state to the alert to show. Displayed-as-connected means NONE.
     * Probes that are not "Plus" depend only on whether a cook has started. "Plus" probes depend
     * on the link type.
     */
    private ConnectionAlertType getUiConnectionAlertState(MeaterProbe probe) {

        if (probe.displayAsConnected())
            return ConnectionAlertType.NONE;

        // Not a "Plus" probe: a cook that has not started gets the no-cook alert, and every other
        // cook state gets the cooking alert.
        if (!probe.isMEATERPlus()) {
            if (probe.getCookState() == ProbeCookState.COOK_STATE_NOT_STARTED)
                return ConnectionAlertType.NO_COOK_NORMAL_OR_BLOCK_PROBE_LOST;
            return ConnectionAlertType.COOKING_NORMAL_OR_BLOCK_PROBE_LOST;
        } else if (probe.getConnectionType() == MLconnectionType.ble) {

            if (probe.isCookingOngoing() == false && !probe.isConnected()) {
                // when no cook is started and the phone isn't connected to the MEATER+.
                MLdebug.d("[Connection]   when no cook is started and the phone isn't connected to the MEATER+.");
                return ConnectionAlertType.NO_COOK_MEATER_PLUS_LOST;
            } else if (probe.isConnected() && probe.meaterPlusProbeConnected == false) {
                // when the phone is connected to the MEATER+ but the MEATER+ isn't connected to its probe.
                MLdebug.d("[Connection]   when the phone is connected to the MEATER+ but the MEATER+ isn't connected to its probe.");
                return ConnectionAlertType.MEATER_PLUS_CONNECTED_PROBE_LOST;
            } else if (probe.isCookingOngoing() && !probe.isConnected()) {
                // when a cook has started and the phone has lost connection to the MEATER+.
                MLdebug.d("[Connection]  1when a cook has started and the phone has lost connection to the MEATER+.");
                return ConnectionAlertType.COOKING_MEATET_PLUS_CONNECTED_PROBE_LOST;
            }
        } else if (probe.getConnectionType() == MLconnectionType.wifi) {
            // Over wifi, the choice between the cooking and no-cook alerts depends only on whether
            // a cook is ongoing.
            if (probe.isCookingOngoing()) {
                return ConnectionAlertType.COOKING_OVER_ML_MEATER_PLUS_LOST;
            } else
                return ConnectionAlertType.NO_COOK_OVER_ML_MEATER_PLUS_LOST;
        } else {
            // Link types other than ble or wifi always map to the no-cook alert.
            return ConnectionAlertType.NO_COOK_MEATER_PLUS_LOST;
        }
        // Reached only on BLE when none of the three connection patterns above matched.
        return ConnectionAlertType.NONE;
    }

    /**
     * Shows, switches or hides the connection-lost alerts. The views are touched only when the
     * computed type differs from uiConnectionAlertState.
     */
    private void updateConnectionLostAlert(MeaterProbe probe) {


        if (probe.displayAsConnected()) {
            binding.connectionLostAlert.setVisibility(View.GONE);
            binding.meaterPlusConnectionLostAlert.setVisibility(View.GONE);
        }

        ConnectionAlertType connectionAlertType = getUiConnectionAlertState(probe);

        // An unchanged type returns here, so the spannable text is not rebuilt every second.
        if (connectionAlertType == uiConnectionAlertState) {
            return;
        }

        if (connectionAlertType == ConnectionAlertType.NONE)
            binding.connectionLostAlert.setVisibility(View.GONE);

        // The plain alert is hidden before switching. Each case below shows the view it needs.
        binding.connectionLostAlert.setVisibility(View.GONE);
        uiConnectionAlertState = connectionAlertType;

        // NO_COOK_NORMAL_OR_BLOCK_PROBE_LOST and NO_COOK_MEATER_PLUS_LOST have no case here, so
        // they leave the plain alert hidden and set no new text.
        switch (uiConnectionAlertState) {
            case NONE:
                break;
            case COOKING_NORMAL_OR_BLOCK_PROBE_LOST:
                updateSpannableAlertTextView(R.string.connection_lost_alert_text_normal_probe1,
                        R.string.connection_lost_alert_text_normal_probe2, R.string.help_tap_button_text);
                break;
            case MEATER_PLUS_CONNECTED_PROBE_LOST:
                updateConnectionLostAlertForMeaterPlus(getString(R.string.meater_plus_connection_lost_to_its_probe_text1),
                        getString(R.string.meater_plus_connection_lost_to_its_probe_text2), false);
                break;
            case COOKING_MEATET_PLUS_CONNECTED_PROBE_LOST:
                updateConnectionLostAlertForMeaterPlus(getString(R.string.meater_plus_connection_lost_to_its_base_station1),
                        getString(R.string.meater_plus_connection_lost_to_its_base_station2), true);
                break;
            case COOKING_OVER_ML_MEATER_PLUS_LOST:
                updateSpannableAlertTextView(R.string.meater_plus_connection_remote_connection_lost, R.string.help_tap_button_text);
                break;
            case NO_COOK_OVER_ML_MEATER_PLUS_LOST:
                updateSpannableAlertTextView(R.string.meater_plus_connection_remote_connection_lost, R.string.help_tap_button_text);
                break;
        }
    }

    /**
     * Passes the string ids to Utils.getStrings with "\n" as the separator, then styles the
     * result.
     */
    private void updateSpannableAlertTextView(int... ids) {

        String temp = Utils.getStrings(getActivity(), "\n", ids);

        updateSpannableAlertTextView(temp);
    }

    /**
     * The text must contain an "@" for the icon. For example, "A\nB" becomes "A\n\nB", and the
     * second newline at index 3 gets a 9 dip size, giving a small gap between paragraphs.
     */
    private void updateSpannableAlertTextView(String source) {

        // Icon size from the screen width. For example, 1080 / 28 = 38 px, or 1080 / (28 × 0.92) =
        // 41 px.
        int size = (int) (MeaterSingleton.screenWidthInPx / (28F * fontAdjustValue));
        source = source.replaceAll("\n", "\n\n");


        SpannableString spannableTextString = new SpannableString(source);

        // Shrink the second line break of each pair to make a small gap between paragraphs
        Pattern pattern = Pattern.compile("\n\n");
        Matcher matcher = pattern.matcher(source);
        int start, end;
        while (matcher.find()) {
            start = matcher.start();
            end = matcher.end();
            spannableTextString.setSpan(new AbsoluteSizeSpan(9, true), start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The "@" placeholder is replaced by the icon
        int adIndex = spannableTextString.toString().indexOf("@");

        // indexOf returns -1 when no "@" is present, and setSpan then throws
        // IndexOutOfBoundsException.
        Drawable adIcon = ContextCompat.getDrawable(FacebookSdk.getApplicationContext(), R.drawable.ic_291);
        adIcon.setBounds(0, 0, size, size);
        spannableTextString.setSpan(new ImageSpan(adIcon, DynamicDrawableSpan.ALIGN_BASELINE), adIndex,
                adIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.connectionStatusInfo3.setText(spannableTextString);

        binding.meaterPlusConnectionLostAlert.setVisibility(View.GONE);
        binding.connectionLostAlert.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a bold title at 1.35× size over the body text, picks the image by the base-station
     * flag, then shows this alert and hides the plain one.
     */
    private void updateConnectionLostAlertForMeaterPlus(String line1, String line2,
                                                        boolean disconnectedWithBaseStation) {

        // The leading newline separates body from title. After doubling, "X" becomes "\n\nX", and
        // the span at index 1..2 shrinks the second newline.
        line2 = "\n" + line2;
        SpannableStringBuilder connectionLostTextBuilder = new SpannableStringBuilder();

        SpannableString titleText = new SpannableString(line1);
        titleText.setSpan(new StyleSpan(Typeface.BOLD), 0, line1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setSpan(new RelativeSizeSpan(1.35f), 0, line1.length(), 0);

        connectionLostTextBuilder.append(titleText);

        line2 = line2.replaceAll("\n", "\n\n");
        SpannableString spannableTextString = new SpannableString(line2);

        Pattern pattern = Pattern.compile("\n\n");
        Matcher matcher = pattern.matcher(line2);
        int start, end;
        while (matcher.find()) {
            start = matcher.start();
            end = matcher.end();
            spannableTextString.setSpan(new AbsoluteSizeSpan(9, true), start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        connectionLostTextBuilder.append(spannableTextString);

        binding.meaterPlusConnectionLostText1.setText(connectionLostTextBuilder, TextView.BufferType.SPANNABLE);
        // A true flag shows the lost-base-station image, and false shows the probe-lost image.
        binding.meaterPlusDisconnectedImage.setImageResource(disconnectedWithBaseStation ?
                R.drawable.ic_lost_connection_to_meater_plus : R.drawable.ic_meater_plus_lost_connection_to_probe);

        binding.meaterPlusConnectionLostAlert.setVisibility(View.VISIBLE);
        binding.connectionLostAlert.setVisibility(View.GONE);
    }
}
