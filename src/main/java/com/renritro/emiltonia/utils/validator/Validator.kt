/*
 * Declares field checks that return Singles emitting the accepted text, optionally trimmed, or
 * failing with a ValidationException that carries the given tag. validateOrAddThrowable runs one
 * check synchronously and collects its failure, so several fields can be checked before any is
 * reported.
 */
package com.renritro.emiltonia.utils.validator

import io.reactivex.Single

interface Validator {

    fun isValidEmail(email: CharSequence?, tag: String? = null, trimResult: Boolean = true): Single<String>
    fun isValidPassword(password: CharSequence?, tag: String? = null, trimResult: Boolean = true): Single<String>
    fun isValidConfirmPassword(
        confirmPassword: CharSequence?,
        password: CharSequence?,
        tag: String,
        trimResult: Boolean = true
    ): Single<String>

    fun isValidName(value: CharSequence?, tag: String? = null, trimResult: Boolean = true): Single<String>
    fun isNotEmpty(value: CharSequence?, tag: String? = null, trimResult: Boolean = true): Single<String>
    fun isValidLength(
        value: CharSequence?,
        minLength: Int,
        tag: String?,
        trimResult: Boolean
    ): Single<String>

    fun validateOrAddThrowable(
        errors: MutableList<ValidationException>,
        block: () -> Single<String>
    ): String
}
