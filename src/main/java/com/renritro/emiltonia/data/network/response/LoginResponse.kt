/*
 * Unlike the other responses, message here is plain text, returned beside an access token, user
 * name and integer user id.
 */
package com.renritro.emiltonia.data.network.response

data class LoginResponse(
    val status: String,
    val message: String,
    val accessToken: String,
    val userName: String,
    val userId: Int)
