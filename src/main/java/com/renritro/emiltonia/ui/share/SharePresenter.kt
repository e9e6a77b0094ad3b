/*
 * Loads a baby by id from BabyModel and republishes it on updateUser, where ShareActivity shows
 * the name.
 */
package com.renritro.emiltonia.ui.share

import com.renritro.emiltonia.data.entity.BabyEntity
import com.renritro.emiltonia.data.model.baby.BabyModel
import com.renritro.emiltonia.ui.base.BasePresenter
import com.renritro.emiltonia.utils.extensions.addTo
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class SharePresenter @Inject constructor(
    private val babyModel: BabyModel
) : BasePresenter<ShareContract.View>(),
    ShareContract.Presenter {


    private val updateUserSubject = PublishSubject.create<BabyEntity>()

    override val updateUser: PublishSubject<BabyEntity>
        get() = updateUserSubject

    /**
     * Each call starts a new load, and every result is emitted.
     */
    override fun bound(id: Int) {
        babyModel.getBaby(id)
            .subscribe({
                updateUserSubject.onNext(it)
            }, {
                // On error, the trace is printed and nothing is emitted, so the name view keeps
                // its earlier text.
                it.printStackTrace()

            }).addTo(destroyDisposable)
    }

}
