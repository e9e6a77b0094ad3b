/*
 * Creates AlertDialogs through a Kotlin builder block. createAlertDialog runs the init block on a
 * spec that writes straight into one AlertDialog.Builder, then creates the dialog.
 */
package com.renritro.emiltonia.ui.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.support.annotation.StringRes
import android.support.v7.app.AlertDialog
import android.view.View

/**
 * Builds an AlertDialog from a small description: buttons with their text and callback, and a
 * content view.
 */
object DialogBuilder {

    fun createAlertDialog(context: Context, init: AlertDialogSpec.() -> Unit): AlertDialog {
        val builder = AlertDialog.Builder(context)
        AlertDialogSpec(builder).init()
        return builder.create()
    }

    class AlertDialogSpec(private val builder: AlertDialog.Builder) {

        fun positiveButton(init: ButtonSpec.() -> Unit) {
            // The block sets textId and callback; the button is added only after the block has
            // run.
            val button = ButtonSpec().apply(init)
            builder.setPositiveButton(button.textId, button.callback)
        }

        fun negativeButton(init: ButtonSpec.() -> Unit) {
            val button = ButtonSpec().apply(init)
            builder.setNegativeButton(button.textId, button.callback)
        }

        fun contentView(init: ContentViewSpec.() -> Unit) {
            ContentViewSpec(builder).init()
        }
    }

    class ButtonSpec {
        /**
         * Must name a string resource; the default 0 names none.
         */
        @StringRes
        var textId: Int = 0
        /**
         * With a null callback, a click only dismisses the dialog.
         */
        var callback: DialogInterface.OnClickListener? = null
    }

    class ContentViewSpec(private val builder: AlertDialog.Builder) {

        fun setLayoutView(view: View) {
            builder.setView(view)
        }
    }
}
