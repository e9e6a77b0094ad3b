/*
 * Loads the pending invites into invitesList and accepts or declines one. getInvites maps the
 * response to messages, filters the pending ones and copies each into an InviteSpecialType in the
 * shared list. Accepting an invite tells the view whether it was the last one.
 */
package com.renritro.emiltonia.ui.view.invite

import com.renritro.emiltonia.data.entity.InviteEntity
import com.renritro.emiltonia.data.entity.InviteSpecialType
import com.renritro.emiltonia.data.model.invite.InviteModel
import com.renritro.emiltonia.ui.base.BasePresenter
import com.renritro.emiltonia.utils.extensions.addTo

import javax.inject.Inject

class ViewInvitePresenter @Inject constructor(
    private val model: InviteModel
) : BasePresenter<InviteContract.View>(), InviteContract.Presenter {

    /**
     * The pending invites; the adapter reads this same list.
     */
    val invitesList = mutableListOf<InviteSpecialType>()

    fun getInvites(tag: Any? = null) {
        view?.showProgress(tag)
        model.getAllInvites()
            .map(InviteListToMessages)
            .map(PendingInviteFilter)
            .doFinally { view?.hideProgress(tag) }
            .subscribe({ invites ->
                invitesList.clear()
                // mapTo refills the existing list, so the adapter's reference stays valid.
                invites.mapTo(invitesList) {
                    InviteSpecialType(it.id, it.userId, it.babyId, it.sentToUserId, it.userName,
                            it.babyName, it.babyBirthday, it.gender, it.age, it.accept)
                }
                if (invitesList.isEmpty()) view?.showEmptyList() else view?.showList()
            }, defaultErrorConsumer)
            .addTo(destroyDisposable)
    }

    fun acceptInvite(id: Int, invite: InviteEntity) {
        view?.showProgress()
        model.editInvite(id, invite)
            .subscribe({
                view?.hideProgress()
                // all is true when every listed invite has this id, as with ids [5] and id 5, or
                // with an empty list. Ids [5, 7] with id 5 give onAcceptInvite.
                if (invitesList.all { it.inviteId == id }) view?.onAcceptLastInvite() else view?.onAcceptInvite()
            }, defaultErrorConsumer)
            .addTo(destroyDisposable)
    }

    fun declineInvite(id: Int) {
        view?.showProgress()
        model.deleteInvite(id)
            .subscribe({
                view?.hideProgress()
                view?.onDeclineInvite()
            }, defaultErrorConsumer)
            .addTo(destroyDisposable)
    }
}
