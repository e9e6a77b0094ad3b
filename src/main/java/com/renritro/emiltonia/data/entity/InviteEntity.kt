/*
 * Describes an invite about a baby between two users; accept starts null, and the display fields
 * default to fixed placeholder values.
 */
package com.renritro.emiltonia.data.entity

data class InviteEntity(
        val id: Int? = null,
        val userId: Int? = null,
        val sentToUserId: Int? = null,
        val babyId: Int? = null,
        var accept: Boolean? = null,
        val userName: String? = "USER NAME",
        val babyName: String? = "BABY NAME",
        val gender: String? = "male",
        val age: Int? = 99,
        val babyBirthday: String? = "2018/01/01"
)
