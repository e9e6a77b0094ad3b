/*
 * Links the graph screen to its presenter: the view subscribes to the weight-point and baby
 * subjects, then calls bound with the baby id.
 */
package com.renritro.emiltonia.ui.graph

import com.renritro.emiltonia.data.entity.BabyEntity
import com.renritro.emiltonia.ui.base.BaseContract

import io.reactivex.subjects.PublishSubject

interface GraphContract {
    interface View : BaseContract.View

    interface Presenter : BaseContract.Presenter<View> {
        val updateItems: PublishSubject<List<Pair<Float, Float>>>
        val updateBaby: PublishSubject<BabyEntity>

        fun bound(id: Int)
    }
}
