/*
 * Declares what a presenter can ask of this view: showing or hiding an invite message, an empty
 * list or a shared-babies list.
 */
package com.renritro.emiltonia.ui.main

import com.renritro.emiltonia.ui.base.BaseContract

interface MainContract : BaseContract {

    interface View : BaseContract.View {

        fun showInviteMessage(isMany: Boolean)

        fun hideInviteMessage()

        fun showEmptyList()

        fun showListSharedBabies()
    }

    interface Presenter : BaseContract.Presenter<View> {

    }
}
