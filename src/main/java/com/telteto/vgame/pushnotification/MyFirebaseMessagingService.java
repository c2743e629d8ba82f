/*
 * Receives Firebase Cloud Messaging pushes, turns them into Android notifications or in-app
 * events, and sends each new device token to the backend. onMessageReceived sends messages that
 * carry a notification section to showMediaNotification. Data-only messages go to the ChatEventHub
 * listener for live-chat types and to showPushNotification for everything else.
 * showPushNotification reads string fields from the data map, fetches the optional image, and
 * branches on "type": call starts, "message", "live", and a timeline fallback for any other value.
 * Its choices rest on shared static state in CallState, CallEndService, CallSession, AppUtils and
 * PrefsStore.
 */
package com.telteto.vgame.pushnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import cn.nodemedia.R;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telteto.vgame.activity.MainActivity;
import com.telteto.vgame.activity.MissionActivity;
import com.telteto.vgame.activity.StartActivity;
import com.telteto.vgame.base.BaseCall;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.bean.EventConstants;
import com.telteto.vgame.bean.MessageEvent;
import com.telteto.vgame.service.CallEndActivity;
import com.telteto.vgame.service.CallEndService;
import com.telteto.vgame.service.MessageChatService;
import com.telteto.vgame.view.CallSession;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import service.CallService;

import chat.ChatEventHub;

import org.greenrobot.eventbus.EventBus;

import store.PrefsStore;
import store.CallState;

import state.AppState;

import call.CallType;

import logging.ProfileLogger;
import logging.Logger;

