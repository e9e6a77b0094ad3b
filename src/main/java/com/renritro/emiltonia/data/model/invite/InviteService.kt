/*
 * Retrofit interface for the invites resource, with /v1/invites for the list and /v1/invites/{id}
 * for reading, updating and deleting a single invite.
 */
package com.renritro.emiltonia.data.model.invite

import com.renritro.emiltonia.data.entity.InviteEntity
import com.renritro.emiltonia.data.network.response.InviteListResponse
import com.renritro.emiltonia.data.network.response.InviteResponse

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface InviteService {

    @GET("/v1/invites")
    fun getInvites(): Single<InviteListResponse>

    @PUT("/v1/invites/{id}")
    fun editInvite(@Path("id") id: Int,
                   @Body baby: InviteEntity): Single<InviteResponse>

    @GET("/v1/invites/{id}")
    fun getInvite(@Path("id") id: Int): Single<InviteListResponse>

    /**
     * Declared as Completable, so Retrofit discards any response body and signals only success or
     * failure.
     */
    @DELETE("/v1/invites/{id}")
    fun deleteInvite(@Path("id") id: Int): Completable
}
