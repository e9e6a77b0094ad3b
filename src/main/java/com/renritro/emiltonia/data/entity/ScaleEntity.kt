/*
 * Records one baby measurement that needs a weight and a babyId, while other readings, timestamps
 * and ids may be null.
 */
package com.renritro.emiltonia.data.entity

import java.util.Date

/**
 * isRevoke alone can change and starts as false.
 */
data class ScaleEntity(
    val id: Int? = null,

    val weight: Float,

    val bodySize: Float? = null,

    val headSize: Float? = null,

    val bodyTemperature: Float? = null,

    val babyId: Int,

    val createdAt: Date? = null,

    val updatedAt: Date? = null,

    val age: Int? = null,


    val lastEventBy: Int? = null,

    var isRevoke: Boolean? = false,

    val babyAuthor: Int? = null

)
