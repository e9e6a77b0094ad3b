/*
 * Pairs a view that receives whether Bluetooth is enabled with a presenter typed to that view.
 */
package com.renritro.emiltonia.ui.scale.prepare

import com.renritro.emiltonia.ui.base.BaseContract

interface PrepareScaleContract : BaseContract {

    interface View : BaseContract.View {
        fun setStatusOfBluetooth(isEnable: Boolean)
    }

    interface Presenter : BaseContract.Presenter<View>
}
