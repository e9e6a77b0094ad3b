// A small stand-in for the MPAndroidChart library API used by this app.
package com.github.mikephil.charting.animation;

/**
 * The chart's animator. This chart does not animate: it draws its data at once, and the animator
 * is only handed from the chart to the renderers built for it.
 */
public class ChartAnimator {
}
