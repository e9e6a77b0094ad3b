/*
 * Retrofit declarations for user endpoints: the current user without an id, another user by path
 * id, a name update by PUT, and an email lookup sent as a POST body. Single calls parse into
 * UserResponse, while changeName only completes or fails.
 */
package com.renritro.emiltonia.data.model.user

import com.renritro.emiltonia.data.network.request.SearchEmailRequest
import com.renritro.emiltonia.data.network.request.UserNameRequest
import com.renritro.emiltonia.data.network.response.UserResponse

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface UserService {

    @GET("/v1/users")
    fun getUser(): Single<UserResponse>

    @GET("/v1/users/{id}")
    fun getUserById(@Path("id") id: Int): Single<UserResponse>

    @PUT("/v1/users/{id}")
    fun changeName(@Body request: UserNameRequest, @Path("id") id: Int): Completable

    @POST("/v1/confirm_users")
    fun getUserByEmail(@Body request: SearchEmailRequest): Single<UserResponse>

}
