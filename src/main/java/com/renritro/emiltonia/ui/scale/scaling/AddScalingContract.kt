/*
 * Ties the scaling screen's view, which only adds a success callback, to its presenter.
 */
package com.renritro.emiltonia.ui.scale.scaling

import com.renritro.emiltonia.ui.base.BaseContract

interface AddScalingContract : BaseContract {
    interface View : BaseContract.View {
        fun showCreateSuccess()
    }

    interface Presenter : BaseContract.Presenter<View>
}
