/*
 * Supplies validation messages from the app's string and plural resources through the injected
 * application context. Each property re-reads its resource on every access rather than caching the
 * text.
 */
package com.renritro.emiltonia.utils.system

import android.content.Context
import com.renritro.emiltonia.R
import com.renritro.emiltonia.di.qualifier.ApplicationContext
import javax.inject.Inject

class SystemResourcesImpl
@Inject constructor(
    @ApplicationContext val context: Context
) : SystemResources {

    override fun getInvalidLengthMessage(minLength: Int): String {
        // minLength serves both as the quantity that picks the plural form and as the format
        // argument: for 8 in English the "other" form is chosen and 8 fills its placeholder.
        return context.resources.getQuantityString(R.plurals.invalid_length, minLength, minLength)
    }

    override val invalidEmailMessage: String
        get() = context.getString(R.string.invalid_email)

    override val confirmPasswordMismatchMessage: String
        get() = context.getString(R.string.register_passwords_not_match)

    override val invalidPasswordLengthMessage: String
        get() = context.getString(R.string.register_password_length_not_less)

    override val agreementExceptionMessage: String
        get() = context.getString(R.string.agreement_exception)

    override val emptyFieldMessage: String
        get() = context.getString(R.string.empty_field_exception)
}
