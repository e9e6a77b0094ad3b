// A small stand-in for the MPAndroidChart library API used by this app.
package com.github.mikephil.charting.components;

import android.content.res.Resources;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * An axis: how many labels it shows, how their values are written, and the values of the labels
 * now shown (mEntries, of which the first mEntryCount are in use).
 */
public abstract class AxisBase extends ComponentBase {

    public float[] mEntries = new float[0];

    public int mEntryCount;

    private int mLabelCount = 6;

    private IAxisValueFormatter mValueFormatter = (value, axis) -> String.valueOf(value);

    private final boolean mDrawLabels = true;

    private final float mXOffset = 5f * Resources.getSystem().getDisplayMetrics().density;

    private final float mYOffset = mXOffset;

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    /**
     * The labels always run evenly from the lowest to the highest value shown, so the count is
     * always met exactly and force changes nothing.
     */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
    }

    public IAxisValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /**
     * The text of label index, or "" for an index that is not in use.
     */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntryCount) {
            return "";
        }
        return mValueFormatter.getFormattedValue(mEntries[index], this);
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    /**
     * Space between a label and the axis line beside it, in pixels.
     */
    public float getXOffset() {
        return mXOffset;
    }

    public float getYOffset() {
        return mYOffset;
    }

    /**
     * Spreads the label values evenly over min..max, both ends included.
     */
    public void computeEntries(float min, float max) {
        mEntryCount = mLabelCount;
        mEntries = new float[mEntryCount];
        float step = mEntryCount > 1 ? (max - min) / (mEntryCount - 1) : 0f;
        for (int i = 0; i < mEntryCount; i++) {
            mEntries[i] = min + i * step;
        }
    }
}
