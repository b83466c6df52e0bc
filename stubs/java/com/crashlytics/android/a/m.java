/*
 * Stand-in for Crashlytics' content view event, under the short name the app calls (not served
 * by any registry here): it only carries the content name that b_2 logs.
 */
package com.crashlytics.android.a;

public class m {

    String name;

    public m b(String name) {
        this.name = name;
        return this;
    }
}
