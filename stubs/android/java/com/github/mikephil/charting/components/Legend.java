// A small stand-in for the MPAndroidChart library API used by this app.
package com.github.mikephil.charting.components;

/**
 * The chart's legend. This chart draws none; it only keeps whether it is enabled.
 */
public class Legend extends ComponentBase {
}
