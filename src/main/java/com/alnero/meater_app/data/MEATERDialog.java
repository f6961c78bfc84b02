/*
 * Top-anchored alert dialog that plays a tone on start, can repeat it, and on dismissal records
 * the shown alarm as dismissed on its probe. A tap on the root layout or a fling closes it through
 * discardAlert. Depending on the alert type, discardAlert may jump to the probe, open the store
 * URL or enable Bluetooth. A close that reaches onStop stops the tone. When a probe and an alarm
 * were set, it also marks the matching probe alarm dismissed and pushes the probe through
 * userSetup.
 */
package com.alnero.meater_app.data;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.meaterLink.MeaterLinkProbe;
import com.alnero.meater_app.meaterPlatform.BaseAppCompatActivity;
import com.alnero.meater_app.protobuf.AlarmState;
import com.alnero.meater_app.settings.ToneType;
import com.alnero.meater_app.utils.ProbeUtils;
import com.alnero.meater_app.utils.SoundManager;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.views.MEATERFontSize;
import com.alnero.meater_app.views.MeaterSingleton;

import model.MeaterProbe;

public class MEATERDialog extends Dialog implements View.OnTouchListener {

    private SoundManager.Sound sound;
    private CountDownTimer timer;
    private boolean canRepeatSound;
    private MeaterLinkProbe.AlertType type;
    private UiAlarm alarm;
    private MeaterProbe probe;
    private BaseAppCompatActivity context;

    /**
     * Fling thresholds: vertical travel in pixels and vertical speed in pixels per second.
     */
    private static final int SWIPE_MIN_DISTANCE = 100;
    private static final int SWIPE_THRESHOLD_VELOCITY = 190;

    public MeaterLinkProbe.AlertType getType() {
        return type;
    }

    public MEATERDialog(@NonNull BaseAppCompatActivity context, MeaterLinkProbe.AlertType type, Uri toneUri, boolean canRepeatSound) {
        super(context, R.style.ThemeDialogCustom);
        setContentView(R.layout.toast);
        this.context = context;
        this.type = type;
        // With no tone given, the user's alert tone preference decides the sound.
        if (toneUri == null) {
            sound = SoundManager.sharedSoundManager(context).getSoundByUri(getSoundUri());
        } else {
            sound = SoundManager.sharedSoundManager(context).getSoundByUri(toneUri);
        }
        this.canRepeatSound = canRepeatSound;

        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams wmlp = window.getAttributes();
            wmlp.gravity = Gravity.TOP;
            // The flags field is replaced by FLAG_NOT_TOUCH_MODAL alone, so touches outside the
            // dialog reach the window behind it.
            wmlp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }

