/*
 * Contracts for the devices screen; both add nothing to the base ones.
 */
package com.renritro.emiltonia.ui.settings.devices

import com.renritro.emiltonia.ui.base.BaseContract

interface DevicesContract {

    interface View : BaseContract.View {
    }

    interface Presenter : BaseContract.Presenter<DevicesContract.View> {
    }
}
