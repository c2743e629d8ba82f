/*
 * Stand-in for the SenseTime STMobile SDK's animal detection module (com.sensetime.stmobile.STMobileAnimalNative).
 * The project only creates it (BaseDisplay); it calls no member of it.
 */
package com.sensetime.stmobile;

/**
 * Empty here, unlike the SDK class, which has native methods.
 */
public class STMobileAnimalNative {
}
