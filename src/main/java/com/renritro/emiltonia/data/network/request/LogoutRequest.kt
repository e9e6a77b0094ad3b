/*
 * Request body holding one token string, with data-class equality.
 */
package com.renritro.emiltonia.data.network.request

data class LogoutRequest(val token: String)
