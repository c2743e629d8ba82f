/*
 * Wraps an RtcEngine built on the application context and keeps the call screen's local toggles
 * and views. setupLocalVideo and setupRemoteVideo take the engine's video views and remember them,
 * so swapVideos can later move those same views between the small and big frames and then redraw
 * the blur covers. The microphone and beauty flags live only here; each toggle flips its flag and
 * redraws the given icon from the matching getter. The first switch-on of beauty builds a camera
 * display that later switch-ons reuse.
 */
package agora;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.live.callgo.R;
import com.telteto.vgame.display.CameraDisplayDoubleInputMultithread;

import app.beauty.BeautyDialog;

/**
 * The app's video engine: this device's RTC engine ({@link RtcEngine}) with the call screen's controls on it.
 * It puts the local and remote video into the screen's frames and swaps them, covers a hidden picture (blur),
 * mutes the microphone and switches the beauty filter (switching it on opens the app's beauty panel on its
 * camera display), showing each state on the given icon or panel.
 */
public class AgoraEngine {
    private final Context context;
    /** The device's engine: the channel, the camera, the video views and the sound effects. */
    public final RtcEngine rtc;
    private boolean microphoneMuted;
    private boolean beautyOn;
    private CameraDisplayDoubleInputMultithread cameraDisplay;
    private View localView;
    private View remoteView;

    public AgoraEngine(Context context, RtcEngine.EventHandler handler) {
        // Keeping the application context means this object holds no reference to the screen that
        // created it.
        this.context = context.getApplicationContext();
        rtc = new RtcEngine(this.context, handler);
    }

    /** Joins the channel as this user (uid is the numeric user id); a second join is ignored. */
    public void joinChannel(String token, String channelName, String uid) {
        // uid must be a decimal integer string, or parseInt throws NumberFormatException; for
        // example "42" joins as 42.
        rtc.joinChannel(token, channelName, Integer.parseInt(uid));
    }

    public void leaveChannel() {
        rtc.leaveChannel();
    }

    public void setupLocalVideo(Application app, FrameLayout container) {
        // Remembered so that swapVideos can move this same view between frames later.
        moveTo(localView = rtc.localVideo(), container);
    }

    public void setupRemoteVideo(Application app, FrameLayout container, int uid) {
        moveTo(remoteView = rtc.remoteVideo(uid), container);
    }

    /** Covers the local picture while this user hides it and the remote one while the other side does. */
    public void updateBlur(boolean isEyeOpen, boolean isVideoShown, boolean isSwapped, View small, View big) {
        // Which view shows which side depends on the swap: unswapped, small is local and big is
        // remote; swapped, the reverse. A hidden side gets a call_blur colour foreground, and a
        // shown side gets none.
        View local = isSwapped ? big : small;
        View remote = isSwapped ? small : big;
        local.setForeground(isEyeOpen ? null : new ColorDrawable(context.getColor(R.color.call_blur)));
        remote.setForeground(isVideoShown ? null : new ColorDrawable(context.getColor(R.color.call_blur)));
    }

    public void swapVideos(FrameLayout smallFl, FrameLayout bigFl, boolean swapped, View small, View big,
                           boolean isEyeOpen, boolean isVideoShown) {
        // A view that has not been set up yet is skipped, so swapping before setup only redraws
        // the covers.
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
            // Built on the first switch-on and kept, so every later panel opens on the same
            // display.
            if (cameraDisplay == null) cameraDisplay = new CameraDisplayDoubleInputMultithread(new GLSurfaceView(context));
            new BeautyDialog(cameraDisplay).show(((FragmentActivity) panel.getContext()).getSupportFragmentManager(), "beauty");
        }
    }

    public void toggleMicrophone(ImageView icon) {
        microphoneMuted = !microphoneMuted;
        // The selected state mirrors the muted flag alongside the image resource.
        icon.setSelected(microphoneMuted);
        icon.setImageResource(getMicrophoneIcon());
    }

    public void switchCamera() {
        rtc.switchCamera();
    }

    /** Plays a sound effect into what this device sends. */
    public void playEffect(int soundId, String filePath) {
        rtc.playEffect(soundId, filePath);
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

    private static void moveTo(View view, FrameLayout container) {
        // The view is already in that container, so there is no need to remove it and add it
        // again.
        if (view.getParent() == container) return;
        // A view can have only one parent, and adding it while it is attached elsewhere throws
        // IllegalStateException, so it is detached first.
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
