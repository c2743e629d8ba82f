/*
 * Stand-in for the SenseTime STMobile SDK's sticker module (com.sensetime.stmobile.STMobileStickerNative).
 * No sticker package is ever loaded by the project, so no sticker asks for a trigger action or for
 * animal detection; the performance hint is kept.
 */
package com.sensetime.stmobile;

public class STMobileStickerNative {
    private int performanceHint;

    public long getTriggerAction() {
        return 0;
    }

    public long getAnimalDetectConfig() {
        return 0;
    }

    public void setPerformanceHint(int mode) {
        // The mode is only kept in a field; nothing here acts on it.
        performanceHint = mode;
    }
}
