/*
 * Custom y-axis renderer for an MPAndroidChart chart. It returns early when the axis is missing,
 * disabled or has labels turned off. Otherwise it picks the text alignment and an x position from
 * the axis side and label placement, and computes a vertical offset and a label index range. For
 * each index in that range it builds a shifted point and a rectangle. Finally it hands the actual
 * drawing to the base renderer's renderAxisLabels.
 */
package com.renritro.emiltonia.ui.who.graph

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class YValueRenderer(
    viewPortHandler: ViewPortHandler?,
    yAxis: YAxis?,
    trans: Transformer?
) :
    YAxisRenderer(viewPortHandler, yAxis, trans) {

    override fun renderAxisLabels(context: Canvas) {
        // These guards skip all work, including the base drawing, when no labels should appear.
        if (mYAxis == null) return
        if (!mYAxis.isEnabled || !mYAxis.isDrawLabelsEnabled) return

        val xoffset = mYAxis.xOffset
        // Half-height scaling minus a full text height. For example, if "A" and "B" are both 10 px
        // tall and yOffset is 0, then 10 / 2.5 + 0 − 10 = −6, so the value moves positions upward.
        // The division by 2.5 makes the result a Double.
        val yoffset =
            Utils.calcTextHeight(mAxisLabelPaint, "A") / 2.5 + mYAxis.yOffset - Utils.calcTextHeight(mAxisLabelPaint, "B")

        val dependency = mYAxis.axisDependency
        val labelPosition = mYAxis.labelPosition

        val xPos: Float
        // Outside labels are aligned away from the content edge and inside labels toward it, with
        // xOffset applied in the matching direction.
        if (dependency === YAxis.AxisDependency.LEFT) {
            if (labelPosition === YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                mAxisLabelPaint.textAlign = Paint.Align.RIGHT
                xPos = mViewPortHandler.offsetLeft() - xoffset
            } else {
                mAxisLabelPaint.textAlign = Paint.Align.LEFT
                xPos = mViewPortHandler.offsetLeft() + xoffset
            }
        } else {
            if (labelPosition === YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                mAxisLabelPaint.textAlign = Paint.Align.LEFT
                xPos = mViewPortHandler.contentRight() + xoffset
            } else {
                mAxisLabelPaint.textAlign = Paint.Align.RIGHT
                xPos = mViewPortHandler.contentRight() - xoffset
            }
        }

        val positions = transformedPositions

        // The bottom and top entries are included only when their flags allow it. For example,
        // with mEntryCount 5 and both flags off, i runs from 1 to 4.
        val start = if (mYAxis.isDrawBottomYLabelEntryEnabled) 0 else 1
        val n = if (mYAxis.isDrawTopYLabelEntryEnabled) mYAxis.mEntryCount else mYAxis.mEntryCount - 1

        for (i in start..n) {

            mYAxis.getFormattedLabel(i)

            val pos = MPPointF(xPos, (positions[i] + yoffset).toFloat())
            val size = mAxisLabelPaint.textSize
                // The point is shifted by the text size, or by half of it for centered text. The
                // shift goes left for a right-side axis and right for a left-side axis.
                if (mAxisLabelPaint.textAlign == Paint.Align.CENTER) {
                    pos.x = pos.x - size / 2
                } else if (dependency === YAxis.AxisDependency.RIGHT) {
                    pos.x = pos.x - size
                } else
                if (dependency === YAxis.AxisDependency.LEFT) {
                    pos.x = pos.x + size
                }
                val rect = RectF(pos.x,pos.y,4f,10f)
                Path().addRect(rect, Path.Direction.CW)
        }
            // The labels that appear on the canvas are drawn by this base-class call.
            super.renderAxisLabels(context)
    }
}
