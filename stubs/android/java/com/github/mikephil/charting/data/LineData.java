// A small stand-in for the MPAndroidChart library API used by this app.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The data sets of a line chart, with the lowest and highest x and y over all their entries.
 * Without any entry, each minimum stays above its maximum.
 */
public class LineData {

    private final List<LineDataSet> mDataSets;

    private float mXMin = Float.MAX_VALUE;

    private float mXMax = -Float.MAX_VALUE;

    private float mYMin = Float.MAX_VALUE;

    private float mYMax = -Float.MAX_VALUE;

    private boolean mHighlightEnabled = true;

    public LineData(List<LineDataSet> dataSets) {
        mDataSets = dataSets;
        for (LineDataSet set : dataSets) {
            for (Entry e : set.getEntries()) {
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
                mYMin = Math.min(mYMin, e.getY());
                mYMax = Math.max(mYMax, e.getY());
            }
        }
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    /**
     * This chart highlights no entry on touch; the switch is only kept.
     */
    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }
}
