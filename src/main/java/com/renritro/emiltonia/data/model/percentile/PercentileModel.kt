/*
 * Fetches a baby's percentiles by posting a request built from its id through PercentileService,
 * then applying the base error check and the scheduler extension.
 */
package com.renritro.emiltonia.data.model.percentile

import com.renritro.emiltonia.data.model.BaseModel
import com.renritro.emiltonia.data.network.request.PercentileRequest
import com.renritro.emiltonia.data.network.request.PercentileRequestBaby
import com.renritro.emiltonia.data.network.response.PercentilesListResponse
import com.renritro.emiltonia.utils.extensions.applySchedulers

import io.reactivex.Single

import javax.inject.Inject

class PercentileModel @Inject constructor(val service: PercentileService) : BaseModel() {

    fun getPercentilesByBabyId(babyId: Int): Single<PercentilesListResponse> {
        // The id is nested twice, so babyId 5 is sent as
        // PercentileRequest(PercentileRequestBaby(5)); the whole response is returned without
        // unwrapping.
        return service.getPercentilesByBabyId(PercentileRequest(PercentileRequestBaby(babyId)))
            .checkApiErrorSingle()
            .applySchedulers()
    }
}
