/*
 * Presenter for editing a baby that is either the user's own, through BabyModel, or shared with
 * the user, through SharedBabiesModel. Each load, edit and delete comes in both forms. Every
 * request shows progress, then hides it and calls the view on success, or leaves the error to
 * defaultErrorConsumer. Each request is kept in destroyDisposable, so detachView cancels it.
 * validateEditBabyData checks the raw texts, and makeBabyEntity then builds the entity for
 * editBaby or editSharedBaby from parsed values.
 */
package com.renritro.emiltonia.ui.edit

import com.renritro.emiltonia.data.entity.BabyEntity
import com.renritro.emiltonia.data.model.baby.BabyModel
import com.renritro.emiltonia.data.model.sharedBabies.SharedBabiesModel
import com.renritro.emiltonia.ui.base.BasePresenter
import com.renritro.emiltonia.utils.extensions.addTo
import com.renritro.emiltonia.utils.validator.Validator

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class EditBabyPresenter @Inject constructor(
    private val model: BabyModel,
    private val sharedBabiesModel: SharedBabiesModel,
    private val validator: Validator
) : BasePresenter<EditBabyContract.View>(), EditBabyContract.Presenter {

    fun getBaby(id: Int) {
        view?.showProgress()
        model.getBaby(id)
            .subscribe({
                view?.hideProgress()
                // setData gets false here and true in getSharedBaby, which lets the view tell the
                // two sources apart.
                view?.setData(it, false)
            }, defaultErrorConsumer)
            .addTo(destroyDisposable)
    }

    fun getSharedBaby(id: Int) {
        view?.showProgress()
        sharedBabiesModel.getSharedBabyById(id)
            .subscribe({
                view?.hideProgress()
                view?.setData(it, true)
            }, defaultErrorConsumer)
            .addTo(destroyDisposable)
    }

    /**
     * Passes no tag and keeps the Single's value for the caller, while validateEditBabyData drops
     * it with ignoreElement.
     */
    fun validateField(value: String): Single<String> = validator.isNotEmpty(value)

    /**
     * Every field and the gender must be filled; the first empty one fails.
     */
    fun validateEditBabyData(
        name: String,
        birthDate: String,
        weight: String,
        size: String,
        headSize: String,
        calcBirthDate: String,
        gender: String?
    ): Completable = Completable.concat(
        listOf(name, birthDate, weight, size, headSize, calcBirthDate, gender)
            .map { validator.isNotEmpty(it).ignoreElement() }
    )

    /**
     * calcBirthDate comes before birthHeadSize here, unlike in validateEditBabyData, and
     * birthHeadSize is stored as headSize. gender must be non-null, so a caller turns the
     * validated String? into a String before calling.
     */
    fun makeBabyEntity(
        babyId: Int,
        name: String,
        birthDate: String,
        birthWeight: Float,
        birthSize: Float,
        calcBirthDate: String,
        birthHeadSize: Float,
        gender: String
    ) = BabyEntity(
        id = babyId,
        name = name,
        birthday = birthDate,
        birthWeight = birthWeight,
        birthSize = birthSize,
        headSize = birthHeadSize,
        calcBirthDate = calcBirthDate,
        gender = gender
    )

    /**
     * The id travels apart from the entity, which also carries the babyId given to makeBabyEntity.
     */
    fun editBaby(id: Int, baby: BabyEntity) {
        view?.showProgress()
        model.editBaby(id, baby)
            .subscribe({
                view?.hideProgress()
                view?.editingSuccess()
            }, defaultErrorConsumer)
            .addTo(destroyDisposable)
    }

    fun editSharedBaby(id: Int, baby: BabyEntity) {
        view?.showProgress()
        sharedBabiesModel.editSharedBaby(id, baby)
            .subscribe({
                view?.hideProgress()
                view?.editingSuccess()
            }, defaultErrorConsumer)
            .addTo(destroyDisposable)
    }

    /**
     * deleteSuccess receives the same id back, so the view knows which baby to drop.
     */
    fun deleteBaby(id: Int) {
        view?.showProgress()
        model.deleteBaby(id)
            .subscribe({
                view?.hideProgress()
                view?.deleteSuccess(id)
            }, defaultErrorConsumer)
            .addTo(destroyDisposable)
    }

    fun deleteSharedBaby(id: Int) {
        view?.showProgress()
        sharedBabiesModel.deleteSharedBaby(id)
            .subscribe({
                view?.hideProgress()
                view?.deleteSuccess(id)
            }, defaultErrorConsumer)
            .addTo(destroyDisposable)
    }
}
