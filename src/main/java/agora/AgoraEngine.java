package agora;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.live.callgo.R;
import com.telteto.vgame.display.CameraDisplayDoubleInputMultithread;

import app.beauty.BeautyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Agora RTC video engine of this device, together with the RTC server it joins.
 * The server keeps who is in which channel; joining tells the others in the channel and tells the
 * joiner who is there. The device has a camera (front or back), a microphone that can be muted and
 * a beauty filter (switching it on opens the app's beauty panel on its camera display) and plays sound
 * effects (recorded); its local and remote "video" are plain views saying whose picture they are.
 * The other phone of a call is simulated: it only joins or leaves when a test calls remoteJoin or
 * remoteLeave. Events reach the handler on the main thread.
 */
public class AgoraEngine {
    public interface EventHandler {
        void onUserJoined(int uid);

        void onUserOffline(int uid);
    }

    /** channel name to the users in it; a null engine is a simulated remote phone */
    private static final Map<String, Map<Integer, AgoraEngine>> CHANNELS = new HashMap<>();

    private final Context context;
    private final EventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String channel;
    private int uid;
    private boolean microphoneMuted;
    private boolean frontCamera = true;
    private boolean beautyOn;
    private CameraDisplayDoubleInputMultithread cameraDisplay;
    private TextView localView;
    private TextView remoteView;
    private final List<String> playedEffects = new ArrayList<>();

    public AgoraEngine(Context context, EventHandler handler) {
        this.context = context.getApplicationContext();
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

    private static synchronized void join(String channelName, int uid, AgoraEngine engine) {
        Map<Integer, AgoraEngine> users = CHANNELS.computeIfAbsent(channelName, k -> new LinkedHashMap<>());
        for (Map.Entry<Integer, AgoraEngine> other : users.entrySet()) {
            if (other.getValue() != null) other.getValue().post(true, uid);
            if (engine != null) engine.post(true, other.getKey());
        }
        users.put(uid, engine);
    }

    private static synchronized void leave(String channelName, int uid) {
        Map<Integer, AgoraEngine> users = CHANNELS.get(channelName);
        if (users == null || !users.containsKey(uid)) return;
        users.remove(uid);
        for (AgoraEngine other : users.values()) {
            if (other != null) other.post(false, uid);
        }
        if (users.isEmpty()) CHANNELS.remove(channelName);
    }

    private void post(boolean joined, int otherUid) {
        main.post(() -> {
            if (joined) handler.onUserJoined(otherUid);
            else handler.onUserOffline(otherUid);
        });
    }

    /** Joins the channel as this user (uid is the numeric user id); a second join is ignored. */
    public void joinChannel(String token, String channelName, String uid) {
        if (channel != null) return;
        channel = channelName;
        this.uid = Integer.parseInt(uid);
        join(channelName, this.uid, this);
    }

    public void leaveChannel() {
        if (channel == null) return;
        leave(channel, uid);
        channel = null;
        for (View view : new View[]{localView, remoteView}) {
            if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void setupLocalVideo(Application app, FrameLayout container) {
        if (localView == null) localView = videoView(R.color.call_local_video);
        showLocal();
        moveTo(localView, container);
    }

    public void setupRemoteVideo(Application app, FrameLayout container, int uid) {
        if (remoteView == null) remoteView = videoView(R.color.call_remote_video);
        remoteView.setText(context.getString(R.string.text_call_remote, uid));
        moveTo(remoteView, container);
    }

    /** Covers the local picture while this user hides it and the remote one while the other side does. */
    public void updateBlur(boolean isEyeOpen, boolean isVideoShown, boolean isSwapped, View small, View big) {
        View local = isSwapped ? big : small;
        View remote = isSwapped ? small : big;
        local.setForeground(isEyeOpen ? null : new ColorDrawable(context.getColor(R.color.call_blur)));
        remote.setForeground(isVideoShown ? null : new ColorDrawable(context.getColor(R.color.call_blur)));
    }

    public void swapVideos(FrameLayout smallFl, FrameLayout bigFl, boolean swapped, View small, View big,
                           boolean isEyeOpen, boolean isVideoShown) {
        if (localView != null) moveTo(localView, swapped ? bigFl : smallFl);
        if (remoteView != null) moveTo(remoteView, swapped ? smallFl : bigFl);
        updateBlur(isEyeOpen, isVideoShown, swapped, small, big);
    }

    public void toggleBeauty(View panel, ImageView state) {
        beautyOn = !beautyOn;
        panel.setVisibility(getBeautyPanelVisibility());
        state.setImageResource(getBeautyIcon());
        // switched on, the beauty panel opens on this camera's display
        if (beautyOn && panel.getContext() instanceof FragmentActivity) {
            if (cameraDisplay == null) cameraDisplay = new CameraDisplayDoubleInputMultithread(new GLSurfaceView(context));
            new BeautyDialog(cameraDisplay).show(((FragmentActivity) panel.getContext()).getSupportFragmentManager(), "beauty");
        }
    }

    public void toggleMicrophone(ImageView icon) {
        microphoneMuted = !microphoneMuted;
        icon.setSelected(microphoneMuted);
        icon.setImageResource(getMicrophoneIcon());
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
        showLocal();
    }

    /** Plays a sound effect into what this device sends; the stand-in records it (soundId, then the file). */
    public void playEffect(int soundId, String filePath) {
        playedEffects.add(soundId + " " + filePath);
    }

    public List<String> getPlayedEffects() {
        return playedEffects;
    }

    public boolean isMicrophoneMuted() {
        return microphoneMuted;
    }

    public int getMicrophoneIcon() {
        return microphoneMuted ? R.mipmap.ic_call_mic_off : R.mipmap.ic_call_mic_on;
    }

    public int getBeautyPanelVisibility() {
        return beautyOn ? View.VISIBLE : View.GONE;
    }

    public int getBeautyIcon() {
        return beautyOn ? R.mipmap.ic_call_beauty_on : R.mipmap.ic_call_beauty_off;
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

    private static void moveTo(View view, FrameLayout container) {
        if (view.getParent() == container) return;
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
