/*
 * Stand-in for MPAndroidChart's PieDataSet (not served by any registry here): the slices and
 * their colours, taken by index.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {

    public final List<PieEntry> entries;
    public int[] colors = {0xff888888};

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }
}
