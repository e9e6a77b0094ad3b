/*
 * Backs the settings screen: it loads the user's name and email into the view, renames the user
 * and logs out. Each call starts one request and keeps its subscription in destroyDisposable.
 * Rename and logout show progress first and hide it only on success, while failures go to
 * defaultErrorConsumer.
 */
package com.renritro.emiltonia.ui.settings

import com.renritro.emiltonia.data.model.auth.AuthModel
import com.renritro.emiltonia.data.model.user.UserModel
import com.renritro.emiltonia.ui.base.BasePresenter
import com.renritro.emiltonia.utils.extensions.addTo

import javax.inject.Inject

class SettingsPresenter @Inject constructor(
    private val model: UserModel,
    private val authModel: AuthModel
) : BasePresenter<SettingsContract.View>(), SettingsContract.Presenter {

    fun getUserInfo() {
        model.getUserInfo()
            .map(UserEntityMapper)
            .subscribe({ user ->
                view?.setData(user.name, user.email)
            }, defaultErrorConsumer)
            .addTo(destroyDisposable)
    }

    /**
     * Renames the signed-in user, whose id was stored at login.
     */
    fun changeName(name: String) {
        view?.showProgress()
        // The user id comes from the stored USER_ID; if that lookup gives null, !! throws before
        // any request is made.
        model.changeName(name, authModel.prefs.getObject("USER_ID", Int::class.java)!!)
            .subscribe({
                view?.hideProgress()
                view?.onNameUpdated()
            }, defaultErrorConsumer)
            .addTo(destroyDisposable)
    }

    fun logout() {
        view?.showProgress()
        authModel.logout()
            .subscribe({
                view?.hideProgress()
                view?.logoutSuccess()
            }, defaultErrorConsumer)
            .addTo(destroyDisposable)
    }
}
