/*
 * Login body whose grant_type defaults to "password"; email and password may be null.
 */
package com.renritro.emiltonia.data.network.request

data class LoginRequest(
    val grant_type: CharSequence = "password",
    val email: CharSequence?,
    val password: CharSequence?
)
