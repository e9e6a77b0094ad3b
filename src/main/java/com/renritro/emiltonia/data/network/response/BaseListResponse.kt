/*
 * Generic shape pairing a status string with a list of T under message.
 */
package com.renritro.emiltonia.data.network.response

data class BaseListResponse<T>(
    val status: String,
    val message: List<T>
)
