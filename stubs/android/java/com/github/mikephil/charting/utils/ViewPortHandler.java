// A small stand-in for the MPAndroidChart library API used by this app.
package com.github.mikephil.charting.utils;

/**
 * Where the chart's content (the plotted area, without the axis labels) lies in the chart view,
 * in pixels.
 */
public class ViewPortHandler {

    private float mLeft;

    private float mTop;

    private float mRight;

    private float mBottom;

    public void setContentRect(float left, float top, float right, float bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    public float offsetLeft() {
        return mLeft;
    }

    public float contentTop() {
        return mTop;
    }

    public float contentRight() {
        return mRight;
    }

    public float contentBottom() {
        return mBottom;
    }

    public float contentWidth() {
        return mRight - mLeft;
    }

    public float contentHeight() {
        return mBottom - mTop;
    }
}
