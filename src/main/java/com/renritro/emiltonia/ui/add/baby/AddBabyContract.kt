/*
 * MVP contract for adding a baby: the view receives the added BabyEntity on success, and the
 * presenter adds no methods to the base.
 */
package com.renritro.emiltonia.ui.add.baby

import com.renritro.emiltonia.data.entity.BabyEntity
import com.renritro.emiltonia.ui.base.BaseContract

interface AddBabyContract : BaseContract {

    interface View : BaseContract.View {
        fun addingSuccess(babyEntity: BabyEntity)
    }

    interface Presenter : BaseContract.Presenter<AddBabyContract.View> {}
}
