package com.github.mikephil.charting.d;

/**
 * Stand-in for MPAndroidChart's Legend.LegendPosition (obfuscated name com.github.mikephil.charting.d.e,
 * as the project calls it).
 */
public enum e {
    /**
     * Only one legend position is defined here, while MPAndroidChart offers several.
     */
    RIGHT_OF_CHART
}
