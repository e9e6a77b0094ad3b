/*
 * Holds one baby's record: name, birthday and birth measurements, gender, owner and sharing ids,
 * plus age and last weight.
 */
package com.renritro.emiltonia.data.entity

data class BabyEntity(
        val id: Int? = null,
        var name: String,
        var birthday: String,
        val birthWeight:Float,
        val birthSize:Float,
        val headSize:Float,
        val calcBirthDate: String,
        var gender: String,
        val userId: Int? = null,
        val lastUpdatedBy: Int? = null,
        val sharedBabyId: Int? = null,
        var isSharedForMe: Boolean = false,
        var revoked: Boolean? = true,
        var age: Int? = null,
        var lastWeight: Float? = null
)
