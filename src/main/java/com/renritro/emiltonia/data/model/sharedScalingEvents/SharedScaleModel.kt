/*
 * Wraps ShareScaleService calls in one fixed pipeline: the raw call goes through
 * checkApiErrorSingle or checkApiErrorCompletable, the Single results are unwrapped from the
 * response's message field, and applySchedulers comes last so callers only subscribe.
 */
package com.renritro.emiltonia.data.model.sharedScalingEvents

import com.renritro.emiltonia.data.entity.ScaleEntity
import com.renritro.emiltonia.data.model.BaseModel
import com.renritro.emiltonia.data.network.request.ShareScaleRequest
import com.renritro.emiltonia.utils.extensions.applySchedulers

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class SharedScaleModel @Inject constructor(
    val service: ShareScaleService
) : BaseModel() {

    fun getSharedBabyScales(id: Int): Single<List<ScaleEntity>> {
        return service.getSharedBabyScales(id)
            .checkApiErrorSingle()
            .map { it.message }
            .applySchedulers()
    }

    /**
     * The entity is wrapped in ShareScaleRequest before posting, and the returned Single emits the
     * message of the response.
     */
    fun createSharedScaleEvent(scale: ScaleEntity): Single<ScaleEntity> {
        return service.createSharedScaleEvent(ShareScaleRequest(scale))
            .checkApiErrorSingle()
            .map { it.message }
            .applySchedulers()

    }

    fun deleteSharedScaleEvent(id: Int): Completable {
        return service.deleteSharedScalingEvent(id)
            .checkApiErrorCompletable()
            .applySchedulers()
    }
}
