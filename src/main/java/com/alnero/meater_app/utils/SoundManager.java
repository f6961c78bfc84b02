/*
 * Keeps one shared instance that maps each tone URI to a Sound; a Sound creates its MediaPlayer
 * lazily and can restart it and vibrate. sharedSoundManager makes the instance and the
 * AudioManager on its first call. resetSoundManger stops and releases every player and drops both,
 * so a later call starts fresh. All players use the application context.
 */
package com.alnero.meater_app.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;

import com.alnero.meater_app.meaterLink.MLdebug;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays alert tones on the music stream, the stream the volume keys adjust in the app. One Sound
 * is kept per tone URI.
 */
public class SoundManager {

    /**
     * Length of the single buzz in play.
     */
    private static final long VIBRATE_MILLIS = 500;

    private static SoundManager sharedSoundManager;
    /**
     * Set when the first shared instance is made and nulled by resetSoundManger; null before the
     * first sharedSoundManager call.
     */
    public static AudioManager mAudioManager;

    private final Context context;
    private final Map<Uri, Sound> sounds = new HashMap<>();

    private SoundManager(Context context) {
        // The application context lives as long as the process, so keeping it does not hold the
        // caller's activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized SoundManager sharedSoundManager(Context context) {
        if (sharedSoundManager == null) {
            sharedSoundManager = new SoundManager(context);
            // Runs only on first creation; later calls with other contexts reuse the first
            // instance.
            mAudioManager = (AudioManager) sharedSoundManager.context.getSystemService(Context.AUDIO_SERVICE);
        }
        return sharedSoundManager;
    }

    /**
     * Stops every sound and drops the shared manager; the next sharedSoundManager call makes a new
     * one.
     */
    public static synchronized void resetSoundManger() {
        if (sharedSoundManager != null) {
            for (Sound sound : sharedSoundManager.sounds.values()) {
                sound.stopSound();
            }
            sharedSoundManager = null;
        }
        mAudioManager = null;
    }

    /**
     * A null URI gives a Sound that plays nothing and only vibrates when asked to.
     */
    public synchronized Sound getSoundByUri(Uri uri) {
        // HashMap allows a null key, so every null URI shares one silent Sound.
        Sound sound = sounds.get(uri);
        if (sound == null) {
            sound = new Sound(uri);
            sounds.put(uri, sound);
        }
        return sound;
    }

    public class Sound {
        private final Uri uri;
        private MediaPlayer player;

        Sound(Uri uri) {
            this.uri = uri;
        }

        private void load() {
            if (player == null && uri != null) {
                // A MediaPlayer plays on the music stream unless told otherwise.
                player = MediaPlayer.create(context, uri);
                // create returns null when the URI cannot be played. The player then stays null,
                // so this play is silent and the next play tries to load again.
                if (player == null) {
                    MLdebug.w("[SoundManager] cannot load", uri);
                }
            }
        }

        /**
         * Loads the tone if it is not loaded yet and plays it from the start.
         */
        public void loadAndPlay(boolean vibrate) {
            load();
            play(vibrate);
        }

        /**
         * Plays the tone again from the start; vibrate also buzzes the phone once.
         */
        public void play(boolean vibrate) {
            load();
            if (player != null) {
                // seekTo(0) makes a repeated alert start from the beginning even if the last one
                // had not finished.
                player.seekTo(0);
                player.start();
            }
            if (vibrate) {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                // Phones without a vibrator skip the buzz without error.
                if (vibrator != null && vibrator.hasVibrator()) {
                    vibrator.vibrate(VIBRATE_MILLIS);
                }
            }
        }

        public void stopSound() {
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                // release frees the player; setting the field to null lets the next play or
                // loadAndPlay create a new one.
                player.release();
                player = null;
            }
        }
    }
}
