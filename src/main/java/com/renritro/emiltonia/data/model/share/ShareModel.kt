/*
 * Exposes sharing operations through ShareService. Listing and adding return the checked response
 * objects whole, without mapping out message as the other models do, and deleting returns a
 * Completable. Each chain gets the base error check and the scheduler extension.
 */
package com.renritro.emiltonia.data.model.share

import com.renritro.emiltonia.data.entity.ShareEntity
import com.renritro.emiltonia.data.model.BaseModel
import com.renritro.emiltonia.data.network.response.ShareListResponse
import com.renritro.emiltonia.data.network.response.ShareResponse
import com.renritro.emiltonia.utils.extensions.applySchedulers

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class ShareModel @Inject constructor(val service: ShareService) :
    BaseModel() {

    fun getSharings(): Single<ShareListResponse> {
        return service.getAllSharings()
            .checkApiErrorSingle()
            .applySchedulers()
    }

    fun addShare(shareEntity: ShareEntity): Single<ShareResponse> {
        return service.addShare(shareEntity)
            .checkApiErrorSingle()
            .applySchedulers()

    }

    /**
     * Completes with no value, so callers learn only whether the delete succeeded or failed.
     */
    fun deleteShare(id: Int): Completable {
        return service.deleteShare(id)
            .checkApiErrorCompletable()
            .applySchedulers()
    }
}
