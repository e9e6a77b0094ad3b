/*
 * MVP contract for login: the view is told of success, and the presenter offers field and
 * full-form checks as Completables, plus login.
 */
package com.renritro.emiltonia.ui.auth.login

import com.renritro.emiltonia.ui.base.BaseContract

import io.reactivex.Completable

interface LoginContract : BaseContract {

    interface View : BaseContract.View {
        fun onLoginSuccess()
    }

    interface Presenter : BaseContract.Presenter<LoginContract.View> {
        fun validateEmail(email: CharSequence?): Completable
        fun validatePassword(password: CharSequence?): Completable
        fun validateLoginData(email: CharSequence?, password: CharSequence?): Completable
        fun login(email: CharSequence?, password: CharSequence?)
    }
}
