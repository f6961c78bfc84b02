package com.alnero.meater_app.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.alnero.meater_app.MainActivity;
import com.alnero.meater_app.R;
import com.alnero.meater_app.meaterLink.MEATERCloudMQTT;
import com.alnero.meater_app.meaterLink.MLdebug;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MeaterFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Static and set only when a token is delivered to this process. It stays null until
     * onNewToken runs.
     */
    public static String fcmToken;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        MLdebug.d("From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            MLdebug.d("Message data payload: " + remoteMessage.getData());

            scheduleJob();

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            MLdebug.d("Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String refreshedToken) {
        MLdebug.w("Refreshed token");

        fcmToken = refreshedToken;

        sendRegistrationToServer(refreshedToken);

        //update the mqtt subscriptions with the new token
        MEATERCloudMQTT.cloudMQTT(getApplicationContext()).updateSubscriptions();
    }

    private void scheduleJob() {
    }

    private void handleNow() {
        MLdebug.d("Short lived task is done.");
    }

    /**
     * Stores the token and updates the MQTT subscriptions with it.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        fcmToken = token;

        //update the mqtt subscriptions with the new token
        MEATERCloudMQTT.cloudMQTT(getApplicationContext()).updateSubscriptions();

    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "123")
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle("DUmmy notifications")
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("123",
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
