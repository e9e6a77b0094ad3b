// A small stand-in for the MPAndroidChart library API used by this app.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A view that plots LineData: each data set as a line, with an x axis and a y axis on each side,
 * all drawn by the renderers installed on it. It shows a window of the data's values, at first all
 * of them; zooming narrows or widens the window, moving and dragging shift it, and the window never
 * leaves the data's range. Pinch zoom is not handled; its switch is only kept.
 */
public class LineChart extends View {

    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();

    private final Transformer mTransformer = new Transformer(mViewPortHandler);

    private final ChartAnimator mAnimator = new ChartAnimator();

    private final Description mDescription = new Description();

    private final Legend mLegend = new Legend();

    private final XAxis mXAxis = new XAxis();

    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);

    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);

    private LineChartRenderer mRenderer;

    private XAxisRenderer mXAxisRenderer;

    private YAxisRenderer mAxisRendererLeft;

    private final YAxisRenderer mAxisRendererRight;

    private LineData mData;

    private boolean mDragEnabled = true;

    private boolean mScaleEnabled = true;

    private OnChartGestureListener mGestureListener;

    private float mMinXRange;

    /** The data's range: lowest values and spans. */
    private float mXMin;
    private float mXRange = 1f;
    private float mYMin;
    private float mYRange = 1f;

    /** The window shown: values at the left and bottom edges, and spans. */
    private float mVisXMin;
    private float mVisXRange = 1f;
    private float mVisYMin;
    private float mVisYRange = 1f;

    private float mLastTouchX;

    private float mLastTouchY;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mTransformer);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mTransformer);
    }

    public LineData getData() {
        return mData;
    }

    /**
     * Sets the data and shows all of it.
     */
    public void setData(LineData data) {
        mData = data;
        mXMin = data.getXMin();
        mXRange = span(data.getXMin(), data.getXMax());
        mYMin = data.getYMin();
        mYRange = span(data.getYMin(), data.getYMax());
        mVisXMin = mXMin;
        mVisXRange = mXRange;
        mVisYMin = mYMin;
        mVisYRange = mYRange;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /**
     * Both axes share one transformer.
     */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return mTransformer;
    }

    public void setRenderer(LineChartRenderer renderer) {
        mRenderer = renderer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setRendererLeftYAxis(YAxisRenderer renderer) {
        mAxisRendererLeft = renderer;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    /**
     * Zooming in never shows less than this span of x values.
     */
    public void setVisibleXRangeMinimum(float minXRange) {
        mMinXRange = minXRange;
    }

    /**
     * Zooms in by 1.4 on both axes about the centre of the window.
     */
    public void zoomIn() {
        zoom(1.4f, 1.4f, mVisXMin + mVisXRange / 2f, mVisYMin + mVisYRange / 2f);
    }

    /**
     * Zooms the window by scaleX and scaleY (above 1 in, below 1 out) about the point (x, y) in
     * chart values, which keeps its place on the screen.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        float rangeX = Math.max(Math.min(mVisXRange / scaleX, mXRange), Math.min(mMinXRange, mXRange));
        float rangeY = Math.min(mVisYRange / scaleY, mYRange);
        mVisXMin = x - (x - mVisXMin) * rangeX / mVisXRange;
        mVisYMin = y - (y - mVisYMin) * rangeY / mVisYRange;
        mVisXRange = rangeX;
        mVisYRange = rangeY;
        keepInside();
        invalidate();
    }

    /**
     * Moves the window so that its left edge shows x.
     */
    public void moveViewToX(float x) {
        mVisXMin = x;
        keepInside();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing to plot without data or without a single entry.
        if (mData == null || mData.getXMin() > mData.getXMax()) {
            return;
        }
        float dp = getResources().getDisplayMetrics().density;
        mViewPortHandler.setContentRect(56f * dp, 16f * dp,
                getWidth() - (mAxisRight.isEnabled() ? 56f : 24f) * dp, getHeight() - 24f * dp);
        mTransformer.setVisibleWindow(mVisXMin, mVisXRange, mVisYMin, mVisYRange);
        mXAxisRenderer.computeAxis(mVisXMin, mVisXMin + mVisXRange);
        mAxisRendererLeft.computeAxis(mVisYMin, mVisYMin + mVisYRange);
        mAxisRendererRight.computeAxis(mVisYMin, mVisYMin + mVisYRange);

        mRenderer.drawData(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
    }

    /**
     * Dragging shifts the window with the finger and is reported to the gesture listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDragEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                mLastTouchY = event.getY();
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.DRAG);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dX = event.getX() - mLastTouchX;
                float dY = event.getY() - mLastTouchY;
                mLastTouchX = event.getX();
                mLastTouchY = event.getY();
                mVisXMin -= dX / mViewPortHandler.contentWidth() * mVisXRange;
                mVisYMin += dY / mViewPortHandler.contentHeight() * mVisYRange;
                keepInside();
                invalidate();
                if (mGestureListener != null) {
                    mGestureListener.onChartTranslate(event, dX, dY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.DRAG);
                }
                return true;
            default:
                return true;
        }
    }

    private void keepInside() {
        mVisXMin = Math.max(mXMin, Math.min(mVisXMin, mXMin + mXRange - mVisXRange));
        mVisYMin = Math.max(mYMin, Math.min(mVisYMin, mYMin + mYRange - mVisYRange));
    }

    /**
     * A single value still gets a span of 1, so that it can be placed.
     */
    private static float span(float min, float max) {
        return max > min ? max - min : 1f;
    }
}
