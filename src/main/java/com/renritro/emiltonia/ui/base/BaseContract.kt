/*
 * Contracts shared by screens: a Presenter attaches to one View and detaches from it, and a View
 * shows progress, optionally tagged, and messages.
 */
package com.renritro.emiltonia.ui.base

import android.support.annotation.StringRes

interface BaseContract {

    interface View {
        fun showProgress(tag: Any? = null)
        fun hideProgress(tag: Any? = null)
        fun showMessage(message: String)
        fun showMessage(@StringRes messageRes: Int)
    }

    interface Presenter<V : View> {
        fun attachToView(view: V)
        fun detachView()
    }
}
