/*
 * Failure carrying a user-facing message and an optional caller-supplied tag for telling failures
 * apart.
 */
package com.renritro.emiltonia.utils.validator

class ValidationException(message: String, val tag: String? = null) : Exception(message)
