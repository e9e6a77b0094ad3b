package com.renritro.emiltonia.ui.main

import com.renritro.emiltonia.data.entity.BabyEntity
import com.renritro.emiltonia.data.model.baby.BabyModel
import com.renritro.emiltonia.data.model.invite.InviteModel
import com.renritro.emiltonia.data.model.sharedBabies.SharedBabiesModel
import com.renritro.emiltonia.ui.base.BasePresenter
import com.renritro.emiltonia.utils.extensions.addTo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * The tag goes to the view's progress calls: Const.Tag.SWIPE_REFRESH drives the swipe spinner,
 * no tag the base progress.
 */
class MainPresenter @Inject constructor(
    private val model: BabyModel,
    private val inviteModel: InviteModel,
    private val sharedBabiesModel: SharedBabiesModel
) : BasePresenter<MainContract.View>(), MainContract.Presenter {

    /**
     * The adapter holds this same list, so the screen may add to it and remove from it.
     */
    private val listBabies = mutableListOf<BabyEntity>()

    fun getListBabies(): MutableList<BabyEntity> = listBabies

    fun getBabies(tag: Any? = null) {
        view?.showProgress(tag)
        Single.zip(model.getAllUserBabies().map { it.toMutableList() }, sharedBabiesModel.getSharedBabies(), BabiesMerger)
            .doFinally { view?.hideProgress(tag) }
            .subscribe({
                listBabies.clear()
                listBabies.addAll(it)
                if (listBabies.isEmpty()) view?.showEmptyList() else view?.showListSharedBabies()
            }, defaultErrorConsumer)
            .addTo(destroyDisposable)
    }

    /**
     * Also called from a background task, so the subscription, with its progress call, is made
     * on the main thread.
     */
    fun getInvites(tag: Any? = null) {
        inviteModel.getAllInvites()
            .map(InviteListMapper)
            .map(PendingInviteFilter)
            .doOnSubscribe { view?.showProgress(tag) }
            .doFinally { view?.hideProgress(tag) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isEmpty()) view?.hideInviteMessage() else view?.showInviteMessage(it.size > 1)
            }, defaultErrorConsumer)
            .addTo(destroyDisposable)
    }
}
