/*
 * Exposes UserService calls through the same steps each time: checkApiErrorSingle or
 * checkApiErrorCompletable on the raw call, then applySchedulers. Unlike SharedScaleModel, the
 * Single results pass on as whole UserResponse objects and are not mapped to a field.
 */
package com.renritro.emiltonia.data.model.user

import com.renritro.emiltonia.data.model.BaseModel
import com.renritro.emiltonia.data.network.request.SearchEmailRequest
import com.renritro.emiltonia.data.network.request.UserNameRequest
import com.renritro.emiltonia.data.network.response.UserResponse
import com.renritro.emiltonia.utils.extensions.applySchedulers

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class UserModel @Inject constructor(
    val service: UserService
) : BaseModel() {

    fun getUserInfo(): Single<UserResponse> {
        return service.getUser()
            .checkApiErrorSingle()
            .applySchedulers()
    }

    /**
     * The new name goes into the UserNameRequest body, while userId fills the path and picks which
     * user is changed.
     */
    fun changeName(username: String, userId: Int): Completable {
        return service.changeName(UserNameRequest(username), userId)
            .checkApiErrorCompletable()
            .applySchedulers()
    }

    fun getUserById(id: Int): Single<UserResponse> {
        return service.getUserById(id)
            .checkApiErrorSingle()
            .applySchedulers()
    }

    /**
     * The email is sent in a POST body, not as a query parameter.
     */
    fun getUserByEmail(email: String): Single<UserResponse> {
        return service.getUserByEmail(SearchEmailRequest(email))
            .checkApiErrorSingle()
            .applySchedulers()
    }
}
