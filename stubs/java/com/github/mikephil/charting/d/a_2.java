package com.github.mikephil.charting.d;

/**
 * Stand-in for MPAndroidChart's Highlight (obfuscated name com.github.mikephil.charting.d.a_2, as the
 * project calls it); only its array type is used (no highlighting here).
 */
public class a_2 {
}
