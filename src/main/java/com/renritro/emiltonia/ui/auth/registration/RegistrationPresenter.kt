/*
 * Presenter for registration: it validates the name, email, password and privacy agreement, then
 * creates the account through AuthModel and signs straight in. Each check carries a Const.Tag for
 * its input, so the view can tell which one failed. The register-then-login chain calls
 * onRegisterSuccess once both steps succeed. Otherwise it hands the error to defaultErrorConsumer,
 * and destroyDisposable lets detachView cancel the chain.
 */
package com.renritro.emiltonia.ui.auth.registration

import com.renritro.emiltonia.Const
import com.renritro.emiltonia.data.model.auth.AuthModel
import com.renritro.emiltonia.data.preference.PreferenceManager
import com.renritro.emiltonia.ui.base.BasePresenter
import com.renritro.emiltonia.utils.extensions.addTo
import com.renritro.emiltonia.utils.system.SystemResources
import com.renritro.emiltonia.utils.validator.ValidationException
import com.renritro.emiltonia.utils.validator.Validator
import io.reactivex.Completable
import javax.inject.Inject

class RegistrationPresenter @Inject constructor(
    private val validator: Validator,
    private val model: AuthModel,
    private val systemResources: SystemResources,
    private val prefManager: PreferenceManager
) : BasePresenter<RegistrationContract.View>(), RegistrationContract.Presenter {

    override fun validateEmail(email: CharSequence?): Completable =
        validator.isValidEmail(email, Const.Tag.TAG_EMAIL).ignoreElement()

    override fun validateName(name: CharSequence?): Completable =
        validator.isValidName(name, Const.Tag.TAG_FIRST_NAME).ignoreElement()

    override fun validatePassword(password: CharSequence?): Completable =
        validator.isValidPassword(password, Const.Tag.TAG_PASSWORD).ignoreElement()

    /**
     * Fields are checked in screen order and the first failure is reported; the privacy box must
     * be checked.
     */
    fun validateRegistrationData(password: CharSequence?, email: CharSequence?, name: CharSequence?, isPrivacyAgreed: Boolean): Completable =
        validateName(name)
            .andThen(validateEmail(email))
            .andThen(validatePassword(password))
            .andThen(Completable.fromAction {
                // fromAction defers this test until subscription, so it runs only after the name,
                // email and password have all passed. TAG_AGREEMENT sets this failure apart from
                // the field errors.
                if (!isPrivacyAgreed) throw ValidationException(systemResources.agreementExceptionMessage, Const.Tag.TAG_AGREEMENT)
            })

    /**
     * The new user is signed in right away, so the token, user name and id are stored.
     */
    override fun register(name: CharSequence, email: CharSequence?, password: CharSequence?, isMidwife: Boolean?) {
        view?.showProgress()
        // flatMap starts login with the same email and password only after register succeeds. If
        // register fails, login never runs. A login failure after a successful register still goes
        // to defaultErrorConsumer, and onRegisterSuccess is not called.
        model.register(name, email, password, isMidwife)
            .flatMap { model.login(email, password) }
            .subscribe({
                view?.hideProgress()
                view?.onRegisterSuccess()
            }, defaultErrorConsumer)
            .addTo(destroyDisposable)
    }
}
