package com.github.mikephil.charting.d;

/**
 * Stand-in for MPAndroidChart's Legend (obfuscated name com.github.mikephil.charting.d.c_2, as the
 * project calls it): keeps its position, entry spacings and text colour; no legend is laid out or drawn.
 */
public class c_2 {
    private e position;
    private float xEntrySpace;
    private float yEntrySpace;
    private int textColor;

    public void a(e position) {
        this.position = position;
    }

    public void b(float space) {
        xEntrySpace = space;
    }

    public void a(float space) {
        yEntrySpace = space;
    }

    public void a(int color) {
        textColor = color;
    }
}
