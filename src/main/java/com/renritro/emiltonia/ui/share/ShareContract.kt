/*
 * Pairs the share screen with its presenter: bound loads a baby by id, and updateUser delivers it.
 */
package com.renritro.emiltonia.ui.share

import com.renritro.emiltonia.data.entity.BabyEntity
import com.renritro.emiltonia.ui.base.BaseContract
import io.reactivex.subjects.PublishSubject

interface ShareContract {
    interface Presenter : BaseContract.Presenter<View> {
        fun bound(id: Int)
        val updateUser: PublishSubject<BabyEntity>
    }

    interface View : BaseContract.View {}
}
