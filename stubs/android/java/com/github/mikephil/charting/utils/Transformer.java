// A small stand-in for the MPAndroidChart library API used by this app.
package com.github.mikephil.charting.utils;

/**
 * Turns chart values into pixels: the window of values now shown fills the content of the
 * ViewPortHandler, x growing to the right and y growing upwards.
 */
public class Transformer {

    private final ViewPortHandler mViewPortHandler;

    private float mMinX;

    private float mRangeX = 1f;

    private float mMinY;

    private float mRangeY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /**
     * Sets the values at the content's left and bottom edges and the spans shown across it.
     */
    public void setVisibleWindow(float minX, float rangeX, float minY, float rangeY) {
        mMinX = minX;
        mRangeX = rangeX;
        mMinY = minY;
        mRangeY = rangeY;
    }

    /**
     * Turns (x, y) value pairs into pixel positions, in place.
     */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = mViewPortHandler.offsetLeft()
                    + (pts[i] - mMinX) / mRangeX * mViewPortHandler.contentWidth();
            pts[i + 1] = mViewPortHandler.contentBottom()
                    - (pts[i + 1] - mMinY) / mRangeY * mViewPortHandler.contentHeight();
        }
    }
}
