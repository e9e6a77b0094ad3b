/*
 * Pairs a status string with one PercentileEntity carried in the message field.
 */
package com.renritro.emiltonia.data.network.response

import com.renritro.emiltonia.data.entity.PercentileEntity

data class PercentileResponse(
    val status: String,
    val message: PercentileEntity
)
