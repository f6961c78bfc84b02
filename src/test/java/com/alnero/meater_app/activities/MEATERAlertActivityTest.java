/*
 * Walks an alert from the details screen's button, through the alert list and the degrees picker,
 * to a notification once the simulated probe's reading passes the limit. SimulatedProbe connects a
 * probe with the serial, provides the looper and view helpers, and exposes the alarms the app set;
 * shows scans posted notifications for the alarm's text. The steps must run in order: the alarm
 * exists only after the dialog's positive button, and the notification is checked only after the
 * app's process is marked cached.
 */
package com.alnero.meater_app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.data.Temperature;
import com.alnero.meater_app.data.UiAlarm;
import com.alnero.meater_app.protobuf.AlarmState;
import com.alnero.meater_app.protobuf.AlarmType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MEATERAlertActivityTest {
    /**
     * The simulated probe connects with this serial, and the details screen is opened for it
     * through the SN extra.
     */
    private static final long SERIAL = 0xA1E7L;

    @Test
    public void alertAddedOnTheScreenNotifiesWhenTheProbePassesIt() throws Exception {
        // The probe connects with readings 20 and 22 before the details screen opens; the picker
        // below starts at 20.
        SimulatedProbe probe = SimulatedProbe.connect(SERIAL, 20, 22);
        ActivityController<MeaterDetailsActivity> details = Robolectric.buildActivity(MeaterDetailsActivity.class,
                new Intent().putExtra("SN", SERIAL)).setup();
        SimulatedProbe.idle();
        SimulatedProbe.dial(details.get()).fabBtn.performClick();
        Intent next = shadowOf(details.get()).getNextStartedActivity();
        // The details screen is paused and stopped, as happens when the alert screen covers it.
        details.pause().stop();
        ActivityController<MEATERAlertActivity> alertScreen = Robolectric.buildActivity(MEATERAlertActivity.class, next).setup();
        MEATERAlertActivity alerts = alertScreen.get();

        ListView types = alerts.findViewById(R.id.list);
        // Picking the first alert type opens a picker dialog; the looper runs so that the dialog
        // is shown.
        shadowOf(types).performItemClick(0);
        SimulatedProbe.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker degrees = SimulatedProbe.find(dialog.getWindow().getDecorView(), NumberPicker.class);
        // The picker starts at 20, the probe's first connect value, and is raised to 30 before
        // confirming.
        assertEquals(20, degrees.getValue());
        degrees.setValue(30);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SimulatedProbe.idle();

        // The first engine-side alarm must have the max-internal type and a limit of 30 °C
        // converted by TEMP_C_TO_X.
        UiAlarm alarm = probe.engineSide().getAlarms().get(0);
        assertEquals(AlarmType.ALARM_TYPE_MAX_INTERNAL, alarm.getType());
        assertEquals(Temperature.TEMP_C_TO_X(30), alarm.getLimit());
        assertEquals(alerts.getString(R.string.one_alert_text), ((TextView) alerts.findViewById(R.id.alertCountLabel)).getText().toString());
        // The row names the alarm's type above its limit, in the banner's words.
        String row = ((TextView) alerts.findViewById(R.id.alertName)).getText() + " " + ((TextView) alerts.findViewById(R.id.alertValue)).getText();
        assertEquals(alarm.description(alerts), row);
        // Joined with a space, the row starts with the internal label and the word above before
        // the limit.
        assertTrue(row, row.startsWith(alerts.getString(R.string.alarm_internal_label) + " above "));

        alertScreen.pause().stop();
        // With the alert screen stopped, the only running process is set to cached importance, so
        // the app no longer counts as in the foreground when the alarm fires.
        ActivityManager activityManager = (ActivityManager) alerts.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = activityManager.getRunningAppProcesses().get(0);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(activityManager).setProcesses(Collections.singletonList(process));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) alerts.getSystemService(Context.NOTIFICATION_SERVICE));

        // The alarm's description is the text the notification is expected to carry.
        String text = alarm.description(alerts);
        // While the alarm is only ready, no notification appears; a reading of 31, above the 30
        // limit, must bring one and move the alarm to fired.
        assertTrue(probe.runUntil(() -> alarm.getState() == AlarmState.ALARM_STATE_READY));
        assertFalse(shows(notifications, text));
        probe.read(31, 40);
        assertTrue(probe.runUntil(() -> shows(notifications, text)));
        assertEquals(AlarmState.ALARM_STATE_FIRED, alarm.getState());
    }

    /**
     * True if any posted notification's EXTRA_TEXT equals text; String.valueOf turns a missing
     * text into "null", so such a notification does not match.
     */
    private static boolean shows(ShadowNotificationManager notifications, String text) {
        for (Notification notification : notifications.getAllNotifications()) {
            if (text.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                return true;
            }
        }
        return false;
    }
}
