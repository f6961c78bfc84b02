/*
 * Shows and edits the alert list of one probe. onCreate picks the probe, using the live copy from
 * the in-memory database when a serial number is given in ALERT_ONLY mode. It copies the probe's
 * alarms into alarms and binds them to the recycler view, while a second list offers the six alert
 * types. A tap on either list goes to editAlarm, which builds a dialog of number pickers and
 * passes the edited alert to onAlarmEdited. That method either returns the alert as the activity
 * result (COPY modes) or stores it in alarms and then calls sendAlarmsToProbe and updateViews.
 */
package com.alnero.meater_app.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.adapter.AlertRecyclerViewAdapter;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.RowClickListener;
import com.alnero.meater_app.data.Temperature;
import com.alnero.meater_app.data.UiAlarm;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.databinding.ActivityAlertBinding;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.meaterLink.ProtocolParameters;
import com.alnero.meater_app.meaterPlatform.BaseAppCompatActivity;
import com.alnero.meater_app.protobuf.AlarmState;
import com.alnero.meater_app.protobuf.AlarmType;
import com.alnero.meater_app.views.CustomLinearLayoutManager;
import com.alnero.meater_app.views.SimpleDividerItemDecoration;

import java.util.ArrayList;

import model.MeaterProbe;

/**
 * A probe's alerts. ALERT_ONLY edits the alerts of the live probe ("SN", else "probe") and sends
 * each change to it. The COPY modes edit the alerts of a cook being set up ("probe"): the new or
 * changed alert goes back as the result ("alarm", and "index": -1 for a new one) and nothing is
 * sent; COPY_ALERT_UPDATE opens straight on the alert at "copy_index".
 */
public class MEATERAlertActivity extends BaseAppCompatActivity implements RowClickListener {

    /**
     * Read from the "AT" extra; a missing extra means ALERT_ONLY.
     */
    public enum AlertType {
        ALERT_ONLY,
        COPY_ALERT_ONLY,
        COPY_ALERT_UPDATE
    }

    public enum ScreenType {
        ALERT_TYPE_LIST
    }

    // The most alerts a cook can have, as in the previous-cook setup.
    private static final int MAX_ALERTS = 4;
    /**
     * Parallel to TYPE_NAMES: the same index gives an alert type and its title, both for the rows
     * of the type list and for the dialog title.
     */
    private static final AlarmType[] TYPES = {
            AlarmType.ALARM_TYPE_MAX_INTERNAL, AlarmType.ALARM_TYPE_MIN_INTERNAL,
            AlarmType.ALARM_TYPE_MAX_AMBIENT, AlarmType.ALARM_TYPE_MIN_AMBIENT,
            AlarmType.ALARM_TYPE_TIME_FROM_NOW, AlarmType.ALARM_TYPE_TIME_BEFORE_READY};
    private static final int[] TYPE_NAMES = {
            R.string.alert_type_internal_above, R.string.alert_type_internal_below,
            R.string.alert_type_ambient_above, R.string.alert_type_ambient_below,
            R.string.alert_type_time_from_now, R.string.alert_type_time_before_ready};

