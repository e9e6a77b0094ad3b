/*
 * Drives the login screen. onCreate sets up checks that run when a field loses focus, a tappable
 * registration link and the confirm button, then injects and attaches the presenter. Checks run
 * through presenter Completables: a single field's error goes onto that field, and a full-form
 * error becomes a message. A full-form pass calls presenter.login, and onLoginSuccess then opens
 * the main screen.
 */
package com.renritro.emiltonia.ui.auth.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import com.renritro.emiltonia.R
import com.renritro.emiltonia.ui.auth.registration.RegistrationActivity
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity
import com.renritro.emiltonia.ui.main.MainActivity
import com.renritro.emiltonia.utils.extensions.addTo
import com.renritro.emiltonia.utils.extensions.color
import com.renritro.emiltonia.utils.extensions.string
import com.renritro.emiltonia.utils.rx.RxViewClick

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseInjectActivity(), LoginContract.View {

    companion object {
        /**
         * The two flags start Login in a new task and clear any activities already in it, so back
         * does not return to earlier screens. NEW_TASK also allows the call from a non-activity
         * context.
         */
        fun startActivity(context: Context) {
            val requestIntent = Intent(context, LoginActivity::class.java)
            requestIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(requestIntent)
        }
    }

    // Set by presentationComponent.inject in onCreate. Focus and click handlers read it only when
    // they fire, after injection.
    @Inject
    override lateinit var presenter: LoginPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbarTitle.text = string(R.string.login_btn_text)

        activateValidation()
        setRegistrationClickableSpan()
        // Injection must come before attachToView and the confirm-button subscription, because
        // both use the lateinit presenter.
        presentationComponent.inject(this)
        presenter.attachToView(this)

        activateValidation()
        RxViewClick
            .create(loginConfirmBtn)
            .subscribe(Consumer { validateAllData() }, Consumer { it.printStackTrace() })
            .addTo(destroyDisposable)
    }

    // Success is ignored; on failure, the error message is shown on the email field.
    private fun validateEmail() {
        presenter.validateEmail(loginEmailEditText.getString(true))
            .subscribe(Action {}, Consumer<Throwable> {
                loginEmailEditText.setError(it.message, true)
            })
    }

    // Works like validateEmail, but for the password field.
    private fun validatePassword() {
        presenter.validatePassword(loginPassEditText.getString(true))
            .subscribe(Action {}, Consumer<Throwable> {
                loginPassEditText.setError(it.message, true)
            })
    }

    // Each field is checked only when it loses focus, not while the user types.
    private fun activateValidation() {
        loginEmailEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) validateEmail()
        }

        loginPassEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) validatePassword()
        }
    }

    private fun validateAllData() {
        presenter.validateLoginData(
            loginEmailEditText.getString(true),
            loginPassEditText.getString(true)
        )
            .subscribe(Action {
                presenter.login(
                    loginEmailEditText.getString(true).toLowerCase(),
                    loginPassEditText.getString(true)
                )
            }, Consumer { it.message?.let { showMessage(it) } })
            .addTo(destroyDisposable)
    }

    // Builds the "no account" prompt, with the registration words in the accent colour and opening
    // RegistrationActivity when tapped.
    private fun setRegistrationClickableSpan() {
        val ssb = SpannableStringBuilder()
        ssb.append(string(R.string.login_dont_have_account))

        val clickString = string(R.string.login_registration)

        val colorSpan = ForegroundColorSpan(color(R.color.colorAccent))

        // The clickable part is looked up inside the already appended text
        if (!ssb.isBlank()) {
            // Relies on clickString occurring in the prompt; both spans cover startIndex up to
            // startIndex + clickString.length.
            val startIndex = ssb.indexOf(clickString)
            ssb.setSpan(colorSpan, startIndex, startIndex + clickString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val clickableSpan = object : ClickableSpan() {

                // Skipping super drops the default link colour and underline, so the accent colour
                // from colorSpan stays.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.bgColor = Color.TRANSPARENT
                }

                override fun onClick(widget: View?) {
                    RegistrationActivity.startActivity(this@LoginActivity)
                }
            }
            ssb.setSpan(clickableSpan, startIndex, startIndex + clickString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        loginRegisterText.text = ssb
        // Without LinkMovementMethod, the ClickableSpan would never receive taps.
        loginRegisterText.movementMethod = LinkMovementMethod.getInstance()
    }

    // The tag is ignored; progress shows on the confirm button.
    override fun showProgress(tag: Any?) {
        loginConfirmBtn.showProgress(true)
    }

    override fun hideProgress(tag: Any?) {
        loginConfirmBtn.showProgress(false)
    }

    override fun onLoginSuccess() {
        MainActivity.startActivity(this)
    }
}
