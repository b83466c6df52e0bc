/*
 * Stand-in for Crashlytics' event logger, under the short name the app calls (not served by any
 * registry here). Analytics is a service and is not rebuilt: events are only logged.
 */
package com.crashlytics.android.a;

import android.util.Log;

public class b_2 {

    private static final b_2 instance = new b_2();

    public static b_2 c() {
        return instance;
    }

    public void a(m event) {
        Log.d("Answers", "stand-in content view: " + event.name);
    }
}
