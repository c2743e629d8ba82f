/*
 * Stand-in for the SenseTime STMobile SDK's beautify module (com.sensetime.stmobile.STBeautifyNative).
 * It does no image processing: it keeps the value of each parameter id it is given and reports
 * the face detection the kept values would need. The real SDK works only with an activated
 * licence and its model files; the project calls no licence check and ships neither, and this
 * stand-in has no licence of its own to grant.
 */
package com.sensetime.stmobile;

import java.util.HashMap;
import java.util.Map;

public class STBeautifyNative {
    /** Result codes: success, and the error for a call on an instance not created. */
    private static final int ST_OK = 0;
    private static final int ST_E_HANDLE = -2;
    /** Detect config bit for face landmarks, which a nonzero beauty value works on. */
    private static final long ST_MOBILE_FACE_DETECT = 0x00000001;

    private final Map<Integer, Float> params = new HashMap<>();
    private boolean created;

    public int createInstance() {
        // Always succeeds here, even on repeat calls, and allocates nothing native.
        created = true;
        return ST_OK;
    }

    public int setParam(int paramId, float value) {
        if (!created) {
            return ST_E_HANDLE;
        }
        params.put(paramId, value);
        return ST_OK;
    }

    public long getDetectConfig() {
        for (float value : params.values()) {
            if (value != 0f) {
                return ST_MOBILE_FACE_DETECT;
            }
        }
        return 0;
    }
}
