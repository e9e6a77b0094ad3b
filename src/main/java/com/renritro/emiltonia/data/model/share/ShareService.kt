/*
 * Declares Retrofit endpoints for sharings; list and add use the same path and differ only by HTTP
 * method, while delete appends the id.
 */
package com.renritro.emiltonia.data.model.share

import com.renritro.emiltonia.data.entity.ShareEntity
import com.renritro.emiltonia.data.network.response.ShareListResponse
import com.renritro.emiltonia.data.network.response.ShareResponse

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ShareService {

    @GET("/v1/sharings")
    fun getAllSharings(): Single<ShareListResponse>

    @POST("/v1/sharings")
    fun addShare(
        @Body shareEntity: ShareEntity
    ): Single<ShareResponse>

    @DELETE("/v1/sharings/{id}")
    fun deleteShare(@Path("id") id:Int): Completable

}
