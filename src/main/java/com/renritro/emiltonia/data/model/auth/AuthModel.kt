/*
 * Wraps the AuthService calls for registration, login and logout, running each through the base
 * error check and applySchedulers. Login and logout share state through PreferenceManager under
 * the keys "token", "USER_NAME" and "USER_ID": login writes all three, and logout reads the token
 * and then removes all three, so logout depends on an earlier successful login.
 */
package com.renritro.emiltonia.data.model.auth

import com.renritro.emiltonia.data.model.BaseModel
import com.renritro.emiltonia.data.network.request.LoginRequest
import com.renritro.emiltonia.data.network.request.LogoutRequest
import com.renritro.emiltonia.data.network.request.RegisterRequest
import com.renritro.emiltonia.data.network.response.LoginResponse
import com.renritro.emiltonia.data.network.response.RegisterResponse
import com.renritro.emiltonia.data.preference.PreferenceManager
import com.renritro.emiltonia.utils.extensions.applySchedulers

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import timber.log.Timber

class AuthModel @Inject constructor(val service: AuthService,
                                    val prefs: PreferenceManager) : BaseModel() {

    fun register(name: CharSequence, email: CharSequence?, password: CharSequence?, isMidwife: Boolean?):
            Single<RegisterResponse> {
        return service.register(RegisterRequest(name, email, password, isMidwife))
                .checkApiErrorSingle()
                .applySchedulers()
    }

    /**
     * The map comes after the error check, so the three values are stored only for a response that
     * passes it. The token stored here is what logout later sends.
     */
    fun login(email: CharSequence?, password: CharSequence?): Single<LoginResponse> {
        return service.login(LoginRequest(email = email, password = password))
                .checkApiErrorSingle()
                .map { loginResponse ->
                    Timber.d("userName ${loginResponse.userName}")
                    prefs.putObject("token", loginResponse.accessToken, String::class.java)
                    prefs.putObject("USER_NAME", loginResponse.userName, String::class.java)
                    prefs.putObject("USER_ID", loginResponse.userId, Int::class.java)
                    loginResponse
                }
                .applySchedulers()
    }

    fun logout(): Completable {
        // The token is read as soon as logout() is called, not on subscribe, so with no stored
        // token the !! throws before any Completable is returned.
        return service.logout(LogoutRequest(prefs.getObject("token", String::class.java)!!))
                .doOnComplete {
                    prefs.removeValue("token")
                    prefs.removeValue("USER_NAME")
                    prefs.removeValue("USER_ID")
                }
                .checkApiErrorCompletable()
                .applySchedulers()
    }
}
