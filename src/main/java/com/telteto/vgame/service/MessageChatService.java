/*
 * Forwards the otherUid of the tapped push to MainActivity and stops, keeping no state between
 * starts.
 */
package com.telteto.vgame.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.telteto.vgame.activity.MainActivity;

/**
 * Target of a chat push's tap: opens the main screen with the private chat with otherUid (extras
 * view "chat" and otherUid), then stops.
 */
public class MessageChatService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // NEW_TASK is required to start an activity from a service. CLEAR_TOP with SINGLE_TOP
            // reuses a running MainActivity, which then receives these extras as a new intent
            // instead of being created again.
            startActivity(new Intent(this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra("view", "chat")
                    .putExtra("otherUid", intent.getStringExtra("otherUid")));
        }
        // Stops only if no later start has arrived. START_NOT_STICKY keeps the system from
        // restarting the service after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
