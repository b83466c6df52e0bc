package com.parse;

/**
 * Robolectric starts VolleyApplication, and so Parse.initialize, for every test in one JVM;
 * Parse keeps its state in statics, so each test clears it afterwards.
 */
public class ParseReset {

    public static void reset() {
        Parse.eventuallyQueue = null;
        Parse.destroy();
    }
}
