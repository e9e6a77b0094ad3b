package com.renritro.emiltonia.ui.widget

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.util.AttributeSet

class ErrorEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    fun getString(trim: Boolean): String {
        val value = text.toString()
        return if (trim) value.trim() else value
    }

    /**
     * Shows the message on the field, with the error icon when showIcon is true.
     */
    fun setError(message: String?, showIcon: Boolean) {
        if (showIcon) error = message else setError(message, null)
    }
}
