/*
 * Serves as an RxJava mapping step that extracts the UserEntity carried in a UserResponse's
 * message field.
 */
package com.renritro.emiltonia.ui.shareInfo

import com.renritro.emiltonia.data.entity.UserEntity
import com.renritro.emiltonia.data.network.response.UserResponse
import io.reactivex.functions.Function

object UserResponseMapper : Function<UserResponse, UserEntity> {

    override fun apply(it: UserResponse): UserEntity {
        return it.message
    }

}
