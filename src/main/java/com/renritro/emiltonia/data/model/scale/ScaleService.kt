/*
 * Declares Retrofit endpoints for scaling events: list by id, create from a body, and delete by
 * id; ScaleModel adds error checking and unwrapping.
 */
package com.renritro.emiltonia.data.model.scale

import com.renritro.emiltonia.data.entity.ScaleEntity
import com.renritro.emiltonia.data.network.response.BaseListResponse
import com.renritro.emiltonia.data.network.response.BaseResponse

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ScaleService {

    /**
     * The id fills the path template, so id 7 requests GET /v1/scaling_events/7, and the leading
     * slash resolves against the base URL's host root.
     */
    @GET("/v1/scaling_events/{id}")
    fun getBabyScales(
        @Path("id") id: Int
    ): Single<BaseListResponse<ScaleEntity>>

    @POST("/v1/scaling_events")
    fun createScaleEvent(
        @Body scale:ScaleEntity
    ): Single<BaseResponse<ScaleEntity>>

    @DELETE("/v1/scaling_events/{id}")
    fun deleteScaleEvent(
        @Path("id") id: Int
    ): Completable
}
