package com.github.mikephil.charting.a;

/**
 * Stand-in for MPAndroidChart's Entry (obfuscated name com.github.mikephil.charting.a.l, as the
 * project calls it): one value at an x index.
 */
public class l {
    private final float val;
    private final int xIndex;

    public l(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