        final GestureDetector gdt = new GestureDetector(context, new GestureListener());
        LinearLayout linearLayoutRoot = findViewById(R.id.toast_layout_root);
        linearLayoutRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector reports true on a single tap-up, which closes the alert and jumps
                // to the probe. Flings close the alert inside onFling instead, and onFling returns
                // false.
                if (gdt.onTouchEvent(event)) {
                    discardAlert(true);
                }
                return true;
            }

        });

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener
                (visibility -> {
                    View dummyStatusBar = findViewById(R.id.dummyStatusBar);
                    // The placeholder status bar shows only when visibility equals exactly
                    // SYSTEM_UI_FLAG_HIDE_NAVIGATION on devices matched by Utils.isS8Devices; any
                    // other flag combination hides it.
                    if (visibility == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION && Utils.isS8Devices()) {
                        dummyStatusBar.setVisibility(View.VISIBLE);
                    } else {
                        dummyStatusBar.setVisibility(View.GONE);
                    }
                });
    }

    private void setupSound() {
        sound.loadAndPlay(true);
        // Runs for 5000 s with a tick every 10 s, and the first tick fires right after start.
        timer = new CountDownTimer(5000000, 10000) {
            @Override
            public void onTick(long l) {
                if (canRepeatSound) {
                    sound.play(true);
                } else {
                    // When not repeating, the first tick (about 5000000 ms left) does nothing, and
                    // the next one (about 4990000) is below 4998000, so the alert closes roughly
                    // 10 s after it starts. The alarm is cleared first, so if closing leads to
                    // onStop, dismissAlarm does not mark it dismissed.
                    if (l < 4998000) {
                        alarm = null;
                        context.closeCurrentDialog();
                        sound.stopSound();
                        cancel();
                    }
                }
            }

            @Override
            public void onFinish() {
                sound.stopSound();

            }
        };
        timer.start();

    }

    /**
     * The timer is null when this is called before onStart, and then only the flag changes.
     */
    private void stopRepeatingSound() {
        canRepeatSound = false;
        if (timer != null) {
            timer.cancel();
        }
    }

    public void setTitleAndDescription(String title, String desc) {
        String message = title + '\n' + desc;
        SpannableString str1 = new SpannableString(message);
        // Only the title's characters, up to the newline, are bolded.
        str1.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), 0);
        TextView textView = findViewById(R.id.text);
        textView.setText(str1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
    }

    public MeaterProbe getProbe() {
        return probe;
    }

    public void setProbe(MeaterProbe probe) {
        this.probe = probe;
    }

    public UiAlarm getAlarm() {
        return alarm;
    }

    public void setAlarm(UiAlarm alarm) {
        this.alarm = alarm;
    }

    public void setIcon(int resourceId) {
        // Set the icon for toast Dialog
        ImageView imageView = findViewById(R.id.title_image);
        imageView.setImageResource(resourceId);
        // The icon is a square one twelfth of the screen width: a screen 1080 px wide gives 90 px.
        float height = MeaterSingleton.screenWidthInPx / 12.0f;
        int iconHeightAndWidth = (int) height;
        imageView.getLayoutParams().height = iconHeightAndWidth;
        imageView.getLayoutParams().width = iconHeightAndWidth;
        imageView.requestLayout();
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        // Calling this before the dialog starts turns repeating off, so the tone is not replayed
        // and the timer closes the alert about 10 s after start.
        stopRepeatingSound();
    }

    @Override
    public void onStart() {
        super.onStart();
        setupSound();
    }

    @Override
    public void onStop() {
        // Back-key, tap and fling closes all cancel the dialog and so reach this path; the sound
        // stops before the alarm is marked dismissed.
        stopRepeatingSound();
        dismissAlarm();
        super.onStop();
    }

    public void cancelWithoutConfirmAction() {
        // Clearing the alarm first means the stop path finds no alarm and leaves the probe's alarm
        // state unchanged.
        setAlarm(null);
        this.cancel();
    }

    private void dismissAlarm() {
        // This needs the shared link service, a probe and an alarm. The first equal alarm in the
        // probe's list is marked dismissed and then propagated.
        if (MeaterLinkService.getSharedService() != null && probe != null) {
            if (alarm != null) {
                for (UiAlarm alarmLoc : probe.getAlarms()) {
                    if (alarmLoc.equals(alarm)) {
                        alarmLoc.setState(AlarmState.ALARM_STATE_DISMISSED);
                        updateAlarmAndProbeSetup(probe, alarmLoc);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Copies the given alarm's state onto every non-null equal alarm of the probe, then sends the
     * probe to the device manager when one exists. A null probe or alarm does nothing.
     */
    public void updateAlarmAndProbeSetup(MeaterProbe updatedProbe, UiAlarm alarm) {

        if (updatedProbe != null && alarm != null) {
            for (UiAlarm uiAlarm : updatedProbe.getAlarms()) {
                if (uiAlarm != null && uiAlarm.equals(alarm)) {
                    uiAlarm.setState(alarm.getState());
                }
            }

            if (MeaterLinkDeviceManager.getSharedManager() != null) {
                MeaterLinkDeviceManager.getSharedManager().userSetup(updatedProbe);
            }
        }
    }


    private boolean discardAlert(boolean doJump) {

        if (probe != null) {
            // The jump needs a probe, a requested jump and an app past its first start; the
            // remaining steps run regardless.
            if (doJump && !MeaterApp.getUserPref().isAppStartFirstTime()) {
                long serialNum = probe.getSerialNumber();
                jumpToProbe(serialNum);
            }
        }
        stopRepeatingSound();
        goToPlayStoreForUpdate();
        turnOnBlueTooth();
        // Cancelling leads to onStop, which marks the alarm dismissed.
        this.cancel();
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // The back key closes the alert without the jump, store or Bluetooth actions, but it still
        // goes through the dismissal path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.cancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // upward swipe dismisses without jumping to the probe
            if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                discardAlert(false);
            } else {
                discardAlert(true);
            }
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }

    private Uri getSoundUri() {

        ToneType toneType = MeaterApp.getUserPref().getAlertToneType();
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Tells the tone type's URI lookup whether a vibrator is present and able to vibrate.
        return toneType.getSoundUri(context, vibrator != null && vibrator.hasVibrator());

    }

    private void goToPlayStoreForUpdate() {
        if (type == MeaterLinkProbe.AlertType.DIFFERENT_ML_VERSION) {
            Utils.openStoreUrl(context);
        }
    }

    private void turnOnBlueTooth() {
        if (type == MeaterLinkProbe.AlertType.BLUETOOTH_OFF) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                if (!adapter.isEnabled()) {
                    adapter.enable();
                }
            }
        }
    }

    private void jumpToProbe(long serialNum) {
        // Skips the jump when the latest activity already shows this probe.
        if (!ProbeUtils.isProbeOnScreen(((MeaterApp) context.getApplication()).getLatestActivity(), serialNum)) {
            ProbeUtils.jumpToProbe(context, serialNum);
        }

    }
}
