// A small stand-in for the MPAndroidChart library API used by this app.
package com.github.mikephil.charting.components;

/**
 * A vertical axis on the left or the right side of the chart's content. Its labels stand outside
 * the content, and the bottom and top labels are drawn too.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    private final AxisDependency mAxisDependency;

    private final YAxisLabelPosition mLabelPosition = YAxisLabelPosition.OUTSIDE_CHART;

    private final boolean mDrawBottomYLabelEntry = true;

    private final boolean mDrawTopYLabelEntry = true;

    public YAxis(AxisDependency axisDependency) {
        mAxisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mLabelPosition;
    }

    public boolean isDrawBottomYLabelEntryEnabled() {
        return mDrawBottomYLabelEntry;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return mDrawTopYLabelEntry;
    }
}
