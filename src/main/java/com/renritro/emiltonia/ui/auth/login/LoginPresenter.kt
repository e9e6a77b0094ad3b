/*
 * Presenter for the login screen: it validates email and password through the Validator, then
 * signs in through AuthModel. login shows progress and, on success, hides it and calls
 * onLoginSuccess; otherwise it leaves the error to defaultErrorConsumer. The subscription is kept
 * in destroyDisposable so detachView cancels a request that is still running.
 */
package com.renritro.emiltonia.ui.auth.login

import com.renritro.emiltonia.Const
import com.renritro.emiltonia.data.model.auth.AuthModel
import com.renritro.emiltonia.data.preference.PreferenceManager
import com.renritro.emiltonia.ui.base.BasePresenter
import com.renritro.emiltonia.utils.extensions.addTo
import com.renritro.emiltonia.utils.validator.Validator
import io.reactivex.Completable
import javax.inject.Inject

class LoginPresenter @Inject constructor(
    private val validator: Validator,
    private val model: AuthModel,
    private val prefManager: PreferenceManager
) : BasePresenter<LoginContract.View>(), LoginContract.Presenter {

    override fun validateEmail(email: CharSequence?): Completable =
        validator.isValidEmail(email, Const.Tag.TAG_EMAIL).ignoreElement()

    override fun validatePassword(password: CharSequence?): Completable =
        validator.isValidPassword(password, Const.Tag.TAG_PASSWORD).ignoreElement()

    /**
     * andThen subscribes the password check only after the email check completes. With a bad
     * email, only the email error reaches the caller and the password is never checked.
     */
    override fun validateLoginData(email: CharSequence?, password: CharSequence?): Completable =
        validateEmail(email).andThen(validatePassword(password))

    /**
     * AuthModel stores the token, user name and id; a server error shows its message.
     */
    override fun login(email: CharSequence?, password: CharSequence?) {
        view?.showProgress()
        model.login(email, password)
            .subscribe({
                view?.hideProgress()
                view?.onLoginSuccess()
            }, defaultErrorConsumer)
            .addTo(destroyDisposable)
    }
}
