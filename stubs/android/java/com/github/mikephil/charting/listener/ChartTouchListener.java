// A small stand-in for the MPAndroidChart library API used by this app.
package com.github.mikephil.charting.listener;

/**
 * Names the touch gestures the chart reports to its OnChartGestureListener.
 */
public class ChartTouchListener {

    public enum ChartGesture { DRAG }
}
