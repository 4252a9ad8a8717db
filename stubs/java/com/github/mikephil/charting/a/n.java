package com.github.mikephil.charting.a;

import java.util.ArrayList;

/**
 * Stand-in for MPAndroidChart's PieData (obfuscated name com.github.mikephil.charting.a.n, as the
 * project calls it): the x labels and the one data set of a pie chart.
 */
public class n {
    private final ArrayList<String> xVals;
    private final o dataSet;

    public n(ArrayList<String> xVals, o dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public o getDataSet() {
        return dataSet;
    }
}
