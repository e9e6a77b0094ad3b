// A small stand-in for the MPAndroidChart library API used by this app.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import java.util.List;

/**
 * One line of a line chart: its entries, in the order they are joined, and how the line and the
 * circles on its entries look. Fills under the line and value texts are not drawn by this chart;
 * their switches are only kept.
 */
public class LineDataSet {

    private final List<Entry> mEntries;

    private final String mLabel;

    private int mColor = Color.DKGRAY;

    private float mLineWidth = 1f;

    private DashPathEffect mDashPathEffect;

    private boolean mDrawCircles = true;

    private float mCircleRadius = 4f;

    private int mCircleColor = Color.DKGRAY;

    private boolean mDrawFilled;

    private boolean mDrawValues = true;

    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries;
        mLabel = label;
    }

    public List<Entry> getEntries() {
        return mEntries;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    /**
     * In dp.
     */
    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    /**
     * Draws the line in dashes of lineLength with gaps of spaceLength, starting phase into the
     * pattern.
     */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
    }

    public DashPathEffect getDashPathEffect() {
        return mDashPathEffect;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    /**
     * In dp.
     */
    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }
}
