/*
 * Manages who a baby is shared with: it loads the baby's sharings into listUsers, looks users up
 * by email, and adds or deletes a sharing. Email searches go through the event bus:
 * searchUserByEmail posts a SearchEmail, and the subscription set up by subscribe() runs the
 * lookup and shows either the invited name or a not-found message. addShare first checks the name
 * against the stored user name, then reloads the sharings to refuse an email that is already
 * present before it creates the share.
 */
package com.renritro.emiltonia.ui.shareInfo

import com.renritro.emiltonia.Const
import com.renritro.emiltonia.data.entity.ShareEntity
import com.renritro.emiltonia.data.model.share.ShareModel
import com.renritro.emiltonia.data.model.user.UserModel
import com.renritro.emiltonia.data.preference.PreferenceManager
import com.renritro.emiltonia.events.RxEventBus
import com.renritro.emiltonia.events.SearchEmail
import com.renritro.emiltonia.ui.base.BasePresenter
import com.renritro.emiltonia.utils.extensions.addTo
import com.renritro.emiltonia.utils.validator.Validator

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.SerialDisposable

import java.util.Locale

import javax.inject.Inject

class ShareInfoPresenter @Inject constructor(
    private val userModel: UserModel,
    private val shareModel: ShareModel,
    private val validator: Validator,
    private val rxEventBus: RxEventBus,
    private val prefs: PreferenceManager
) : BasePresenter<ShareInfoContract.View>(), ShareInfoContract.Presenter {

    /**
     * The sharings of the baby; the adapters read this same list.
     */
    private val listUsers = mutableListOf<ShareEntity>()

    // Holds the one SearchEmail subscription; a new subscribe() replaces the previous one.
    private val searchDisposable = SerialDisposable().also { destroyDisposable.add(it) }

    /**
     * Returns listUsers itself, so callers see later clears, refills and removals.
     */
    fun getListUsers(): List<ShareEntity> = listUsers

    /**
     * Fetches all sharings and keeps those of babyId. They replace the contents of listUsers in
     * place, so holders of the list stay in step. An empty result shows the empty state instead.
     */
    fun getSharings(babyId: Int) {
        shareModel.getSharings()
            .map(SharingsResponseMapper)
            .map(SharingsBabyFilter(babyId))
            .subscribe({ sharings ->
                listUsers.clear()
                listUsers.addAll(sharings)
                if (listUsers.isEmpty()) view?.showEmptyList() else view?.showListSharings(listUsers)
            }, defaultErrorConsumer)
            .addTo(destroyDisposable)
    }

    fun searchUserByEmail(email: String) {
        // Only posts the event; the lookup runs in the subscription that subscribe() sets up.
        rxEventBus.post(SearchEmail(email))
    }

    /**
     * Looks up the user of each SearchEmail event; any failed lookup counts as not found.
     */
    fun subscribe() {
        // SerialDisposable.set disposes the earlier subscription, so calling subscribe() again
        // does not run each lookup twice.
        searchDisposable.set(rxEventBus.filteredObservable(SearchEmail::class.java)
            .subscribe({ search ->
                userModel.getUserByEmail(search.email)
                    .map(UserResponseMapper)
                    .subscribe({ user ->
                        view?.beforeShowUser()
                        // A user without a name shows as an empty string.
                        view?.showInvitedUserName(user.name ?: "")
                    }, {
                        view?.beforeShowUser()
                        view?.showNotFoundUserName()
                    })
                    .addTo(destroyDisposable)
            }, defaultErrorConsumer))
    }

    /**
     * ignoreElement drops the validated value, so the Completable only completes or fails.
     */
    override fun validateEmail(email: CharSequence?): Completable =
        validator.isValidEmail(email, Const.Tag.TAG_EMAIL).ignoreElement()

    /**
     * Hides the progress the screen shows while a share waits, when the email is refused.
     */
    override fun validateEmailData(email: CharSequence?): Completable =
        validateEmail(email).doOnError { view?.hideProgress() }

    /**
     * Refuses the signed-in user's own name and an email the baby is already shared with.
     */
    fun addShare(userName: String, email: String, babyId: Int) {
        // This is an exact, case-sensitive match with the name stored under USER_NAME; a match
        // ends the call before any request.
        if (userName == prefs.getObject("USER_NAME", String::class.java)) {
            view?.hideProgress()
            view?.shareSameNameError()
            return
        }
        shareModel.getSharings()
            .map(AddShareResponseMapper)
            .map(AddShareBabyFilter(babyId))
            .flatMap { sharings ->
                if (sharings.any { it.email.equals(email, true) }) {
                    // false reaches the subscriber as a duplicate, and no add request is made.
                    Single.just(false)
                } else {
                    // The share carries the device's default language code.
                    shareModel.addShare(ShareEntity(email = email, name = userName, babyId = babyId,
                            locale = Locale.getDefault().language))
                        .map { true }
                }
            }
            .subscribe({ isShared ->
                view?.hideProgress()
                if (isShared) view?.shareSuccess() else view?.showShareDuplicate(userName)
            }, defaultErrorConsumer)
            .addTo(destroyDisposable)
    }

    /**
     * pos must index the same sharing in listUsers. It is removed only after the server delete
     * succeeds, and an out-of-range pos makes removeAt throw.
     */
    fun deleteShare(id: Int, pos: Int) {
        view?.showProgress()
        shareModel.deleteShare(id)
            .subscribe({
                view?.hideProgress()
                listUsers.removeAt(pos)
                view?.deleteSuccess()
            }, defaultErrorConsumer)
            .addTo(destroyDisposable)
    }
}
