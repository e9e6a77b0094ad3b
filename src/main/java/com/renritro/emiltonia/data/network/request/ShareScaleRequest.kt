/*
 * Wraps one ScaleEntity under the scaling_event field as a share request body.
 */
package com.renritro.emiltonia.data.network.request

import com.renritro.emiltonia.data.entity.ScaleEntity

data class ShareScaleRequest(
    val scaling_event: ScaleEntity
)
