/*
 * Runs the sign-up screen. The injected presenter checks the name, email and password fields one
 * at a time as each loses focus. The confirm button sends all three fields and the privacy
 * checkbox for one combined check, and calls register only if that check passes. Two sentences
 * under the form get tappable accent-coloured phrases that open the login and privacy policy
 * screens. The presenter reports back through showProgress, hideProgress and onRegisterSuccess.
 */
package com.renritro.emiltonia.ui.auth.registration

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
import com.renritro.emiltonia.ui.auth.login.LoginActivity
import com.renritro.emiltonia.ui.auth.privacy.PrivacyPolicyActivity
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity
import com.renritro.emiltonia.ui.tutorial.TutorialActivity
import com.renritro.emiltonia.utils.extensions.addTo
import com.renritro.emiltonia.utils.extensions.color
import com.renritro.emiltonia.utils.extensions.string
import com.renritro.emiltonia.utils.rx.RxViewClick
import kotlinx.android.synthetic.main.activity_registration.*
import javax.inject.Inject

class RegistrationActivity : BaseInjectActivity(), RegistrationContract.View {

    /**
     * Set by presentationComponent.inject in onCreate, which must run before attachToView and the
     * listeners. Reading this lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    override lateinit var presenter: RegistrationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)
        requestStatusBarOverlay()

        presentationComponent.inject(this)
        presenter.attachToView(this)
        activateValidation()
        setLoginClickableSpan()
        setPrivacyClickableSpan()

        // Each click runs the full check, and the subscription is kept in destroyDisposable. An
        // error in the click stream itself is only printed.
        RxViewClick.create(registerConfirmBtn)
                .subscribe({ validateAllData() }, { it.printStackTrace() })
                .addTo(destroyDisposable)
    }

    /**
     * A pass does nothing. A failed check puts the error's message on the email field itself.
     */
    private fun validateEmail() {
        presenter
                .validateEmail(registerEmailEditText.getString(true))
                .subscribe({}, { registerEmailEditText.setError(it.message, true) })
    }

    private fun validateName() {
        presenter
                .validateName(registerNameEditText.getString(true))
                .subscribe({}, { registerNameEditText.setError(it.message, true) })
    }

    private fun validatePassword() {
        presenter
                .validatePassword(registerPassEditText.getString(true))
                .subscribe({}, { registerPassEditText.setError(it.message, true) })
    }

    /**
     * Each field is checked only when focus leaves it, so a field that is never focused and left
     * gets no inline error. The confirm button reports problems through showMessage instead.
     */
    private fun activateValidation() {
        with(registerEmailEditText) {
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) validateEmail()
            }
        }
        with(registerNameEditText) {
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) validateName()
            }
        }
        with(registerPassEditText) {
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) validatePassword()
            }
        }
    }

    /**
     * The combined check also gets the privacy checkbox state. If it fails, the error's message
     * goes to showMessage, and nothing is shown when that message is null.
     */
    private fun validateAllData() {
        presenter
                .validateRegistrationData(
                        password = registerPassEditText.getString(true),
                        email = registerEmailEditText.getString(true),
                        name = registerNameEditText.getString(true),
                        isPrivacyAgreed = registerCheckboxPrivacy.isChecked
                )
                .subscribe(
                        {
                            presenter.register(
                                    name = registerNameEditText.getString(true),
                                    email = registerEmailEditText.getString(true).toLowerCase(),
                                    password = registerPassEditText.getString(true),
                                    isMidwife = false
                            )
                        },
                        { error -> error.message?.let { message -> showMessage(message) } }
                )
                .addTo(destroyDisposable)
    }

    /**
     * The tag is ignored, and progress shows only on the confirm button.
     */
    override fun showProgress(tag: Any?) {
        registerConfirmBtn.showProgress(true)
    }

    override fun hideProgress(tag: Any?) {
        registerConfirmBtn.showProgress(false)
    }

    /**
     * Opens the tutorial without finishing this activity.
     */
    override fun onRegisterSuccess() {
        TutorialActivity.startActivity(this)
    }

    private fun setLoginClickableSpan() {
        val builder = SpannableStringBuilder()
        builder.append(string(R.string.registration_already_registered))
        val loginString = string(R.string.registration_login)
        val accentColor = color(R.color.colorAccent)
        // For a blank sentence no spans are set, but the text view below still gets the empty
        // builder.
        if (builder.isNotBlank()) builder.apply {
            // indexOf finds the first occurrence. For a 26-character sentence ending in a
            // 6-character phrase, start is 20, and both spans cover 20 until 26.
            val start = indexOf(loginString)
            val cs = object : ClickableSpan() {
                override fun onClick(view: View) {
                    LoginActivity.startActivity(this@RegistrationActivity)
                }

                // Skipping super drops the default link colour and underline, so the
                // ForegroundColorSpan's accent colour shows and no highlight is drawn behind the
                // phrase.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.bgColor = Color.TRANSPARENT
                }
            }
            builder.setSpan(
                    ForegroundColorSpan(accentColor),
                    start,
                    start + loginString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                    cs,
                    start,
                    start + loginString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        with(registerLoginText) {
            text = builder
            // LinkMovementMethod routes taps on the text to the ClickableSpan. Without it, onClick
            // never fires.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }


    /**
     * Built the same way as the login prompt, but for the privacy sentence, and its phrase opens
     * PrivacyPolicyActivity.
     */
    private fun setPrivacyClickableSpan() {
        val builder = SpannableStringBuilder()
        builder.append(string(R.string.registration_agree_privacy))
        val privacyString = string(R.string.registration_privacy)
        val accentColor = color(R.color.colorAccent)
        if (builder.isNotBlank()) builder.apply {
            val start = indexOf(privacyString)
            val cs = object : ClickableSpan() {
                override fun onClick(view: View) {
                    PrivacyPolicyActivity.startActivity(this@RegistrationActivity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.bgColor = Color.TRANSPARENT
                }
            }
            builder.setSpan(
                    ForegroundColorSpan(accentColor),
                    start,
                    start + privacyString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                    cs,
                    start,
                    start + privacyString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        with(registerPrivacyText) {
            text = builder
            movementMethod = LinkMovementMethod.getInstance()
        }
    }


    companion object {
        fun startActivity(context: Context) {
            context.apply {
                startActivity(Intent(this, RegistrationActivity::class.java).apply {
                    // CLEAR_TASK only takes effect together with NEW_TASK. The pair removes every
                    // activity in the task, so this screen becomes the root and back leaves the
                    // task.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                })
            }
        }
    }
}
