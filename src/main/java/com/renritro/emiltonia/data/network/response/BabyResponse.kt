/*
 * Pairs a status string with one BabyEntity carried in the message field.
 */
package com.renritro.emiltonia.data.network.response

import com.renritro.emiltonia.data.entity.BabyEntity

data class BabyResponse(
    val status: String,
    val message: BabyEntity
)
