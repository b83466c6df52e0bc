/*
 * Stand-in for MPAndroidChart's PieData (not served by any registry here), under the names the
 * app calls; b() sets the value text colour. The stand-in chart draws no value texts.
 */
package com.github.mikephil.charting.data;

public class PieData {

    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setValueTextSize(float size) {
    }

    public void b(int color) {
    }
}
