/*
 * Stand-in for Fabric (not served by any registry here): the crash reporting service is not
 * rebuilt. with() only logs the kits it is given.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.d("Fabric", "stand-in: " + kit.getClass().getSimpleName() + " not started");
        }
    }
}
