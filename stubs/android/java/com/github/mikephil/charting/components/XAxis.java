// A small stand-in for the MPAndroidChart library API used by this app.
package com.github.mikephil.charting.components;

/**
 * The horizontal axis, drawn along the top or the bottom of the chart's content.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }
}
