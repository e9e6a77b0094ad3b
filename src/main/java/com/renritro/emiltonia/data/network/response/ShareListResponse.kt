package com.renritro.emiltonia.data.network.response

import com.renritro.emiltonia.data.entity.ShareEntity

/**
 * Same shape as BaseListResponse<ShareEntity>, declared as its own class.
 */
data class ShareListResponse(
    val status: String,
    val message: List<ShareEntity>
)
