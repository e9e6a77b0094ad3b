/*
 * Carries an API error string as a Throwable, with data-class equality on that string.
 */
package com.renritro.emiltonia.data.network.error

data class ApiException(val error: String) : Throwable()
