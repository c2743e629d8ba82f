package agora;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.callgo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the RTC engine of this device, together with the RTC server it joins (the app's
 * {@link AgoraEngine} drives it). The server keeps who is in which channel; joining tells the others in
 * the channel and tells the joiner who is there. The device has a camera (front or back) and plays sound
 * effects (recorded); its local and remote "video" are plain views saying whose picture they are.
 * The other phone of a call is simulated: it only joins or leaves when a test calls remoteJoin or
 * remoteLeave. Events reach the handler on the main thread.
 */
public class RtcEngine {
    public interface EventHandler {
        void onUserJoined(int uid);

        void onUserOffline(int uid);
    }

    /** channel name to the users in it; a null engine is a simulated remote phone */
    private static final Map<String, Map<Integer, RtcEngine>> CHANNELS = new HashMap<>();

    private final Context context;
    private final EventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String channel;
    private int uid;
    private boolean frontCamera = true;
    private TextView localView;
    private TextView remoteView;
    private final List<String> playedEffects = new ArrayList<>();

    public RtcEngine(Context context, EventHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** The simulated remote phone joins the channel as uid. */
    public static void remoteJoin(String channelName, int uid) {
        join(channelName, uid, null);
    }

    /** The simulated remote phone leaves the channel. */
    public static void remoteLeave(String channelName, int uid) {
        leave(channelName, uid);
    }

    private static synchronized void join(String channelName, int uid, RtcEngine engine) {
        Map<Integer, RtcEngine> users = CHANNELS.computeIfAbsent(channelName, k -> new LinkedHashMap<>());
        for (Map.Entry<Integer, RtcEngine> other : users.entrySet()) {
            if (other.getValue() != null) other.getValue().post(true, uid);
            if (engine != null) engine.post(true, other.getKey());
        }
        users.put(uid, engine);
    }

    private static synchronized void leave(String channelName, int uid) {
        Map<Integer, RtcEngine> users = CHANNELS.get(channelName);
        if (users == null || !users.containsKey(uid)) return;
        users.remove(uid);
        for (RtcEngine other : users.values()) {
            if (other != null) other.post(false, uid);
        }
        if (users.isEmpty()) CHANNELS.remove(channelName);
    }

    private void post(boolean joined, int otherUid) {
        // Events are posted to the main looper here. The real Agora SDK calls its event handler on
        // its own worker thread, so code that touches views from a callback has to switch threads
        // itself there.
        main.post(() -> {
            if (joined) handler.onUserJoined(otherUid);
            else handler.onUserOffline(otherUid);
        });
    }

    /** Joins the channel as uid; a second join is ignored. */
    public void joinChannel(String token, String channelName, int uid) {
        if (channel != null) return;
        channel = channelName;
        this.uid = uid;
        join(channelName, uid, this);
    }

    /** Leaves the channel; its video views leave the screen. */
    public void leaveChannel() {
        if (channel == null) return;
        leave(channel, uid);
        channel = null;
        for (View view : new View[]{localView, remoteView}) {
            if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** The view that shows this device's camera. */
    public TextView localVideo() {
        if (localView == null) localView = videoView(R.color.call_local_video);
        showLocal();
        return localView;
    }

    /** The view that shows uid's video. */
    public TextView remoteVideo(int uid) {
        if (remoteView == null) remoteView = videoView(R.color.call_remote_video);
        remoteView.setText(context.getString(R.string.text_call_remote, uid));
        return remoteView;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
        showLocal();
    }

    /** Plays a sound effect into what this device sends; the stand-in records it (soundId, then the file). */
    public void playEffect(int soundId, String filePath) {
        // The effect is only recorded, with no sound decoded, mixed or sent. Agora's playEffect
        // plays the file and returns an error code.
        playedEffects.add(soundId + " " + filePath);
    }

    public List<String> getPlayedEffects() {
        return playedEffects;
    }

    private void showLocal() {
        if (localView != null) {
            localView.setText(frontCamera ? R.string.text_call_camera_front : R.string.text_call_camera_back);
        }
    }

    private TextView videoView(int color) {
        TextView view = new TextView(context);
        view.setBackgroundColor(context.getColor(color));
        view.setTextColor(0xFFFFFFFF);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
