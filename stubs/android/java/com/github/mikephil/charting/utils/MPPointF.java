// A small stand-in for the MPAndroidChart library API used by this app.
package com.github.mikephil.charting.utils;

/**
 * A point. As the anchor of a label it is a fraction of the label's width (x) and height (y).
 */
public class MPPointF {

    public float x;

    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
