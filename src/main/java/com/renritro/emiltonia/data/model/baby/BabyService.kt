/*
 * Retrofit interface for the babies resource: the collection path /v1/babies serves listing and
 * creation, while /v1/babies/{id} serves fetch, update and delete.
 */
package com.renritro.emiltonia.data.model.baby

import com.renritro.emiltonia.data.entity.BabyEntity
import com.renritro.emiltonia.data.network.response.BabiesListResponse
import com.renritro.emiltonia.data.network.response.BabyResponse

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface BabyService {

    @GET("/v1/babies")
    fun getUserBabies(): Single<BabiesListResponse>

    @POST("/v1/babies")
    fun addBaby(@Body baby: BabyEntity): Single<BabyResponse>

    @PUT("/v1/babies/{id}")
    fun editBaby(@Path("id") id: Int,
                 @Body baby: BabyEntity): Single<BabyResponse>

    @GET("/v1/babies/{id}")
    fun getBaby(@Path("id") id: Int): Single<BabyResponse>

    @DELETE("/v1/babies/{id}")
    fun deleteBaby(@Path("id") id: Int): Completable
}
