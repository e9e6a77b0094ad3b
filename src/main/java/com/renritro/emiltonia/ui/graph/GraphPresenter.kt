/*
 * Loads one baby and then its scale records, and pushes them to the view through the two subjects.
 * bound asks for the baby first and calls loadScales only after it arrives, so updateBaby fires
 * before updateItems for the same id. Both subscriptions are added to destroyDisposable.
 */
package com.renritro.emiltonia.ui.graph

import com.renritro.emiltonia.data.entity.BabyEntity
import com.renritro.emiltonia.data.model.baby.BabyModel
import com.renritro.emiltonia.data.model.scale.ScaleModel
import com.renritro.emiltonia.ui.base.BasePresenter
import com.renritro.emiltonia.utils.extensions.addTo
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class GraphPresenter @Inject constructor(private val scaleModel: ScaleModel,
                                         private val babyModel: BabyModel) : BasePresenter<GraphContract.View>(), GraphContract.Presenter {

    override val updateItems = PublishSubject.create<List<Pair<Float, Float>>>()
    override val updateBaby = PublishSubject.create<BabyEntity>()

    override fun bound(id: Int) {
        babyModel.getBaby(id).subscribe({
            updateBaby.onNext(it)
            loadScales(id)
        }) {
            it.printStackTrace()
        }.addTo(this.destroyDisposable)

    }

    private fun loadScales(babyId: Int) {
        scaleModel.getBabyScales(babyId)
                .subscribe({ scaleList ->
                    Timber.d("Scales size = ${scaleList.size}")
                    // Each record becomes an (age, weight) point, and a null age is plotted at 0,
                    // e.g. age null with weight 3200 gives (0f, 3200f).
                    updateItems.onNext(scaleList
                            .map { scaleEntity ->
                                (scaleEntity.age ?: 0).toFloat() to scaleEntity.weight
                            }.toList())
                }, defaultErrorConsumer)
                .addTo(destroyDisposable)
    }
}
