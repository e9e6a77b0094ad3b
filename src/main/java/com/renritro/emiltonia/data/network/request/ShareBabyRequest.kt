/*
 * Wraps a single BabyEntity as the body of a share request.
 */
package com.renritro.emiltonia.data.network.request

import com.renritro.emiltonia.data.entity.BabyEntity

data class ShareBabyRequest(
    val baby: BabyEntity
)
