/*
 * Declares the user-facing validation messages a validator needs, so validation logic gets text
 * without touching Android resources directly.
 */
package com.renritro.emiltonia.utils.system

import android.support.annotation.IntRange

interface SystemResources {

    val invalidEmailMessage: String
    val confirmPasswordMismatchMessage: String
    val invalidPasswordLengthMessage: String
    val agreementExceptionMessage: String
    val emptyFieldMessage: String

    fun getInvalidLengthMessage(@IntRange(from = 0) minLength: Int): String
}
