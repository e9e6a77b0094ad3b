/*
 * Reads, edits and deletes shared babies through SharedBabiesService. Reads unwrap the message
 * payload after the base error check. Edit wraps the entity in a ShareBabyRequest and returns the
 * full BabyResponse, and delete returns a Completable. Every chain ends with the scheduler
 * extension.
 */
package com.renritro.emiltonia.data.model.sharedBabies

import com.renritro.emiltonia.data.entity.BabyEntity
import com.renritro.emiltonia.data.model.BaseModel
import com.renritro.emiltonia.data.network.request.ShareBabyRequest
import com.renritro.emiltonia.data.network.response.BabyResponse
import com.renritro.emiltonia.utils.extensions.applySchedulers

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class SharedBabiesModel @Inject constructor(val service: SharedBabiesService) :
    BaseModel() {

    fun getSharedBabies(): Single<List<BabyEntity>> {
        return service.getAllSharings()
            .checkApiErrorSingle()
            .map { it.message }
            .applySchedulers()
    }

    fun getSharedBabyById(id: Int): Single<BabyEntity> {
        return service.getSharedBabiesByBabyId(id)
            .checkApiErrorSingle()
            .map { it.message }
            .applySchedulers()
    }

    fun editSharedBaby(id: Int, sharedBabyEntity: BabyEntity): Single<BabyResponse>{
        // The id goes into the URL and the entity into the body, so editSharedBaby(4, baby) sends
        // PUT /v1/shared_babies/4 with ShareBabyRequest(baby).
        return service.editSharedBaby(id,ShareBabyRequest(sharedBabyEntity))
            .checkApiErrorSingle()
            .applySchedulers()
    }

    fun deleteSharedBaby(id:Int):Completable{
        return service.deleteSharedBaby(id)
            .checkApiErrorCompletable()
            .applySchedulers()
    }
}
