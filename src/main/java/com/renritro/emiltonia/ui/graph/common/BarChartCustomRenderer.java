/*
 * Extends the MPAndroidChart line renderer and keeps the chart and a bitmap alongside the state
 * that the superclass sets up from the chart, animator and viewport handler.
 */
package com.renritro.emiltonia.ui.graph.common;

import android.graphics.Bitmap;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartCustomRenderer extends LineChartRenderer {

    private final LineChart lineChart;
    private final Bitmap image;

    public BarChartCustomRenderer(LineChart lineChart, ChartAnimator animator, ViewPortHandler viewPortHandler, Bitmap bmp) {
        super(lineChart, animator, viewPortHandler);

        this.lineChart = lineChart;
        image = bmp;
    }

    /**
     * Produces a square copy of the stored bitmap whose sides are textHeight pixels long. Passing
     * false turns off filtering while it scales.
     */
    private Bitmap scaleImage(int textHeight)
    {
        return Bitmap.createScaledBitmap(image, textHeight, textHeight, false);
    }
}
