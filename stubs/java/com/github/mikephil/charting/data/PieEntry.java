/*
 * Stand-in for MPAndroidChart's PieEntry (not served by any registry here): one slice's value
 * and label.
 */
package com.github.mikephil.charting.data;

public class PieEntry {

    public final float value;

    public PieEntry(float value, String label) {
        this.value = value;
    }
}
