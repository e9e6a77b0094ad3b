/*
 * Keeps one reusable, non-cancelable progress dialog and builds a new alert for each message.
 */
package com.renritro.emiltonia.ui.base

import android.app.Activity
import android.app.ProgressDialog
import android.support.v7.app.AlertDialog

/**
 * Progress and message dialogs of one activity.
 */
class DialogProvider(private val activity: Activity) {

    private var progressDialog: ProgressDialog? = null

    fun showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(activity).apply { setCancelable(false) }
        }
        progressDialog?.show()
    }

    fun hideProgress() {
        progressDialog?.dismiss()
    }

    /**
     * Each call builds a new AlertDialog, so two messages in a row stack two dialogs. The OK
     * button has no listener and only closes its dialog.
     */
    fun showMessage(message: String) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
