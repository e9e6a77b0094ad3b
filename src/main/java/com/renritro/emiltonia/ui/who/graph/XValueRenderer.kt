/*
 * Custom x-axis renderer for a chart from the MPAndroidChart library. It highlights the label
 * whose text equals the birthday string and draws every other label in black. The highlight color
 * depends on the gender string passed in at construction. Each label is then drawn by the base
 * renderer.
 */
package com.renritro.emiltonia.ui.who.graph

import android.graphics.Canvas
import android.graphics.Color
import com.renritro.emiltonia.Const
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class XValueRenderer(
    private val babyGender: String,
    val birthday: String,
    viewPortHandler: ViewPortHandler?,
    xAxis: XAxis?,
    trans: Transformer?
) :
    XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun drawLabel(
        context: Canvas,
        formattedLabel: String,
        x: Float,
        y: Float,
        anchor: MPPointF,
        angleRadians: Float
    ) {
        // The match is exact string equality, so the birthday string must be formatted the same
        // way as the axis labels.
        if (formattedLabel == birthday) {
            setBirthdayColor()
            super.drawLabel(context, formattedLabel, x, y, anchor, angleRadians)
        } else {
            // The label paint is shared by every label, so it is set back to black here; otherwise
            // the labels after the birthday label would keep the highlight color.
            mAxisLabelPaint.color = Color.BLACK
            super.drawLabel(context, formattedLabel, x, y, anchor, angleRadians)
        }
    }

    private fun setBirthdayColor() {
        // A gender equal to Const.Genders.MALE gets one color, and any other value gets the second
        // color.
        if (babyGender == Const.Genders.MALE) {
            mAxisLabelPaint.color = Color.rgb(152, 210, 212)
        } else {
            mAxisLabelPaint.color = Color.rgb(221, 160, 199)
        }
    }
}
