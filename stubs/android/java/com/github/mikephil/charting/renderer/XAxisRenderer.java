// A small stand-in for the MPAndroidChart library API used by this app.
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the x axis: its line along the bottom or the top of the content, and a label for each of
 * the axis' entries, centred under (or over) the entry.
 */
public class XAxisRenderer {

    protected final ViewPortHandler mViewPortHandler;

    protected final XAxis mXAxis;

    protected final Transformer mTrans;

    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mAxisLinePaint = new Paint();

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLabelPaint.setColor(Color.BLACK);
        mAxisLabelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f,
                Resources.getSystem().getDisplayMetrics()));
        mAxisLinePaint.setColor(Color.GRAY);
    }

    /**
     * Sets the axis' entries for the values min..max now shown.
     */
    public void computeAxis(float min, float max) {
        mXAxis.computeEntries(min, max);
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float y = isBottom() ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        c.drawLine(mViewPortHandler.offsetLeft(), y, mViewPortHandler.contentRight(), y,
                mAxisLinePaint);
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        float[] positions = new float[mXAxis.mEntryCount * 2];
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            positions[i * 2] = mXAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(positions);

        // Below the content the label hangs from y; above it, it stands on y.
        float y = isBottom()
                ? mViewPortHandler.contentBottom() + mXAxis.getYOffset()
                : mViewPortHandler.contentTop() - mXAxis.getYOffset();
        MPPointF anchor = new MPPointF(0.5f, isBottom() ? 1f : 0f);
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            drawLabel(c, mXAxis.getFormattedLabel(i), positions[i * 2], y, anchor, 0f);
        }
    }

    /**
     * Draws one label at (x, y), moved left by anchor.x of its width and down by anchor.y of its
     * height, and turned by angleRadians about (x, y).
     */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor,
            float angleRadians) {
        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
        float dx = -mAxisLabelPaint.measureText(formattedLabel) * anchor.x;
        float dy = Utils.calcTextHeight(mAxisLabelPaint, formattedLabel) * anchor.y;
        c.save();
        c.rotate((float) Math.toDegrees(angleRadians), x, y);
        c.drawText(formattedLabel, x + dx, y + dy, mAxisLabelPaint);
        c.restore();
    }

    private boolean isBottom() {
        return mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
    }
}
