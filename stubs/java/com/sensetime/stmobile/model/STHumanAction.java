/*
 * Stand-in for the SenseTime STMobile SDK's detection result (com.sensetime.stmobile.model.STHumanAction).
 * The project only creates it (BaseDisplay); it reads nothing from it.
 */
package com.sensetime.stmobile.model;

/**
 * Empty here, unlike the SDK's result, which holds the detected faces.
 */
public class STHumanAction {
}
