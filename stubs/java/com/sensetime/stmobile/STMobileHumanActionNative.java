/*
 * Stand-in for the SenseTime STMobile SDK's human action detection module (com.sensetime.stmobile.STMobileHumanActionNative).
 * The project only creates it (BaseDisplay); it calls no member of it.
 */
package com.sensetime.stmobile;

/**
 * Empty here, unlike the SDK class, which has native methods.
 */
public class STMobileHumanActionNative {
}
