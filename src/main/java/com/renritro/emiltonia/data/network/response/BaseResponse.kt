/*
 * Generic shape pairing a status string with one value of type T as message.
 */
package com.renritro.emiltonia.data.network.response

data class BaseResponse<T>(
    val status: String,
    val message: T
)
