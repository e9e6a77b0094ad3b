/*
 * Exposes BabyService calls for listing, creating, editing, fetching and deleting babies, putting
 * each one through checkApiErrorSingle or checkApiErrorCompletable and then applySchedulers.
 */
package com.renritro.emiltonia.data.model.baby

import com.renritro.emiltonia.data.entity.BabyEntity
import com.renritro.emiltonia.data.model.BaseModel
import com.renritro.emiltonia.data.network.response.BabyResponse
import com.renritro.emiltonia.utils.extensions.applySchedulers

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class BabyModel @Inject constructor(
    val service: BabyService
) : BaseModel() {

    /**
     * The list arrives wrapped in a BabiesListResponse, and the map keeps only its message field,
     * which holds the List<BabyEntity>.
     */
    fun getAllUserBabies(): Single<List<BabyEntity>> {
        return service.getUserBabies()
            .checkApiErrorSingle()
            .map { it.message }
            .applySchedulers()
    }

    /**
     * Unlike getBaby, create and edit return the whole BabyResponse rather than unwrapping its
     * message.
     */
    fun addBaby(babyEntity: BabyEntity): Single<BabyResponse> {
        return service.addBaby(babyEntity)
            .checkApiErrorSingle()
            .applySchedulers()
    }

    fun editBaby(id: Int, babyEntity: BabyEntity): Single<BabyResponse> {
        return service.editBaby(id, babyEntity)
            .checkApiErrorSingle()
            .applySchedulers()
    }

    fun getBaby(id: Int): Single<BabyEntity> {
        return service.getBaby(id)
            .checkApiErrorSingle()
            .map { it.message }
            .applySchedulers()
    }

    fun deleteBaby(id: Int): Completable {
        return service.deleteBaby(id)
            .checkApiErrorCompletable()
            .applySchedulers()
    }
}
