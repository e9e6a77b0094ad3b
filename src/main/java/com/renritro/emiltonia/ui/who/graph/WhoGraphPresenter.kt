/*
 * Fetches the two data sets of the growth chart for one baby and hands each to the view as it
 * arrives.
 */
package com.renritro.emiltonia.ui.who.graph

import com.renritro.emiltonia.data.model.percentile.PercentileModel
import com.renritro.emiltonia.data.model.scale.ScaleModel
import com.renritro.emiltonia.ui.base.BasePresenter
import com.renritro.emiltonia.utils.extensions.addTo

import javax.inject.Inject

class WhoGraphPresenter @Inject constructor(
    private val percentileModel: PercentileModel,
    private val scaleModel: ScaleModel
) : BasePresenter<WhoGraphContract.View>(), WhoGraphContract.Presenter {

    /**
     * Loads the baby's percentiles and its weighings, own or shared; each list goes to the view
     * as it arrives.
     */
    fun loadGraph(babyId: Int, isShared: Boolean) {
        view?.showProgress()
        // The two requests run independently, so the view may get either list first.
        percentileModel.getPercentilesByBabyId(babyId)
            .map(PercentilesListToMessages)
            .subscribe({
                // Only the percentile request hides the progress; the weighings never touch it.
                view?.hideProgress()
                view?.showPercentilesList(it)
            }, defaultErrorConsumer)
            .addTo(destroyDisposable)

        // Shared babies read weighings from getBabyShareScales, own babies from getBabyScales.
        val scales = if (isShared) scaleModel.getBabyShareScales(babyId) else scaleModel.getBabyScales(babyId)
        scales
            .subscribe({ view?.showScalesList(it) }, defaultErrorConsumer)
            .addTo(destroyDisposable)
    }
}
