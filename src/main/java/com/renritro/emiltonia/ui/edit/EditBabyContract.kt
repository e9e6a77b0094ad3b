/*
 * Declares the edit-baby screen's view callbacks for shown data, a deletion by id and a finished
 * edit; the presenter adds nothing to the base.
 */
package com.renritro.emiltonia.ui.edit

import com.renritro.emiltonia.data.entity.BabyEntity
import com.renritro.emiltonia.ui.base.BaseContract

interface EditBabyContract : BaseContract {

    interface View : BaseContract.View {
        fun setData(baby: BabyEntity, isShared: Boolean)
        fun deleteSuccess(deletedBabyId: Int)
        fun editingSuccess()
    }

    interface Presenter : BaseContract.Presenter<View>
}