    private ActivityAlertBinding binding;
    private AlertType alertType;
    private MeaterProbe probe;
    /**
     * The working list handed to the adapter; changes in it reach the probe only through
     * sendAlarmsToProbe.
     */
    private ArrayList<UiAlarm> alarms;
    private AlertRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_alert);
        setTitle(R.string.alerts_screen_title);
        alertType = (AlertType) getIntent().getSerializableExtra("AT");
        if (alertType == null) {
            alertType = AlertType.ALERT_ONLY;
        }
        probe = getIntent().getParcelableExtra("probe");
        // A value of 0 means no serial number was passed. Only ALERT_ONLY looks the probe up, and
        // it keeps the passed probe when the database has none.
        long serialNumber = getIntent().getLongExtra("SN", 0);
        if (alertType == AlertType.ALERT_ONLY && serialNumber != 0) {
            MeaterProbe liveProbe = AppDatabase.getInMemoryAppDatabase(this).probeDao().getProbeBySerialNumber(serialNumber);
            if (liveProbe != null) {
                probe = liveProbe;
            }
        }
        // With neither a passed nor a live probe there is nothing to edit, so the screen closes at
        // once.
        if (probe == null) {
            finish();
            return;
        }
        // A new list, so adding or removing rows leaves the probe's own list alone until it is
        // sent.
        alarms = new ArrayList<>(probe.getAlarms());

        adapter = new AlertRecyclerViewAdapter(alarms, probe);
        adapter.setClickListener(this);
        binding.alertRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.alertRecyclerView.addItemDecoration(new SimpleDividerItemDecoration());
        binding.alertRecyclerView.setAdapter(adapter);

        String[] names = new String[TYPES.length];
        for (int i = 0; i < TYPES.length; i++) {
            names[i] = getString(TYPE_NAMES[i]);
        }
        binding.list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // The row position indexes TYPES; index -1 tells editAlarm and onAlarmEdited that this is
        // a new alert.
        binding.list.setOnItemClickListener((parent, view, position, id) -> editAlarm(-1, TYPES[position]));

        binding.helpBtn.setOnClickListener(view -> startActivity(new Intent(this, MEATERHelpActivity.class)));
        binding.settingBtn.setOnClickListener(view -> startActivity(new Intent(this, CustomSettingActivity.class)));

        if (alertType != AlertType.ALERT_ONLY) {
            // A cook being set up shows only the choice of a new alert.
            binding.alertCountContainer.setVisibility(View.GONE);
            binding.alertRecyclerViewContainer.setVisibility(View.GONE);
        }
        if (alertType == AlertType.COPY_ALERT_UPDATE) {
            // Without a valid index there is no alert to update, so the screen closes; for
            // example, "copy_index" 2 with two alerts is out of range.
            int index = getIntent().getIntExtra("copy_index", -1);
            if (index < 0 || index >= alarms.size()) {
                finish();
                return;
            }
            // Here the dialog is the whole screen, and cancelling it finishes the activity through
            // the cancel listener in editAlarm.
            binding.list.setVisibility(View.GONE);
            editAlarm(index, alarms.get(index).getType());
        }
        updateViews();
    }

    /**
     * A count of 0 shows the no-alerts label and 1 the singular text; any other count is formatted
     * into the text, for example 3 alerts. The type list hides at MAX_ALERTS, so no alert can be
     * added past four. In COPY_ALERT_UPDATE the list stays hidden, as onCreate left it.
     */
    private void updateViews() {
        if (alarms.size() == 0) {
            binding.alertCountLabel.setText(R.string.no_active_alerts_label);
        } else if (alarms.size() == 1) {
            binding.alertCountLabel.setText(R.string.one_alert_text);
        } else {
            binding.alertCountLabel.setText(getString(R.string.no_of_alerts_text, alarms.size()));
        }
        if (alertType != AlertType.COPY_ALERT_UPDATE) {
            binding.list.setVisibility(alarms.size() < MAX_ALERTS ? View.VISIBLE : View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRowItemClicked(int position) {
        // Positions outside the list are ignored.
        if (position >= 0 && position < alarms.size()) {
            editAlarm(position, alarms.get(position).getType());
        }
    }

    @Override
    public void onSwipeRowAndDelete(int position) {
        if (position >= 0 && position < alarms.size()) {
            alarms.remove(position);
            // A swipe sends at once, so it removes the alert from the probe with no further step.
            sendAlarmsToProbe();
            updateViews();
        }
    }

    /**
     * Every type except the two time types counts as a temperature alert.
     */
    private boolean isTemperature(AlarmType type) {
        return type != AlarmType.ALARM_TYPE_TIME_FROM_NOW && type != AlarmType.ALARM_TYPE_TIME_BEFORE_READY;
    }

    private boolean isAmbient(AlarmType type) {
        return type == AlarmType.ALARM_TYPE_MAX_AMBIENT || type == AlarmType.ALARM_TYPE_MIN_AMBIENT;
    }

    /**
     * Seconds the cook has run: a "time from now" alert fires at that time plus the chosen time.
     * A cook being set up starts from 0.
     */
    private int cookTimeElapsed() {
        // For example, a cook that has run for 600 s gives 600, and a probe that is not cooking
        // gives 0.
        return alertType == AlertType.ALERT_ONLY && probe.isCookingOngoing() ? (int) probe.getCookTimeElapsed() : 0;
    }

    /**
     * Asks for the limit of a new alert (index -1) or of the alert at index.
     */
    private void editAlarm(int index, AlarmType type) {
        // Null for a new alert; the pickers then start from the probe's readings or from 30
        // minutes.
        UiAlarm existing = index >= 0 ? alarms.get(index) : null;
        LinearLayout pickers = new LinearLayout(this);
        pickers.setGravity(Gravity.CENTER);
        NumberPicker first = new NumberPicker(this);
        NumberPicker second = new NumberPicker(this);
        pickers.addView(first);
        if (isTemperature(type)) {
            boolean fahrenheit = MeaterApp.getUserPref().useFahrenheit();
            // The upper bound in °C is 275 for ambient alerts and 100 for internal ones. In
            // Fahrenheit the same bound is converted through the X scale, and the lower bound
            // becomes 32 instead of 0.
            int maxC = isAmbient(type) ? 275 : 100;
            first.setMinValue(fahrenheit ? 32 : 0);
            first.setMaxValue(fahrenheit ? Temperature.TEMP_X_TO_F_INT(Temperature.TEMP_C_TO_X(maxC)) : maxC);
            // startX is in the probe's X scale. It is the existing limit if there is one, else the
            // ambient reading for ambient alerts, else the target while cooking or the internal
            // reading otherwise.
            int startX;
            if (existing != null) {
                startX = existing.getLimit();
            } else if (isAmbient(type)) {
                startX = probe.getAmbientTempX();
            } else {
                startX = probe.isCookingOngoing() ? probe.getTargetTemperatureX() : probe.getInternalTempX();
            }
            // A startX equal to PROBE_DEFAULT_TEMPERATURE is not shown, and the picker stays at
            // its minimum.
            if (startX != ProtocolParameters.PROBE_DEFAULT_TEMPERATURE) {
                first.setValue(Temperature.convertToUserScale(startX));
            }
            TextView unit = new TextView(this);
            unit.setText(fahrenheit ? "°F" : "°C");
            pickers.addView(unit);
        } else {
            // A new time alert starts at 30 minutes.
            int seconds = 30 * 60;
            if (existing != null) {
                seconds = existing.getLimit();
                // A time-from-now limit is stored as the elapsed cook time plus the wait, so the
                // elapsed part is taken off for display. For example, a limit of 4200 s at 600 s
                // elapsed shows 1 h 0 min, and a negative result shows as 0.
                if (type == AlarmType.ALARM_TYPE_TIME_FROM_NOW) {
                    seconds = Math.max(0, seconds - cookTimeElapsed());
                }
            }
            first.setMinValue(0);
            first.setMaxValue(23);
            // Splits seconds into hours and minutes: 5400 gives 1 and 30, and any leftover seconds
            // are dropped.
            first.setValue(seconds / 3600);
            TextView hours = new TextView(this);
            hours.setText(R.string.alert_hours_label);
            pickers.addView(hours);
            second.setMinValue(0);
            second.setMaxValue(59);
            second.setValue(seconds % 3600 / 60);
            pickers.addView(second);
            TextView minutes = new TextView(this);
            minutes.setText(R.string.alert_minutes_label);
            pickers.addView(minutes);
        }
        // Finds the index of the type in TYPES to pick its title from TYPE_NAMES.
        int typeIndex = 0;
        while (TYPES[typeIndex] != type) {
            typeIndex++;
        }
        new AlertDialog.Builder(this)
                .setTitle(TYPE_NAMES[typeIndex])
                .setView(pickers)
                .setPositiveButton(R.string.ok_label, (dialog, which) -> {
                    int limit;
                    if (isTemperature(type)) {
                        // The picker shows the user's scale, and the limit is stored back in the X
                        // scale.
                        limit = Temperature.localizeTemperatureToX(first.getValue());
                    } else {
                        // For example, 1 h 30 min gives 5400 s; a time-from-now alert adds the
                        // elapsed cook time, so at 600 s elapsed it stores 6000.
                        limit = first.getValue() * 3600 + second.getValue() * 60;
                        if (type == AlarmType.ALARM_TYPE_TIME_FROM_NOW) {
                            limit += cookTimeElapsed();
                        }
                    }
                    UiAlarm alarm = new UiAlarm();
                    alarm.setType(type);
                    alarm.setLimit(limit);
                    // Every edited alert, new or updated, starts again as not ready.
                    alarm.setState(AlarmState.ALARM_STATE_NOT_READY);
                    if (existing != null) {
                        // An update keeps the existing alert's id and name; only its type, limit
                        // and state are new.
                        alarm.setAlarmId(existing.getAlarmId());
                        alarm.setName(existing.getName());
                    } else {
                        // The row shows the name above the limit: "Internal" / "above 30°".
                        alarm.setName(alarm.typeLabel(this));
                    }
                    onAlarmEdited(index, alarm);
                })
                .setNegativeButton(R.string.cancel_label, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    // In COPY_ALERT_UPDATE the dialog is the screen's only content, so cancelling
                    // it with the button or back closes the activity without a result.
                    if (alertType == AlertType.COPY_ALERT_UPDATE) {
                        finish();
                    }
                })
                .show();
    }

    private void onAlarmEdited(int index, UiAlarm alarm) {
        // The COPY modes never touch the probe: the caller gets the alert and its index (-1 for a
        // new one) and decides where it goes.
        if (alertType != AlertType.ALERT_ONLY) {
            Intent data = new Intent();
            data.putExtra("alarm", alarm);
            data.putExtra("index", index);
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        if (index >= 0) {
            alarms.set(index, alarm);
        } else {
            alarms.add(alarm);
        }
        sendAlarmsToProbe();
        updateViews();
    }

    /**
     * Sends the alerts on the probe's newest state, so a stale copy does not undo a change of
     * cook state made meanwhile.
     */
    private void sendAlarmsToProbe() {
        MeaterProbe current = AppDatabase.getInMemoryAppDatabase(this).probeDao().getProbeBySerialNumber(probe.getSerialNumber());
        if (current != null) {
            probe = current;
            adapter.setProbe(probe);
        }
        // The probe gets its own copy of the list, so later edits here stay local until the next
        // send.
        probe.setAlarms(new ArrayList<>(alarms));
        // Without a shared device manager, the change stays in the local probe copy only.
        if (MeaterLinkDeviceManager.getSharedManager() != null) {
            MeaterLinkDeviceManager.getSharedManager().userSetup(probe);
        }
    }
}
