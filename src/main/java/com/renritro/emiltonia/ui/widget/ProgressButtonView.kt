package com.renritro.emiltonia.ui.widget

import android.content.Context
import android.support.v4.view.ViewCompat
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A button that swaps its text for a progress indicator. Clicks on the inner button are passed on
 * to this view, so listeners are set on the view itself.
 */
class ProgressButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val button = AppCompatButton(context)
    private val progressBar = ProgressBar(context)
    private var label = ""

    var text: String
        get() = label
        @JvmName("updateText")
        set(value) {
            label = value
            if (progressBar.visibility != View.VISIBLE) button.text = value
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        label = typedArray.getString(0) ?: ""
        typedArray.recycle()

        button.text = label
        button.setOnClickListener { performClick() }
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        progressBar.visibility = View.GONE
        // Raised above the button, whose own elevation would otherwise cover the indicator.
        ViewCompat.setElevation(progressBar, resources.displayMetrics.density * 8)
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setText(text: String) {
        this.text = text
    }

    fun showProgress(show: Boolean) {
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
        button.text = if (show) "" else label
        button.isEnabled = !show
    }
}
