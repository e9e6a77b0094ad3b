/*
 * Retrofit endpoint declarations for shared scaling events: fetch a list of scale entries by id,
 * create one from a ShareScaleRequest, and delete one by id. Each call returns an RxJava Single or
 * Completable that sends nothing until subscribed.
 */
package com.renritro.emiltonia.data.model.sharedScalingEvents

import com.renritro.emiltonia.data.entity.ScaleEntity
import com.renritro.emiltonia.data.network.request.ShareScaleRequest
import com.renritro.emiltonia.data.network.response.BaseListResponse
import com.renritro.emiltonia.data.network.response.BaseResponse

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ShareScaleService {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL.
     */
    @GET("/v1/shared_scaling_events/{id}")
    fun getSharedBabyScales(@Path("id") id: Int): Single<BaseListResponse<ScaleEntity>>

    @POST("/v1/shared_scaling_events")
    fun createSharedScaleEvent(@Body shareScaleRequest: ShareScaleRequest): Single<BaseResponse<ScaleEntity>>

    @DELETE("/v1/shared_scaling_events/{id}")
    fun deleteSharedScalingEvent(@Path("id") id: Int): Completable
}
