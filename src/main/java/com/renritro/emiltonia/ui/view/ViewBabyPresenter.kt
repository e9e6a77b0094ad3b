/*
 * Loads one baby for the view screen, either the user's own baby or one shared with them, together
 * with its scale events, and deletes events or the shared baby. The tag given to a loading call is
 * passed to every showProgress and hideProgress of that load, including on error, so the screen
 * can match each indicator to its request. Loaded events are stored in list before the view is
 * told to show them.
 */
package com.renritro.emiltonia.ui.view

import com.renritro.emiltonia.data.entity.ScaleEntity
import com.renritro.emiltonia.data.model.baby.BabyModel
import com.renritro.emiltonia.data.model.scale.ScaleModel
import com.renritro.emiltonia.data.model.sharedBabies.SharedBabiesModel
import com.renritro.emiltonia.data.model.sharedScalingEvents.SharedScaleModel
import com.renritro.emiltonia.data.preference.PreferenceManager
import com.renritro.emiltonia.ui.base.BasePresenter
import com.renritro.emiltonia.utils.extensions.addTo

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class ViewBabyPresenter @Inject constructor(
    private val model: BabyModel,
    private val scaleModel: ScaleModel,
    private val sharedScaleModel: SharedScaleModel,
    private val sharedBabiesModel: SharedBabiesModel,
    private val prefs: PreferenceManager
) : BasePresenter<ViewBabyContract.View>(), ViewBabyContract.Presenter {

    /**
     * The scale events last loaded, shown by the screen's adapter.
     */
    var list: List<ScaleEntity> = ArrayList()

    /**
     * The signed-in user, who may delete the shared events that they made last.
     */
    val userId: Int? = prefs.getObject("USER_ID", Int::class.java)

    /**
     * tag defaults to null, which still reaches showProgress and hideProgress unchanged.
     */
    fun getBabyInfo(id: Int, tag: Any? = null) {
        view?.showProgress(tag)
        model.getBaby(id)
            .subscribe({
                view?.hideProgress(tag)
                // Own babies are never revoked.
                view?.setScreenData(it, false)
            }, { onError(it, tag) })
            .addTo(destroyDisposable)
    }

    fun getSharedBabiesInfo(id: Int, tag: Any? = null) {
        view?.showProgress(tag)
        sharedBabiesModel.getSharedBabyById(id)
            .subscribe({
                view?.hideProgress(tag)
                // The revoked flag comes from the shared baby itself.
                view?.setScreenData(it, it.revoked)
            }, { onError(it, tag) })
            .addTo(destroyDisposable)
    }

    /**
     * Own and shared events differ only in their source; both go through loadScaleEvents.
     */
    fun getBabyScaleEvents(id: Int, tag: Any? = null) {
        loadScaleEvents(scaleModel.getBabyScales(id), tag)
    }

    fun getSharedBabyScaleEvents(id: Int, tag: Any? = null) {
        loadScaleEvents(sharedScaleModel.getSharedBabyScales(id), tag)
    }

    /**
     * Deletes an own scale event; the shared kind goes through deleteSharedScaleEvent and has its
     * own success callback.
     */
    fun deleteScaleEvent(id: Int) {
        view?.showProgress()
        scaleModel.deleteScaleEvent(id)
            .subscribe({
                view?.hideProgress()
                view?.deleteScaleSuccess()
            }, defaultErrorConsumer)
            .addTo(destroyDisposable)
    }

    fun deleteSharedScaleEvent(id: Int) {
        view?.showProgress()
        sharedScaleModel.deleteSharedScaleEvent(id)
            .subscribe({
                view?.hideProgress()
                view?.deleteSharedScaleSuccess()
            }, defaultErrorConsumer)
            .addTo(destroyDisposable)
    }

    /**
     * Shows progress, then hides it and reports success only when the delete completes; errors go
     * to defaultErrorConsumer.
     */
    fun deleteSharedBaby(id: Int) {
        view?.showProgress()
        sharedBabiesModel.deleteSharedBaby(id)
            .subscribe({
                view?.hideProgress()
                view?.deleteSharedBabySuccess()
            }, defaultErrorConsumer)
            .addTo(destroyDisposable)
    }

    private fun loadScaleEvents(events: Single<List<ScaleEntity>>, tag: Any?) {
        // Progress is shown from doOnSubscribe, so the public loaders do not show it themselves.
        events
            .doOnSubscribe { view?.showProgress(tag) }
            // The screen's timer calls in from a background thread; the view is only touched on
            // the main thread.
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // list is replaced before showList so the adapter reads the new events.
                list = it
                view?.hideProgress(tag)
                view?.showList()
            }, { onError(it, tag) })
            .addTo(destroyDisposable)
    }

    // The default consumer hides only the base progress, so a tagged indicator is hidden here.
    private fun onError(throwable: Throwable, tag: Any?) {
        view?.hideProgress(tag)
        defaultErrorConsumer.accept(throwable)
    }
}
