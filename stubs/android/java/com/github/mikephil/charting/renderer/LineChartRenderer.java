// A small stand-in for the MPAndroidChart library API used by this app.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws the data of a line chart: each data set as a line through its entries, in its colour,
 * width and dashes, with a circle on each entry when the set asks for circles. Nothing is drawn
 * outside the chart's content.
 */
public class LineChartRenderer {

    private final LineChart mChart;

    private final ViewPortHandler mViewPortHandler;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineChart chart, ChartAnimator animator,
            ViewPortHandler viewPortHandler) {
        mChart = chart;
        mViewPortHandler = viewPortHandler;
    }

    public void drawData(Canvas c) {
        float density = mChart.getResources().getDisplayMetrics().density;
        c.save();
        c.clipRect(mViewPortHandler.offsetLeft(), mViewPortHandler.contentTop(),
                mViewPortHandler.contentRight(), mViewPortHandler.contentBottom());
        for (LineDataSet set : mChart.getData().getDataSets()) {
            List<Entry> entries = set.getEntries();
            float[] points = new float[entries.size() * 2];
            for (int i = 0; i < entries.size(); i++) {
                points[i * 2] = entries.get(i).getX();
                points[i * 2 + 1] = entries.get(i).getY();
            }
            mChart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(points);

            Path line = new Path();
            for (int i = 0; i < points.length; i += 2) {
                if (i == 0) {
                    line.moveTo(points[i], points[i + 1]);
                } else {
                    line.lineTo(points[i], points[i + 1]);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * density);
            mPaint.setPathEffect(set.getDashPathEffect());
            c.drawPath(line, mPaint);

            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setPathEffect(null);
                mPaint.setColor(set.getCircleColor());
                for (int i = 0; i < points.length; i += 2) {
                    c.drawCircle(points[i], points[i + 1], set.getCircleRadius() * density, mPaint);
                }
            }
        }
        c.restore();
    }
}
