/*
 * Exposes the InviteService list, edit and delete calls, passing each one through the base error
 * check and then applySchedulers.
 */
package com.renritro.emiltonia.data.model.invite

import com.renritro.emiltonia.data.entity.InviteEntity
import com.renritro.emiltonia.data.model.BaseModel
import com.renritro.emiltonia.data.network.response.InviteListResponse
import com.renritro.emiltonia.data.network.response.InviteResponse
import com.renritro.emiltonia.utils.extensions.applySchedulers

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class InviteModel @Inject constructor(val service: InviteService) : BaseModel() {

    /**
     * Returns the whole InviteListResponse rather than unwrapping a message field, as BabyModel
     * does for babies.
     */
    fun getAllInvites(): Single<InviteListResponse> =
        service.getInvites()
            .checkApiErrorSingle()
            .applySchedulers()

    fun editInvite(id: Int, inviteEntity: InviteEntity): Single<InviteResponse> =
        service.editInvite(id, inviteEntity)
            .checkApiErrorSingle()
            .applySchedulers()

    /**
     * This is a Completable, so callers get only completion or an error, with no response body.
     */
    fun deleteInvite(id: Int): Completable =
        service.deleteInvite(id)
            .checkApiErrorCompletable()
            .applySchedulers()
}
