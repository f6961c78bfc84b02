/*
 * Lets the user start a new cook based on a previous one. The fragment reads a MeaterCook ("cook")
 * and a MeaterProbe ("KM") from its arguments and copies the cook's alarms onto the probe. It
 * shows the name, meat colour and image, a temperature picker and an alert list. Alerts are added
 * or edited through MEATERAlertActivity, and the returned Intent comes back through
 * onTaskCompleted. The action-bar "start cook" text builds a fresh MeaterProbe and passes it with
 * the alarm list to the host's Communicator. The host must be a MeaterTargetSetupActivity that
 * also implements Communicator.
 */
package com.alnero.meater_app.setup.target;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.activities.MEATERAlertActivity;
import com.alnero.meater_app.activities.MeaterTargetSetupActivity;
import com.alnero.meater_app.adapter.AlertRecyclerViewAdapter;
import com.alnero.meater_app.app.GATracking;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.Communicator;
import com.alnero.meater_app.data.GenericListener;
import com.alnero.meater_app.data.Meats;
import com.alnero.meater_app.data.RowClickListener;
import com.alnero.meater_app.data.Temperature;
import com.alnero.meater_app.data.UiAlarm;
import com.alnero.meater_app.databinding.FragmentSetupPreviousCookBinding;
import com.alnero.meater_app.fragment.AbstractMeaterFragment;
import com.alnero.meater_app.protobuf.AlarmState;
import com.alnero.meater_app.protobuf.CookType;
import com.alnero.meater_app.protobuf.CutType;
import com.alnero.meater_app.protobuf.MeatType;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.views.CustomLinearLayoutManager;
import com.alnero.meater_app.views.MEATERFontSize;
import com.alnero.meater_app.views.MEATERScalesView;
import com.alnero.meater_app.views.MeaterSingleton;
import com.alnero.meater_app.views.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.MeaterCook;
import model.MeaterProbe;

/**
 * Row taps and swipe-deletes from the alert adapter arrive through RowClickListener, and
 * alert-screen results through GenericListener.
 */
public class SetUpPreviousCookFragment extends AbstractMeaterFragment implements RowClickListener, GenericListener {

    /**
     * Set in onCreateView; every later method reaches the name field, alert count and list
     * container through it, so none may run before the view is created.
     */
    FragmentSetupPreviousCookBinding binding;

    private MEATERScalesView pickerView;
    private Communicator communicatorCallBack;
    /**
     * Source of the meat, cut, cook type, stored name, alarms and starting target temperature.
     */
    private MeaterCook selectedCook;
    /**
     * Its alarm list is rebuilt from the cook's alarms and handed to MEATERAlertActivity; its
     * serial, id and address seed the probe built at start.
     */
    private MeaterProbe probe = null;
    private ImageView alertPlusView;
    private AlertRecyclerViewAdapter alertAdapter;
    /**
     * Working alarm list; the adapter holds this same list, so edits here show after
     * notifyDataSetChanged. The plus button only opens the alert screen while it has fewer than
     * four entries.
     */
    private ArrayList<UiAlarm> alarms;
    /**
     * Receives each of the cook's alarms in onCreateView; the local of the same name there refers
     * to the cook's own list, not this field.
     */
    ArrayList<UiAlarm> tempAlarms = new ArrayList<>();

    /**
     * Starts at 60, is replaced by the cook's target at the end of onCreateView, saved from the
     * picker in onPause and scrolled back to in onResume.
     */
    private int previousPickerValue = 60;

    /**
     * The bundle is empty, so the caller must add "cook" and "KM" parcelables before the view is
     * created; otherwise the first dereference of selectedCook or probe in onCreateView throws.
     */
    public static SetUpPreviousCookFragment newInstance() {
        Bundle bundle = new Bundle();
        SetUpPreviousCookFragment setUpSettingsFragment = new SetUpPreviousCookFragment();
        setUpSettingsFragment.setArguments(bundle);
        return setUpSettingsFragment;
    }


