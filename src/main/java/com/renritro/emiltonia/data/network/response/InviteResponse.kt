/*
 * Pairs a status string with one InviteEntity carried in the message field.
 */
package com.renritro.emiltonia.data.network.response

import com.renritro.emiltonia.data.entity.InviteEntity

data class InviteResponse(
    val status: String,
    val message: InviteEntity
)
