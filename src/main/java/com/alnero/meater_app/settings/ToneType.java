/*
 * Maps each alert tone choice to an Android ringtone type and resolves it to the phone's current
 * sound of that type; VIBRATE_ONLY resolves to no sound when the phone can vibrate.
 */
package com.alnero.meater_app.settings;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 * Alert tone choices. Each tone plays the phone's own sound of that kind; VIBRATE_ONLY gives no
 * sound on a phone that can vibrate, and the notification sound on one that cannot.
 */
public enum ToneType {
    NOTIFICATION(RingtoneManager.TYPE_NOTIFICATION),
    ALARM(RingtoneManager.TYPE_ALARM),
    RINGTONE(RingtoneManager.TYPE_RINGTONE),
    VIBRATE_ONLY(RingtoneManager.TYPE_NOTIFICATION);

    private final int ringtoneType;

    ToneType(int ringtoneType) {
        this.ringtoneType = ringtoneType;
    }

    /**
     * @return the sound to play, or null for no sound (VIBRATE_ONLY on a phone with a vibrator)
     */
    public Uri getSoundUri(Context context, boolean canVibrate) {
        if (this == VIBRATE_ONLY && canVibrate) {
            return null;
        }
        // The user's chosen sound for the type can be null, and then the system default URI for
        // that type is used.
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, ringtoneType);
        return uri != null ? uri : RingtoneManager.getDefaultUri(ringtoneType);
    }
}