    /**
     * Builds the whole screen from the arguments, and the order of steps matters: alertPlusView
     * must be found before adjustValues resizes it, and previousPickerValue is set last so
     * onResume, which runs after this, scrolls the picker to the cook's target.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setup_previous_cook, container, false);
        View view = binding.getRoot();

        setHasOptionsMenu(true);

        // Throws ClassCastException if the host activity does not implement Communicator.
        this.communicatorCallBack = (Communicator) getActivity();

        selectedCook = getArguments().getParcelable("cook");

        this.probe = getArguments().getParcelable("KM");

        pickerView = view.findViewById(R.id.temp_picker);
        pickerView.setActivity(this.getActivity());
        // Only a provisional position; onResume scrolls to previousPickerValue.
        pickerView.setScrollToValue(60);
        this.getActivity().setTitle(getString(R.string.setup_cook_label));

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        binding.roundedLayout.setColor(Meats.getMeatColor(selectedCook.getMeatTypeObj()));
        binding.titleImage.setImageDrawable(Meats.getMeatDrawable(getContext(), selectedCook.getMeatTypeObj()));

        // Keeps the name field out of the parent's automatic state restore, so a restored
        // hierarchy does not overwrite the name set below.
        binding.cookNameField.setSaveFromParentEnabled(false);
        binding.cookNameField.setSaveEnabled(true);
        binding.cookNameField.setText(selectedCook.getCookName());

        List<UiAlarm> tempAlarms = selectedCook.getCookAlarms();
        alarms = new ArrayList<>();
        // Cleared first so the probe carries only this cook's alarms.
        probe.getAlarms().clear();
        if (tempAlarms.size() > 0) {

            for (UiAlarm alarm : tempAlarms) {
                // The same alarm objects go into alarms, tempAlarms and the probe, so resetting
                // the state here changes them everywhere.
                alarm.setState(AlarmState.ALARM_STATE_NOT_READY);
                alarms.add(alarm);
                this.tempAlarms.add(alarm);
                probe.addAlarm(alarm);
            }
        }
        // Example: three cook alarms give no_of_alerts_text formatted with 3 and a visible list;
        // setAlertViews below recomputes this from alarms.
        int alarmSize = tempAlarms.size();
        if (alarmSize == 0) {
            binding.alertTextCount.setText(getString(R.string.no_active_alerts_label));
            binding.alertListContainer.setVisibility(View.GONE);
        } else if (alarmSize == 1) {
            binding.alertTextCount.setText(getString(R.string.one_alert_text));
            binding.alertListContainer.setVisibility(View.VISIBLE);
        } else {
            binding.alertTextCount.setText(getString(R.string.no_of_alerts_text, alarmSize));
            binding.alertListContainer.setVisibility(View.VISIBLE);
        }

        Context context = view.getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        RecyclerView alertsView = view.findViewById(R.id.alert_recycler_view);
        // The list itself scrolls vertically through CustomLinearLayoutManager.
        CustomLinearLayoutManager customLayout = new CustomLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        alertsView.setLayoutManager(customLayout);
        // Passing the field list, not a copy, is what lets onTaskCompleted and onSwipeRowAndDelete
        // edit what the adapter shows.
        alertAdapter = new AlertRecyclerViewAdapter(alarms, probe);
        alertsView.setAdapter(alertAdapter);
        alertsView.addItemDecoration(new SimpleDividerItemDecoration());
        alertAdapter.setClickListener(this);

        alertsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        setAlertViews();

        alertPlusView = view.findViewById(R.id.alert_plus_icon);

        alertPlusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At most four alerts can be set up for a cook
                if (alarms.size() < 4) {
                    // Syncs the probe with the current edits so the alert screen sees them. The
                    // result goes to the activity's onActivityResult because
                    // startActivityForResult is called on the activity.
                    probe.setAlarms(alarms);
                    Intent intent = new Intent(getActivity(), MEATERAlertActivity.class);
                    intent.putExtra("probe", probe);
                    intent.putExtra("copy_alert", true);
                    intent.putExtra("AT", MEATERAlertActivity.AlertType.COPY_ALERT_ONLY);
                    intent.putExtra("AS", MEATERAlertActivity.ScreenType.ALERT_TYPE_LIST);
                    getActivity().startActivityForResult(intent, 345);
                }

            }
        });

        adjustValues(view);

        // A stored non-empty name is shown trimmed. Otherwise a hint is built: the custom-cook
        // label for EOF_MEAT, or "Meat – Cut", which is empty when the cut is unknown.
        if (selectedCook.getCookName() != null && !selectedCook.getCookName().isEmpty()) {
            String cookName = selectedCook.getCookName().trim();
            binding.cookNameField.setText(cookName);
            binding.cookNameField.setTempCookName(cookName);
        } else {
            if (selectedCook.getMeatTypeObj() == MeatType.EOF_MEAT) {
                cookNameHintAndColor(getString(R.string.setup_screen_custom_cook_button));
            } else {
                cookNameHintAndColor(getDisplayCookName());
            }
        }

        previousPickerValue = selectedCook.getTargetTemperature();
        return view;
    }

    /**
     * An index of -1 appends a new alarm, and any other index replaces that slot, so an
     * out-of-range index throws. Null data is ignored. The plus button's visibility is not updated
     * here; onResume updates it when the host resumes after the alert screen closes.
     */
    @Override
    public void onTaskCompleted(Intent data) {
        if (data != null) {
            UiAlarm alarm = data.getParcelableExtra("alarm");
            int index = data.getIntExtra("index", -1);
            if (index == -1) {
                alarms.add(alarm);
            } else {
                alarms.set(index, alarm);
            }
            setAlertViews();
            alertAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        GATracking.trackScreenView(getActivity(), "Customise Previous MeaterCook");

        int temp = previousPickerValue;

        pickerView.hideScaleMaskContainer();
        pickerView.setScrollToValue(temp);

        // Loads the Fahrenheit or Celsius scale from the user preference each time, so a unit
        // change made elsewhere takes effect on return.
        if (MeaterApp.getUserPref().useFahrenheit())
            pickerView.loadScaleView(MEATERScalesView.ScaleType.COOK_FAHRENHEIT_SCALE);
        else
            pickerView.loadScaleView(MEATERScalesView.ScaleType.COOK_CELSIUS_SCALE);

        alertAdapter.notifyDataSetChanged();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Hides the plus button once four alerts exist, keeping the limit from the click handler
        // visible.
        if (alarms.size() < 4) {
            alertPlusView.setVisibility(View.VISIBLE);
        } else {
            alertPlusView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onPause() {

        // Saved before the view pauses so onResume restores the same picker position.
        previousPickerValue = pickerView.getScrollToValue();

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Hides the keyboard for the name field so it does not stay open over the next screen.
        Utils.hideIM(getActivity(), binding.cookNameField);

        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a MeaterTargetSetupActivity. Storing this
        // fragment in genericListener lets the activity reach onTaskCompleted.
        MeaterTargetSetupActivity activity = (MeaterTargetSetupActivity) getActivity();
        activity.genericListener = this;
    }

    /**
     * Example: one alarm shows one_alert_text; two shows no_of_alerts_text with 2. The list
     * container is shown only when at least one alarm exists.
     */
    private void setAlertViews() {
        if (alarms.size() == 1) {
            binding.alertTextCount.setText(getString(R.string.one_alert_text));
        } else {
            binding.alertTextCount.setText(getString(R.string.no_of_alerts_text, alarms.size()));
        }

        if (alarms.size() > 0) {
            binding.alertListContainer.setVisibility(View.VISIBLE);
        } else {
            binding.alertListContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first leaves only the menu_target_setup items, whatever else was added to the
        // menu.
        menu.clear();
        inflater.inflate(R.menu.menu_target_setup, menu);

        // A throwaway LinearLayout parent with attach=false lets the layout params resolve without
        // adding the view anywhere.
        View notificationView = getActivity().getLayoutInflater().inflate(R.layout.action_bar_menu_layout, new LinearLayout(getActivity()), false);
        MenuItem item = menu.findItem(R.id.menu_target_setup_text);
        item.setActionView(notificationView);

        TextView actionBarTextView = notificationView.findViewById(R.id.actionbar_menu);
        actionBarTextView.setText(getString(R.string.menu_text_start_cook));
        actionBarTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());

        actionBarTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SetUpPreviousCookFragment.this.communicatorCallBack != null) {
                    // The picker's displayed value is converted with localizeTemperatureToX before
                    // it is stored on the new probe.
                    int targetTemperature = Temperature.localizeTemperatureToX(pickerView.getPickerEditTextValue());

                    String cookName = null;

                    // Name precedence: non-empty field text wins, then the cook's stored name,
                    // else null. Example: stored "Brisket" with an empty field gives "Brisket";
                    // typing "Ribs" gives "Ribs".
                    if (selectedCook.getCookName() != null && !selectedCook.getCookName().isEmpty()) {
                        cookName = selectedCook.getCookName();
                    }

                    if (binding.cookNameField.getText().length() > 0) {
                        cookName = binding.cookNameField.getText().toString();
                    }

                    // A new probe object built from the argument probe's serial, id and address;
                    // alarms are not copied onto it but passed alongside to moveNextScreen.
                    MeaterProbe customCook = new MeaterProbe(probe.getSerialNumber(), probe.getProbeId(), probe.getAddress());

                    customCook.setMeatType(MeatType.fromValue((selectedCook.getMeatType())));
                    customCook.setCutType(CutType.fromValue(selectedCook.getCutType()));
                    customCook.setCookType(CookType.fromValue(selectedCook.getCookType()));

                    customCook.setCookName(cookName);
                    customCook.setTargetTemperatureX(targetTemperature);

                    if (SetUpPreviousCookFragment.this.communicatorCallBack != null) {
                        communicatorCallBack.moveNextScreen(customCook, alarms, MeaterTargetSetupActivity.ScreenType.PROBE_INSTRUCTION, null, -1);
                    }
                }
            }
        });
    }

    /**
     * Scales text from the normal font size and icons from screen width. Example: with
     * screenWidthInPx 1080 the warning icon is (int)(1080/9.312) = 115 px. The bell divisor is
     * 1836/180 = 10.2, giving (int)(1080/10.2) = 105 px, a size the plus icon shares.
     */
    private void adjustValues(View view) {
        binding.cookNameField.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.1f);

        binding.detailText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 0.9f);

        ImageView pickerWarningImage = view.findViewById(R.id.picker_warning_image);
        int warningSize = (int) (MeaterSingleton.screenWidthInPx / 9.312f);
        pickerWarningImage.getLayoutParams().width = warningSize;
        pickerWarningImage.getLayoutParams().height = warningSize;
        pickerWarningImage.requestLayout();

        binding.alertTextCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.15f);

        ImageView bellImage = view.findViewById(R.id.bell_image);
        int bellSize = (int) (MeaterSingleton.screenWidthInPx / (1836f / 180f));
        bellImage.getLayoutParams().width = bellSize;
        bellImage.getLayoutParams().height = bellSize;
        bellImage.requestLayout();

        alertPlusView.getLayoutParams().width = bellSize;
        alertPlusView.getLayoutParams().height = bellSize;
        alertPlusView.requestLayout();
    }

    /**
     * Above SDK 21 the text becomes only a hint, with the darkest-grey span from the start up to
     * the first '('. On SDK 21 and below the whole string is written as real text, and the default
     * name is recorded through setTempCookName.
     */
    private void cookNameHintAndColor(String defaultCookName) {
        String cookName = defaultCookName + " " + getString(R.string.tap_to_rename_cook_field_hint);

        if (Build.VERSION.SDK_INT > 21) {

            // Colour the default name up to the "(tap to rename)" part of the hint
            int fromIndex = 0;
            int toIndex = cookName.indexOf('(');

            SpannableStringBuilder builder = new SpannableStringBuilder(cookName);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Utils.getColor(getContext(), R.color.grey_darkest));
            builder.setSpan(foregroundColorSpan, fromIndex, toIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            binding.cookNameField.setHint(builder);

        } else {
            binding.cookNameField.setText(cookName);
            binding.cookNameField.setTempCookName(defaultCookName);
            binding.cookNameField.setIsHintText(false);
        }


    }

    /**
     * Formats "Meat – Cut" with an en dash and Locale.US. It returns an empty string when the meat
     * type or its cut is not found.
     */
    private String getDisplayCookName() {

        Meats.Meat meat = Meats.getMeat(selectedCook.getMeatTypeObj());
        Meats.Cut cut;
        if (meat != null) {
            cut = meat.getCut(this.selectedCook.getCutTypeObj());
        } else {
            cut = null;
        }

        if (cut != null) {
            return String.format(Locale.US, "%s \u2013 %s", meat.name, cut.name);
        } else {
            return "";
        }

    }

    /**
     * Opens the alert screen in update mode with copy_index set to the tapped row. The probe is
     * synced first so the alert screen sees the current list.
     */
    @Override
    public void onRowItemClicked(int position) {
        probe.setAlarms(alarms);
        Intent intent = new Intent(getActivity(), MEATERAlertActivity.class);
        intent.putExtra("probe", probe);
        intent.putExtra("copy_index", position);
        intent.putExtra("AT", MEATERAlertActivity.AlertType.COPY_ALERT_UPDATE);
        intent.putExtra("AS", MEATERAlertActivity.ScreenType.ALERT_TYPE_LIST);
        getActivity().startActivityForResult(intent, 345);
    }

    @Override
    public void onSwipeRowAndDelete(int position) {
        // Removal shifts later rows up. The plus button is shown again once fewer than four alerts
        // remain, and the count text and container visibility are refreshed.
        alarms.remove(position);
        if (alarms.size() < 4) {
            alertPlusView.setVisibility(View.VISIBLE);
        }
        setAlertViews();
        alertAdapter.notifyDataSetChanged();
    }
}
