/*
 * Presenter for adding a baby: it checks the screen's raw texts with the Validator and sends a
 * BabyEntity built from parsed values to BabyModel. addBaby shows progress before the request and
 * hides it on success, or hides it through defaultErrorConsumer on failure. The subscription sits
 * in destroyDisposable, so detachView cancels a request that is still running.
 */
package com.renritro.emiltonia.ui.add.baby

import com.renritro.emiltonia.Const
import com.renritro.emiltonia.data.entity.BabyEntity
import com.renritro.emiltonia.data.model.baby.BabyModel
import com.renritro.emiltonia.ui.base.BasePresenter
import com.renritro.emiltonia.utils.extensions.addTo
import com.renritro.emiltonia.utils.validator.Validator
import io.reactivex.Completable
import javax.inject.Inject

class AddBabyPresenter @Inject constructor(
    private val model: BabyModel,
    private val validator: Validator
) : BasePresenter<AddBabyContract.View>(), AddBabyContract.Presenter {

    /**
     * ignoreElement drops the checked value, so callers see only completion or the validator's
     * error tagged with TAG_FIELD.
     */
    fun validateField(value: CharSequence?): Completable =
        validator.isNotEmpty(value, Const.Tag.TAG_FIELD).ignoreElement()

    /**
     * Every field and the gender must be filled; the first empty one fails.
     */
    fun validateAddBabyData(
        name: CharSequence?,
        birthday: CharSequence?,
        weight: CharSequence?,
        size: CharSequence?,
        headSize: CharSequence?,
        calcBirthDate: CharSequence?,
        gender: CharSequence?
    ): Completable =
        Completable.concat(listOf(name, birthday, weight, size, headSize, calcBirthDate, gender).map { validateField(it) })

    /**
     * The order differs from validateAddBabyData: calcBirthDate comes before headSize here. The
     * entity is built with named arguments, so each value lands in its own field.
     */
    fun addBaby(name: String, birthday: String, weight: Float, size: Float, calcBirthDate: String, headSize: Float, gender: String) {
        view?.showProgress()
        model.addBaby(BabyEntity(name = name, birthday = birthday, birthWeight = weight, birthSize = size,
                headSize = headSize, calcBirthDate = calcBirthDate, gender = gender))
            .subscribe({
                view?.hideProgress()
                view?.addingSuccess(it.message)
            }, defaultErrorConsumer)
            .addTo(destroyDisposable)
    }
}
