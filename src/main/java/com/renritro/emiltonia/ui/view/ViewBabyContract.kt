/*
 * Defines this screen's MVP pair: Presenter is BaseContract.Presenter typed to View, and View adds
 * callbacks for screen data, three delete outcomes and showing the list.
 */
package com.renritro.emiltonia.ui.view

import com.renritro.emiltonia.data.entity.BabyEntity
import com.renritro.emiltonia.ui.base.BaseContract

interface ViewBabyContract {

    interface View : BaseContract.View {
        fun setScreenData(baby: BabyEntity, isRevoked: Boolean?)
        fun deleteScaleSuccess()
        fun deleteSharedScaleSuccess()
        fun deleteSharedBabySuccess()
        fun showList()
    }

    interface Presenter : BaseContract.Presenter<View>

}
