/*
 * Retrofit interface for the token, revoke and user-creation endpoints; each sends its request
 * object as the body, and AuthModel adds error checking and scheduling on top.
 */
package com.renritro.emiltonia.data.model.auth

import com.renritro.emiltonia.data.network.request.LoginRequest
import com.renritro.emiltonia.data.network.request.LogoutRequest
import com.renritro.emiltonia.data.network.request.RegisterRequest
import com.renritro.emiltonia.data.network.response.LoginResponse
import com.renritro.emiltonia.data.network.response.RegisterResponse

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface AuthService {

    /**
     * Paths start with a slash, so Retrofit resolves them against the host root of the base URL.
     */
    @POST("/oauth/token")
    fun login(@Body loginRequest: LoginRequest): Single<LoginResponse>

    @POST("/oauth/revoke")
    fun logout(@Body logoutRequest: LogoutRequest): Completable

    @POST("/v1/users")
    fun register(@Body registerRequest: RegisterRequest): Single<RegisterResponse>
}
