package com.renritro.emiltonia.data.network.response

import com.renritro.emiltonia.data.entity.ShareEntity

/**
 * Same shape as BaseResponse<ShareEntity>, declared as its own class.
 */
data class ShareResponse(
    val status: String,
    val message: ShareEntity
)
