/*
 * Declares the Retrofit endpoint for percentiles, where the baby id travels in the POST body
 * rather than in the URL.
 */
package com.renritro.emiltonia.data.model.percentile

import com.renritro.emiltonia.data.network.request.PercentileRequest
import com.renritro.emiltonia.data.network.response.PercentilesListResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface PercentileService {

    @POST("/v1/percentiles")
    fun getPercentilesByBabyId(@Body percentileRequest: PercentileRequest): Single<PercentilesListResponse>

}