import common.AppUtils;
import session.UserSession;
import util.RequestParams;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Starts as this service and is reset on every incoming message; the anonymous call callback
     * and several intents read it instead of this.
     */
    Context context = this;

    /**
     * Opens the URL with 2-second connect and read timeouts and decodes the response body. Returns
     * null on any IOException, including a malformed URL, and also when BitmapFactory cannot
     * decode the bytes. It runs on the thread delivering the push, so a slow host holds that
     * thread up to the timeouts.
     */
    public static Bitmap downloadBitmap(String url) {
        HttpURLConnection urlConnection = null;
        try {
            URL uri = new URL(url);
            urlConnection = (HttpURLConnection) uri.openConnection();
            urlConnection.setReadTimeout(2000);
            urlConnection.setConnectTimeout(2000);
            urlConnection.setDoInput(true);
            urlConnection.connect();
            // try-with-resources closes the stream before the finally block disconnects, on both
            // success and failure.
            try (InputStream input = urlConnection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }

        } catch (IOException e) {

        } finally {
            // Runs on every path, including a successful return from inside the try, so the
            // connection is never left open.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // Only reached after an IOException, because the success path returns from inside the try.
        return null;
    }

    // Briefly turns the screen on for an incoming push.
    private void acquireWakeLock() {
        // Acquiring with ACQUIRE_CAUSES_WAKEUP is what turns the screen on. The lock is released
        // at once, so it is not held while the notification is built.
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "FULL WAKE LOCK");
        wakeLock.acquire();
        wakeLock.release();
    }

    private void handleDataPayload() {
    }

    /**
     * message is the data payload's "message" value and body is the whole data map. Every field
     * read below falls back to an empty string when its key is absent, and each value is cast to
     * String as FCM data values are.
     */
    private void showPushNotification(String message, Map body) {
        acquireWakeLock();
        // time is in milliseconds and serves as a request code and timeline notification id;
        // timeNow is in seconds, to match the pushed "time" field.
        Long time = System.currentTimeMillis();
        Long timeNow = System.currentTimeMillis() / 1000L;
        Long pushTime = 0L;
        if (body.containsKey("time")) {
            String t = (String) body.get("time");
            // A non-numeric "time" value makes Long.valueOf throw NumberFormatException, which
            // ends handling of this push.
            pushTime = Long.valueOf(t);
        }
        String image = "";
        if (body.containsKey("image")) {
            image = (String) body.get("image");
        }
        String isVj = "";
        if (body.containsKey("is_vj")) {
            isVj = (String) body.get("is_vj");
        }
        String type = "";
        if (body.containsKey("type")) {
            type = (String) body.get("type");
        }
        String otherId = "";
        if (body.containsKey("other_id")) {
            otherId = (String) body.get("other_id");
        }
        String channelName = "";
        // channelName is only passed on for in-app calls.
        if (body.containsKey("channel_name")) {
            channelName = (String) body.get("channel_name");
        }
        String groupId = "";
        if (body.containsKey("group_id")) {
            groupId = (String) body.get("group_id");
        }

        Logger.log("Push : " + body);
        String appName = getString(R.string.app_name);
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(), com.live.callgo.R.mipmap.ic_launcher);
        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // When the image cannot be fetched, imageBitmap is null and every notification below is
        // built without a large picture.
        Bitmap imageBitmap = downloadBitmap(image);
        // Call pushes that are too far in the future are dropped.
        if ((pushTime - timeNow >= 200) && (type.equals(CallType.TYPE_CALL_START))) {
        } else {
            // Reached when the push is less than 200 seconds ahead or is not a call start. With
            // time 1000 and now 790 the gap is 210, so a call start is dropped. Any push whose
            // time is already past passes.
            Log.e("sendNotification", "Show Push");
            if (type.equals(CallType.TYPE_CALL_START)) {
                // Creating a channel whose id already exists is allowed; the system keeps the
                // importance it was first created with.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel("channel-callplay-call", "Call",
                            NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setShowBadge(true);
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    mNotificationManager.createNotificationChannel(notificationChannel);
                }
                Log.e("sendNotification", "TYPE_CALL_START " + CallState.appInForeground);
                // In the background a full-screen call notification is posted. In the foreground
                // the call is handed to CallService instead.
                if (CallState.appInForeground == false) {
                    // While another call is in progress, the incoming call is ignored. This return
                    // also skips the profile log at the end.
                    if (CallEndService.callInProgress == true) {
                        return;
                    }
                    Logger.log("TEST CALL BLOCK send1");
                    // other_id must be numeric, or parseLong throws and the push is abandoned. The
                    // value becomes both the notification id and the tap request code.
                    Long nf_id = Long.parseLong(otherId);

                    Intent tapIntent = new Intent(this, CallEndActivity.class);
                    tapIntent.putExtra("status", "");
                    tapIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The (int) cast keeps only the low 32 bits of the id. Later call pushes from
                    // the same sender map to the same request code.
                    PendingIntent pendingTapIntent = PendingIntent.getActivity(this, (int) (long) nf_id, tapIntent, PendingIntent.FLAG_IMMUTABLE);

                    Intent intent = new Intent(context, CallEndActivity.class);
                    intent.putExtra("status", "hangup");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The hangup and answer intents differ only in their "status" extra, which
                    // PendingIntent matching ignores. Distinct request codes (now and now+1) keep
                    // them from collapsing into one PendingIntent that would fire the same status
                    // for both buttons.
                    PendingIntent pendingIntentHangup = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_IMMUTABLE);
                    Intent answerIntent = new Intent(context, CallEndActivity.class);
                    answerIntent.putExtra("status", "answer");
                    answerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    answerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent pendingIntentAnswer = PendingIntent.getActivity(this, (int) System.currentTimeMillis() + 1, answerIntent, PendingIntent.FLAG_IMMUTABLE);

                    // The notification is posted only from the onStart callback, so nothing
                    // appears until BaseCall.callIn reports a start for this sender and group.
                    BaseCall baseCall = new BaseCall(this, otherId, groupId);
                    baseCall.setIcon(image);
                    baseCall.setUser_name(message);
                    String text_call_in = getResources().getString(com.live.callgo.R.string.text_call_in);
                    baseCall.callIn(new BaseCall.onCallBack() {
                        @Override
                        public void onStart(String agora_id) {
                            Log.e("sendNotification", "TYPE_CALL onStart");
                            // Ongoing and full-screen, so the call shows over the lock screen and
                            // cannot be swiped away. The two actions fire the answer and hangup
                            // intents built above.
                            Notification n = new NotificationCompat.Builder(context, "channel-callplay-call")
                                    .setSmallIcon(com.live.callgo.R.mipmap.logo)
                                    .setOngoing(true)
                                    .setContentTitle(text_call_in)
                                    .setContentText(message)
                                    .setLargeIcon(imageBitmap)
                                    .setContentIntent(pendingTapIntent)
                                    .setGroup("com.telteto.vgame")
                                    .addAction(com.live.callgo.R.mipmap.logo, "รับสาย", pendingIntentAnswer)
                                    .addAction(com.live.callgo.R.mipmap.logo, "วางสาย", pendingIntentHangup)
                                    .setVibrate(new long[0])
                                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                                    .setCategory("call")
                                    .setFullScreenIntent(pendingTapIntent, true)
                                    .build();
                            // Sound and vibration defaults are OR-ed into the built notification
                            // rather than set on the builder.
                            n.defaults |= Notification.DEFAULT_SOUND;
                            n.defaults |= Notification.DEFAULT_VIBRATE;
                            // Posting under nf_id means a repeat call push from the same sender
                            // replaces this notification instead of adding one.
                            mNotificationManager.notify((int) (long) nf_id, n);
                            Log.e("sendNotification", "TYPE_CALL");
                        }

                        @Override
                        public void onError(String errorMessage) {

                        }
                    });
                } else {
                    Logger.log("sendNotification BLOCK send2" + image);
                    // The CallSession flag is set before starting, so a second call push arriving
                    // while the incoming screen is up does not start another one.
                    if (CallSession.isIncomingShown() == false) {
                        CallSession.setIncomingShown(true);
                        CallService.Companion.getInstance().startIncomingCall(otherId, image, groupId, message,channelName,isVj);
                    }
                }

            } else {
                // One default-importance channel is shared by chat, live and timeline
                // notifications.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel("channel-callplay", "CallPlay",
                            NotificationManager.IMPORTANCE_DEFAULT);
                    mNotificationManager.createNotificationChannel(notificationChannel);
                }
                // Compared in lower case here, so "Message" also matches, while call starts above
                // need an exact match.
                if (type.toLowerCase().equals("message")) {
                    // The setting defaults to true when unset. When it is off, the return also
                    // skips the profile log at the end.
                    Boolean chatPushOn = (Boolean) PrefsStore.get("cp_push_chat_sound", Boolean.TRUE);
                    if (chatPushOn == false) return;
                    // No chat notification while the user is on the chat list or in a chat room.
                    if (!AppUtils.currentPage.equals(AppUtils.PAGE_CHAT_LIST) && !AppUtils.currentPage.equals(AppUtils.PAGE_CHAT_ROOM)) {
                        // The suffix keeps chat ids apart from call ids for the same sender:
                        // other_id "42" gives 42777 here, 42999 for live and 42 for calls.
                        Long nf_id = Long.parseLong(otherId + "777");
                        // No notification for the chat that is already open.
                        if (!CallState.currentChatUid.equals(otherId)) {
                            Intent intent = new Intent(this, MessageChatService.class);

                            intent.putExtra("otherUid", otherId);

                            // "Ann: hi" splits into title "Ann" and content "hi", and "a: b: c"
                            // keeps only "b". Without ": " index 1 throws before appName changes,
                            // so the title stays the app name and the full message is shown.
                            String content = message;
                            try {
                                String strMessages[] = message.split(": ");
                                content = strMessages[1];
                                appName = strMessages[0];
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // Tapping starts MessageChatService with otherUid rather than opening
                            // an activity. The request code comes from the millisecond clock, so
                            // each push gets its own PendingIntent.
                            PendingIntent contentIntent = PendingIntent.getService(this, time.intValue(), intent, PendingIntent.FLAG_MUTABLE);

                            Notification n = new NotificationCompat.Builder(this, "channel-callplay")
                                    .setContentTitle(appName)
                                    .setSmallIcon(com.live.callgo.R.mipmap.logo)
                                    .setContentText(content)
                                    .setContentIntent(contentIntent)
                                    .setLargeIcon(imageBitmap)
                                    .setGroup("com.telteto.vgame")
                                    .setColor(0xffff4444)
                                    .setVibrate(new long[0])
                                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(imageBitmap)
                                            .bigLargeIcon((Bitmap) null))
                                    .build();
                            // Auto-cancel removes the notification once it is tapped.
                            n.flags |= Notification.FLAG_AUTO_CANCEL;
                            n.defaults |= Notification.DEFAULT_SOUND;
                            n.defaults |= Notification.DEFAULT_VIBRATE;
                            mNotificationManager.notify((int) (long) nf_id, n);
                        }
                    }
                } else if (type.toLowerCase().equals("live")) {
                    Long nf_id = Long.parseLong(otherId + "999");
                    String user_id = "";
                    if (body.containsKey("user_id")) {
                        user_id = (String) body.get("user_id");
                    }
                    String public_rtmp = "";
                    if (body.containsKey("public_rtmp")) {
                        public_rtmp = (String) body.get("public_rtmp");
                    }
                    String room_id = "";
                    if (body.containsKey("room_id")) {
                        room_id = (String) body.get("room_id");
                    }
                    String room_type = "";
                    if (body.containsKey("room_type")) {
                        room_type = (String) body.get("room_type");
                    }
                    String img = "";
                    if (body.containsKey("image")) {
                        img = (String) body.get("image");
                    }
                    String url_api_live = "";
                    if (body.containsKey("url_api_live")) {
                        url_api_live = (String) body.get("url_api_live");
                    }

                    // Tapping opens MainActivity with the live-room details as extras and view set
                    // to "live".
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("url_api_live", url_api_live);
                    intent.putExtra("user_id", user_id);
                    intent.putExtra("room_id", room_id);
                    intent.putExtra("rtmp", public_rtmp);
                    intent.putExtra("smallpic", img);
                    intent.putExtra("room_type", room_type);
                    intent.putExtra("position", 0);
                    intent.putExtra("view", "live");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with
                    // this request code. A newer live push from the same sender therefore opens
                    // the newer room.
                    PendingIntent contentIntent = PendingIntent.getActivity(this, (int) (long) nf_id, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                    Notification n = new NotificationCompat.Builder(this, "channel-callplay")
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setSmallIcon(com.live.callgo.R.mipmap.logo)
                            .setContentIntent(contentIntent)
                            .setContentTitle(appName)
                            .setContentText(message)
                            .setGroup("com.telteto.vgame")
                            .setColor(getResources().getColor(com.live.callgo.R.color.app_pink))
                            .setLargeIcon(imageBitmap)
                            .setVibrate(new long[0])
                            .build();
                    n.flags |= Notification.FLAG_AUTO_CANCEL;
                    n.defaults |= Notification.DEFAULT_SOUND;
                    n.defaults |= Notification.DEFAULT_VIBRATE;
                    mNotificationManager.notify((int) (long) nf_id, n);
                    // The home screen is notified through EventBus after the notification is
                    // posted.
                    EventBus.getDefault().post(new MessageEvent(EventConstants.MAIN_HOME, 5));
                } else {
                    // Any other type counts as a timeline update: the timeline is told through
                    // EventBus, and the preference flag is stored before the notification is
                    // built.
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TIMELINE, 8));
                    PrefsStore.put("is_time_line_notification", Boolean.TRUE);
                    Intent intent = new Intent(this, StartActivity.class);
                    PendingIntent contentIntent = PendingIntent.getActivity(this, time.intValue(), intent, PendingIntent.FLAG_IMMUTABLE);

                    Notification n = new NotificationCompat.Builder(this, "channel-callplay")
                            .setContentTitle(appName)
                            .setSmallIcon(com.live.callgo.R.mipmap.logo)
                            .setContentText(message)
                            .setContentIntent(contentIntent)
                            .setLargeIcon(imageBitmap)
                            .setGroup("com.telteto.vgame")
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(message))
                            .setColor(Color.parseColor("#ff4444"))
                            .build();
                    n.flags |= Notification.FLAG_AUTO_CANCEL;
                    n.defaults |= Notification.DEFAULT_SOUND;
                    n.defaults |= Notification.DEFAULT_VIBRATE;
                    // The id comes from the millisecond clock, so timeline pushes stack up instead
                    // of replacing each other.
                    mNotificationManager.notify(time.intValue(), n);
                }
            }
        }
        // Only logged-in users are logged, and a logging failure is printed instead of
        // propagating. The early returns above never reach this.
        if (!TextUtils.isEmpty(UserSession.getUserId())) {
            try {
                ProfileLogger.log("Push type = " + type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Shows a message's notification section with the media style on its own public-lockscreen
     * channel. Each call uses a clock-based id, so these notifications never replace one another.
     */
    private void showMediaNotification(RemoteMessage.Notification notification) {
        int notificationId = (int) System.currentTimeMillis();
        Bitmap icon = BitmapFactory.decodeResource(getResources(), com.live.callgo.R.mipmap.ic_launcher);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channel-callplay-88", "CallPlay",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        String imageUrl = "";
        Bitmap imageBitmap = icon;
        // The large icon defaults to the launcher bitmap. When an image URL is given, that bitmap is
        // replaced by the download result, which is null if the fetch fails.
        if (notification.getImageUrl() != null) {
            imageUrl = notification.getImageUrl().toString();
            imageBitmap = downloadBitmap(imageUrl);
        }
        Intent notificationIntent = new Intent(this, StartActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code matches the notification id, so every notification keeps its own tap
        // intent to StartActivity.
        PendingIntent intent = PendingIntent.getActivity(this, notificationId, notificationIntent,
                PendingIntent.FLAG_IMMUTABLE);

        // The media style is given the token of a new MediaSession made for this notification.
        Notification n = new NotificationCompat.Builder(this, "channel-callplay-88")
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(com.live.callgo.R.mipmap.logo)
                .setStyle(new MediaStyle().setMediaSession(MediaSessionCompat.Token.fromToken(new MediaSession(this, "channel-callplay-88").getSessionToken()))).setContentIntent(intent)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setColor(getResources().getColor(com.live.callgo.R.color.app_pink))
                .setLargeIcon(imageBitmap)
                .build();
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        n.defaults |= Notification.DEFAULT_SOUND;
        n.defaults |= Notification.DEFAULT_VIBRATE;
        mNotificationManager.notify(notificationId, n);
    }


    /**
     * Sends the token as "device_token" to /Push/setToken through BasePresenter.loadNetData2. No
     * result is read here.
     */
    private void sendRegistrationToServer(String token) {
        Map<String, String> params = RequestParams.create();
        params.put("device_token", token);
        new BasePresenter().loadNetData2("/Push/setToken", params);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Resets the shared context before any branch below uses it.
        context = this;
        // The receipt is logged only for a logged-in user, and logging errors are printed rather
        // than thrown.
        if (!TextUtils.isEmpty(UserSession.getUserId())) {
            try {
                ProfileLogger.log("Push FirebaseMessaging Work >> ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (remoteMessage.getData().size() > 0) {
            handleDataPayload();
        }
        // A notification section takes precedence; the data routing below runs only for data-only
        // messages.
        if (remoteMessage.getNotification() != null) {
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            showMediaNotification(notification);
        } else {

            // message is null when the payload has no "message" key. Only the chat-listener branch
            // checks for that.
            String message = remoteMessage.getData().get("message");
            Map body = remoteMessage.getData();
            Log.e("MyFirebaseMsgService", "Message data payload:: message " + body.toString());

            assert remoteMessage.getData().get("type") != null;
            // Live chat pushes go to the chat listener instead of a notification.
            if (!remoteMessage.getData().get("type").equalsIgnoreCase("message_live") && !remoteMessage.getData().get("type").equalsIgnoreCase("block_chat_live")) {
                // Ordinary pushes are dropped while AppState.suppressPush is set or
                // MissionActivity is open.
                if (AppState.suppressPush || MissionActivity.isOpen()) {
                } else {
                    showPushNotification(message, body);
                }
            } else {

                // Live-chat pushes are dropped when no listener is registered or the message is
                // missing.
                if (ChatEventHub.INSTANCE.getListener() != null && message != null) {
                    ChatEventHub.INSTANCE.getListener().onMessage(message, body);
                }
            }
        }
    }


    /**
     * Each refreshed token is forwarded at once. Nothing stores it here, so a failed request is
     * not retried by this class.
     */
    @Override
    public void onNewToken(String token) {
        sendRegistrationToServer(token);
    }
}
