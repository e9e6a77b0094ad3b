package com.renritro.emiltonia.data.network.response

import com.renritro.emiltonia.data.entity.PercentileEntity

/**
 * Same shape as BaseListResponse<PercentileEntity>, declared as its own class.
 */
data class PercentilesListResponse(
    val status: String,
    val message: List<PercentileEntity>
)
