/*
 * Adds two flags on top of BaseDisplay that the beauty panel toggles. enableBeautify also runs
 * setHumanActionDetectConfig again, while setShowOriginal only stores its flag.
 */
package com.telteto.vgame.display;

import android.opengl.GLSurfaceView;

/**
 * The camera display the beauty panel works on: it sets up the beauty module when it is made, and
 * keeps whether beauty is applied and whether the unbeautified frame is shown instead.
 */
public class CameraDisplayDoubleInputMultithread extends BaseDisplay {
    /**
     * Beauty starts on and the original view starts off.
     */
    protected boolean mNeedBeautify = true;
    protected boolean mShowOriginal = false;

    public CameraDisplayDoubleInputMultithread(GLSurfaceView glSurfaceView) {
        // super runs first, so initBeauty only runs after BaseDisplay has been built with the
        // surface.
        super(glSurfaceView);
        initBeauty();
    }

    public void enableBeautify(boolean needBeautify) {
        // The flag is stored before the config call, so anything that call reads from
        // mNeedBeautify sees the new value.
        mNeedBeautify = needBeautify;
        setHumanActionDetectConfig();
    }

    /** While true, the frame is shown as the camera took it. */
    public void setShowOriginal(boolean isShow) {
        mShowOriginal = isShow;
    }
}
