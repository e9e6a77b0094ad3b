/*
 * Declares the two sides of the registration screen. The activity treats an error from a presenter
 * validate Completable as a failed check and shows its message, and the view adds
 * onRegisterSuccess to BaseContract.View.
 */
package com.renritro.emiltonia.ui.auth.registration

import com.renritro.emiltonia.ui.base.BaseContract
import io.reactivex.Completable

interface RegistrationContract : BaseContract {

    interface Presenter : BaseContract.Presenter<View> {

        fun validateEmail(email: CharSequence?): Completable

        fun validateName(name: CharSequence?): Completable

        fun validatePassword(password: CharSequence?): Completable

        fun register(name: CharSequence, email: CharSequence?, password: CharSequence?, isMidwife: Boolean?)
    }

    interface View : BaseContract.View {

        fun onRegisterSuccess()
    }
}
