/*
 * Callback through which a caller asks for a new preview resolution at run time.
 */
package com.telteto.vgame.display;

/**
 * provide interface to caller that support dynamic change preview resolution
 */
public interface ChangePreviewSizeListener {
    void onChangePreviewSize(int targetWidth, int targetHeight);
}
