/*
 * Presenter that records a measurement for a baby, either the user's own through ScaleModel or a
 * shared one through SharedScaleModel. Both public methods build the same ScaleEntity and pass the
 * model's request to create. create shows progress and, on success, hides it and reports to the
 * view; otherwise it leaves the error to defaultErrorConsumer.
 */
package com.renritro.emiltonia.ui.scale.scaling

import com.renritro.emiltonia.data.entity.ScaleEntity
import com.renritro.emiltonia.data.model.scale.ScaleModel
import com.renritro.emiltonia.data.model.sharedScalingEvents.SharedScaleModel
import com.renritro.emiltonia.ui.base.BasePresenter
import com.renritro.emiltonia.utils.extensions.addTo

import io.reactivex.Single

import javax.inject.Inject

class AddScalingPresenter @Inject constructor(
    private val model: ScaleModel,
    private val sharedScaleModel: SharedScaleModel
) : BasePresenter<AddScalingContract.View>(), AddScalingContract.Presenter {

    /**
     * weight arrives as an Int and is stored as a Float, so 3500 becomes 3500.0.
     */
    fun createScaleEvent(babyId: Int, weight: Int, headSize: Float?, bodySize: Float?, temperature: Float?) {
        create(model.createScaleEvent(makeScaleEntity(babyId, weight, headSize, bodySize, temperature)))
    }

    fun createSharedScaleEvent(babyId: Int, weight: Int, headSize: Float?, bodySize: Float?, temperature: Float?) {
        create(sharedScaleModel.createSharedScaleEvent(makeScaleEntity(babyId, weight, headSize, bodySize, temperature)))
    }

    // Sizes and temperature that were not typed stay null.
    private fun makeScaleEntity(babyId: Int, weight: Int, headSize: Float?, bodySize: Float?, temperature: Float?) =
        ScaleEntity(
            weight = weight.toFloat(),
            bodySize = bodySize,
            headSize = headSize,
            bodyTemperature = temperature,
            babyId = babyId
        )

    /**
     * destroyDisposable keeps the subscription, so detachView cancels a request that is still
     * running.
     */
    private fun create(request: Single<ScaleEntity>) {
        view?.showProgress()
        request
            .subscribe({
                view?.hideProgress()
                view?.showCreateSuccess()
            }, defaultErrorConsumer)
            .addTo(destroyDisposable)
    }
}
