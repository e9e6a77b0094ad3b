/*
 * Carries a single name string as a request body.
 */
package com.renritro.emiltonia.data.network.request

data class UserNameRequest(
    val name: String
)
