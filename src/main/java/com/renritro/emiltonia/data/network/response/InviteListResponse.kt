/*
 * Pairs a status string with a list of InviteEntity values held in message.
 */
package com.renritro.emiltonia.data.network.response

import com.renritro.emiltonia.data.entity.InviteEntity

data class InviteListResponse(
    val status: String,
    val message: List<InviteEntity>
)
