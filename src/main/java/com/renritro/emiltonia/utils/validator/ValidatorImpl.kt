/*
 * Implements the field checks as lazy Singles that succeed with the accepted text, optionally
 * trimmed, or fail with a ValidationException carrying the caller's tag. Every check routes
 * through the private length check, which builds the Single; the email and confirm-password checks
 * add a further test on the text it emits. validateOrAddThrowable turns a Single back into a plain
 * string by blocking, recording validation failures in a list instead of throwing them.
 */
package com.renritro.emiltonia.utils.validator

import com.renritro.emiltonia.Const
import com.renritro.emiltonia.utils.extensions.isWrongLength
import com.renritro.emiltonia.utils.system.SystemResources
import io.reactivex.Single
import javax.inject.Inject

class ValidatorImpl
@Inject constructor(
    private val systemResources: SystemResources
) : Validator {

    override fun isValidEmail(email: CharSequence?, tag: String?, trimResult: Boolean): Single<String> {
        return isValidLength(email, Const.Validation.MIN_EMAIL_LENGTH, tag, trimResult)
            .doOnSuccess {
                if (!EMAIL_REGEX.matches(it)) {
                    throw ValidationException(systemResources.invalidEmailMessage, tag)
                }
            }
    }

    override fun isValidPassword(password: CharSequence?, tag: String?, trimResult: Boolean): Single<String> {
        return isValidLength(password, Const.Validation.MIN_PASSWORD_LENGTH, tag, trimResult, systemResources.invalidPasswordLengthMessage)
    }

    override fun isValidConfirmPassword(
        confirmPassword: CharSequence?,
        password: CharSequence?,
        tag: String,
        trimResult: Boolean
    ): Single<String> {
        return isValidPassword(confirmPassword, tag, trimResult).flatMap {
            // password is trimmed like confirmPassword when trimResult is true, so the two are
            // compared alike.
            if (it != password?.toString()?.let { p -> if (trimResult) p.trim() else p }) {
                return@flatMap Single.error<String>(ValidationException(systemResources.confirmPasswordMismatchMessage, tag))
            }
            Single.just(it)
        }
    }

    override fun isValidName(value: CharSequence?, tag: String?, trimResult: Boolean): Single<String> {
        return isValidLength(value, Const.Validation.MIN_NAME_LENGTH, tag, trimResult)
    }

    override fun isNotEmpty(value: CharSequence?, tag: String?, trimResult: Boolean): Single<String> {
        return isValidLength(value, 0, tag, trimResult, systemResources.emptyFieldMessage)
    }

    override fun isValidLength(value: CharSequence?, minLength: Int, tag: String?, trimResult: Boolean): Single<String> {
        // The plural message is built on every call, before subscription and even when the value
        // later passes.
        return isValidLength(value, minLength, tag, trimResult, systemResources.getInvalidLengthMessage(minLength))
    }

    // Collects validation failures into errors and yields "" for them; other errors are rethrown
    override fun validateOrAddThrowable(
        errors: MutableList<ValidationException>,
        block: () -> Single<String>
    ): String {
        // blockingGet waits on the calling thread; a validation failure yields "", so callers must
        // read errors, which fill in call order.
        return block()
            .onErrorReturn {
                if (it !is ValidationException) throw it
                errors.add(it)
                ""
            }
            .blockingGet()
    }

    private fun isValidLength(
        value: CharSequence?,
        minLength: Int,
        tag: String?,
        trimResult: Boolean,
        errorMessage: String
    ): Single<String> {
        return Single.fromCallable {
            if (value.isWrongLength(minLength)) {
                throw ValidationException(errorMessage, tag)
            }
            // Trimming affects only the returned text; the length check above was given the
            // untrimmed value.
            return@fromCallable if (trimResult) value!!.trim().toString() else value!!.toString()
        }
    }

    companion object {
        private val EMAIL_REGEX = "^[A-Za-z](.*)([@])(.+)(\\.)(.+)".toRegex()
        private val PASSWORD_REGEX = "^(?=.*[0-9])(?=.*[a-zA-Z])([a-zA-Z0-9_-]+)$".toRegex()
    }
}
