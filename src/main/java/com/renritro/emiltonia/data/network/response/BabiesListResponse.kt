/*
 * Pairs a status string with a list of BabyEntity values held in message.
 */
package com.renritro.emiltonia.data.network.response

import com.renritro.emiltonia.data.entity.BabyEntity

data class BabiesListResponse(
    val status: String,
    val message: List<BabyEntity>
)
