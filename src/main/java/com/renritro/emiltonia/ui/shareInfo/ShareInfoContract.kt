/*
 * Defines the two sides of the sharing screen, with view callbacks for list, user lookup, share
 * and delete outcomes and presenter email validation.
 */
package com.renritro.emiltonia.ui.shareInfo

import com.renritro.emiltonia.data.entity.ShareEntity
import com.renritro.emiltonia.ui.base.BaseContract
import io.reactivex.Completable

interface ShareInfoContract : BaseContract {
    interface View : BaseContract.View {
        fun showListSharings(list: List<ShareEntity>)

        fun showInvitedUserName(name: String)

        fun showNotFoundUserName()

        fun showShareDuplicate(userName: String)

        fun shareSuccess()

        fun deleteSuccess()

        fun shareSameNameError()

        fun beforeShowUser()

        fun showEmptyList()
    }

    interface Presenter : BaseContract.Presenter<View> {
        /**
         * Both validators return a Completable, so success or failure comes as completion or an
         * error rather than as a value.
         */
        fun validateEmailData(email: CharSequence?): Completable

        fun validateEmail(email: CharSequence?): Completable
    }
}
