// Stand-in for the push service's messaging client (com.google.firebase.messaging), which is not
// rebuilt here. It is a plain Service: nothing delivers tokens or messages to it, so the app's
// subclass only hears of one when something calls onNewToken or onMessageReceived on it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
