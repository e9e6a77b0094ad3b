/*
 * Declares the invite screen's presenter and the view callbacks for list state and for each invite
 * answer.
 */
package com.renritro.emiltonia.ui.view.invite

import com.renritro.emiltonia.ui.base.BaseContract

interface InviteContract : BaseContract {
    interface Presenter: BaseContract.Presenter<View>
    interface View: BaseContract.View {
        fun showList()
        fun showEmptyList()
        fun onDeclineInvite()
        fun onAcceptInvite()
        fun onAcceptLastInvite()
    }
}
