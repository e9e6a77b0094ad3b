/*
 * Holds one age's values at five percentiles plus a scalingEvent value.
 */
package com.renritro.emiltonia.data.entity

data class PercentileEntity(
    val age: Int,

    val p3: Float,

    val p15: Float,

    val p50: Float,

    val p85: Float,

    val p97: Float,

    val scalingEvent: Float
)
