/*
 * Plays one waiting-call tone through a shared instance. Incoming calls get the ring stream and
 * call-signal tone, and outgoing calls get the voice-call stream and ringback tone, at volume 80
 * of 100. Both methods lock the instance, so start and release never interleave.
 */
package util;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Rings while a call waits: the call signal for an incoming call, the ringback tone for an
 * outgoing one. release() stops it.
 */
public class CallRingManager {
    private static CallRingManager instance;
    private ToneGenerator tone;

    public static synchronized CallRingManager getInstance() {
        if (instance == null) instance = new CallRingManager();
        return instance;
    }

    public synchronized void start(boolean incoming) {
        // Any earlier tone is stopped and freed first, so a second start() never leaves two
        // generators playing.
        release();
        tone = new ToneGenerator(incoming ? AudioManager.STREAM_RING : AudioManager.STREAM_VOICE_CALL, 80);
        tone.startTone(incoming ? ToneGenerator.TONE_CDMA_CALL_SIGNAL_ISDN_NORMAL : ToneGenerator.TONE_SUP_RINGTONE);
    }

    public synchronized void release() {
        if (tone != null) {
            tone.stopTone();
            tone.release();
            tone = null;
        }
    }
}
