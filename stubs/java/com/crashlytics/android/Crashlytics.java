/*
 * Stand-in for the Crashlytics kit (not served by any registry here): crash reporting is a
 * service and is not rebuilt; this kit does nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
