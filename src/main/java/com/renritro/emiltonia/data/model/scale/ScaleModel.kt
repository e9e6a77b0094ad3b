/*
 * Wraps ScaleService and ShareScaleService calls for a baby's scaling events. Each read or create
 * runs the base API error check, unwraps the response's message payload, then applies the
 * scheduler extension, while delete returns a Completable with only the check and schedulers.
 */
package com.renritro.emiltonia.data.model.scale

import com.renritro.emiltonia.data.entity.ScaleEntity
import com.renritro.emiltonia.data.model.BaseModel
import com.renritro.emiltonia.data.model.sharedScalingEvents.ShareScaleService
import com.renritro.emiltonia.utils.extensions.applySchedulers

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class ScaleModel @Inject constructor(
    val service: ScaleService,
    val shareScaleService: ShareScaleService
) : BaseModel() {

    fun getBabyScales(id: Int): Single<List<ScaleEntity>> {
        return service.getBabyScales(id)
            .checkApiErrorSingle()
            .map { it.message }
            .applySchedulers()
    }

    fun getBabyShareScales(id: Int): Single<List<ScaleEntity>> {
        return shareScaleService.getSharedBabyScales(id)
            .checkApiErrorSingle()
            .map { it.message }
            .applySchedulers()
    }

    fun createScaleEvent(scale: ScaleEntity): Single<ScaleEntity> {
        return service.createScaleEvent(scale)
            .checkApiErrorSingle()
            .map { it.message }
            .applySchedulers()
    }

    fun deleteScaleEvent(id: Int): Completable {
        return service.deleteScaleEvent(id)
            .checkApiErrorCompletable()
            .applySchedulers()
    }
}
