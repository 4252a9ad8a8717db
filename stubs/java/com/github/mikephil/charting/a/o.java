package com.github.mikephil.charting.a;

import java.util.ArrayList;

/**
 * Stand-in for MPAndroidChart's PieDataSet (obfuscated name com.github.mikephil.charting.a.o, as the
 * project calls it): the entries with their label, the slice colours (a(ArrayList) = setColors) and
 * the space between slices (a(float) = setSliceSpace).
 */
public class o {
    private final ArrayList<l> yVals;
    private final String label;
    private final ArrayList<Integer> colors = new ArrayList<Integer>();
    private float sliceSpace;

    public o(ArrayList<l> yVals, String label) {
        this.yVals = yVals;
        this.label = label;
    }

    public void a(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public void a(ArrayList<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    public ArrayList<l> getYVals() {
        return yVals;
    }

    public ArrayList<Integer> getColors() {
        return colors;
    }
}
