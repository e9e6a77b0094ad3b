/*
 * Registration body: name is required, while email, password and isMidwife may be null.
 */
package com.renritro.emiltonia.data.network.request

data class RegisterRequest(
    val name: CharSequence,
    val email: CharSequence?,
    val password: CharSequence?,
    val isMidwife: Boolean?
)
