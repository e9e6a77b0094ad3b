/*
 * Converts a user response to its entity by returning the message field, for use in Rx map calls.
 */
package com.renritro.emiltonia.ui.settings

import com.renritro.emiltonia.data.entity.UserEntity
import com.renritro.emiltonia.data.network.response.UserResponse

import io.reactivex.functions.Function

object UserEntityMapper : Function<UserResponse, UserEntity> {
    override fun apply(it: UserResponse): UserEntity = it.message
}
