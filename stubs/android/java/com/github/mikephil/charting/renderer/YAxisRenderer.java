// A small stand-in for the MPAndroidChart library API used by this app.
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws a y axis: its line along the left or the right edge of the content, and a label beside
 * the axis for each of its entries. Labels are aligned as the label paint says: on the right for
 * the left axis and on the left for the right axis, unless a subclass sets it otherwise.
 */
public class YAxisRenderer {

    protected final ViewPortHandler mViewPortHandler;

    protected final YAxis mYAxis;

    protected final Transformer mTrans;

    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mAxisLinePaint = new Paint();

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mYAxis = yAxis;
        mTrans = trans;
        mAxisLabelPaint.setColor(Color.BLACK);
        mAxisLabelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f,
                Resources.getSystem().getDisplayMetrics()));
        mAxisLabelPaint.setTextAlign(isLeft() ? Paint.Align.RIGHT : Paint.Align.LEFT);
        mAxisLinePaint.setColor(Color.GRAY);
    }

    /**
     * Sets the axis' entries for the values min..max now shown.
     */
    public void computeAxis(float min, float max) {
        mYAxis.computeEntries(min, max);
    }

    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled()) {
            return;
        }
        float x = isLeft() ? mViewPortHandler.offsetLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(),
                mAxisLinePaint);
    }

    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) {
            return;
        }
        float x = isLeft()
                ? mViewPortHandler.offsetLeft() - mYAxis.getXOffset()
                : mViewPortHandler.contentRight() + mYAxis.getXOffset();
        float halfHeight = Utils.calcTextHeight(mAxisLabelPaint, "A") / 2f;
        float[] positions = getTransformedPositions();
        int from = mYAxis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
        int to = mYAxis.isDrawTopYLabelEntryEnabled() ? mYAxis.mEntryCount : mYAxis.mEntryCount - 1;
        for (int i = from; i < to; i++) {
            c.drawText(mYAxis.getFormattedLabel(i), x, positions[i * 2 + 1] + halfHeight,
                    mAxisLabelPaint);
        }
    }

    /**
     * The pixel positions of the axis' entries, as (x, y) pairs: entry i at [2i] and [2i + 1].
     */
    protected float[] getTransformedPositions() {
        float[] positions = new float[mYAxis.mEntryCount * 2];
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            positions[i * 2 + 1] = mYAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(positions);
        return positions;
    }

    private boolean isLeft() {
        return mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
    }
}
