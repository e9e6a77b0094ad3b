package com.renritro.emiltonia.data.network.response

import com.renritro.emiltonia.data.entity.UserEntity

/**
 * Same shape as BaseResponse<UserEntity>, declared as its own class.
 */
data class UserResponse(
    val status: String,
    val message: UserEntity
)
