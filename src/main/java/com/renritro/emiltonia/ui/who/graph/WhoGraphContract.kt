/*
 * Declares the graph screen's roles: the view takes scale and percentile lists to show, and the
 * presenter is bound to that view.
 */
package com.renritro.emiltonia.ui.who.graph

import com.renritro.emiltonia.data.entity.PercentileEntity
import com.renritro.emiltonia.data.entity.ScaleEntity
import com.renritro.emiltonia.ui.base.BaseContract

interface WhoGraphContract : BaseContract {
    interface View : BaseContract.View {
        fun showScalesList(list: List<ScaleEntity>)

        fun showPercentilesList(list: List<PercentileEntity>)
    }

    interface Presenter : BaseContract.Presenter<View>
}
