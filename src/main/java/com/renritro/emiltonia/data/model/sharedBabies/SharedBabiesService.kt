/*
 * Declares Retrofit endpoints for shared babies, all under one path: list, fetch, replace and
 * delete, the last three keyed by the id path segment.
 */
package com.renritro.emiltonia.data.model.sharedBabies

import com.renritro.emiltonia.data.network.request.ShareBabyRequest
import com.renritro.emiltonia.data.network.response.BabiesListResponse
import com.renritro.emiltonia.data.network.response.BabyResponse

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface SharedBabiesService {

    @GET("/v1/shared_babies")
    fun getAllSharings(): Single<BabiesListResponse>

    @GET("/v1/shared_babies/{id}")
    fun getSharedBabiesByBabyId(
        @Path("id") id: Int
    ): Single<BabyResponse>

    /**
     * PUT needs both the id and the wrapped entity, and its BabyResponse is returned by
     * SharedBabiesModel without unwrapping.
     */
    @PUT("/v1/shared_babies/{id}")
    fun editSharedBaby(
        @Path("id") id: Int,
        @Body shareBabyRequest: ShareBabyRequest
    ): Single<BabyResponse>

    @DELETE("/v1/shared_babies/{id}")
    fun deleteSharedBaby(@Path("id") id: Int): Completable

}
