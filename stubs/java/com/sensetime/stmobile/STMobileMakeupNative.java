/*
 * Stand-in for the SenseTime STMobile SDK's makeup module (com.sensetime.stmobile.STMobileMakeupNative).
 * No makeup is ever loaded by the project, so it asks for no trigger action.
 */
package com.sensetime.stmobile;

public class STMobileMakeupNative {
    /**
     * Fixed at 0 here, whatever is loaded.
     */
    public long getTriggerAction() {
        return 0;
    }
}
