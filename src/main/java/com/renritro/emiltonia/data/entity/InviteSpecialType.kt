/*
 * Holds one invite linking a sender, a baby and a recipient user, with the baby's details filled
 * in by defaults.
 */
package com.renritro.emiltonia.data.entity

/**
 * Only inviteId and accept can change, and accept starts null.
 */
data class InviteSpecialType(
        var inviteId:   Int? = 58,
        val userId:     Int?,
        val babyId:     Int?,
        val sentToUserId:   Int?,
        val userName: String? = "NONE",
        val babyName: String? = "NONE",
        val babyBirthday: String? = "2018/01/01",
        val gender: String? = "male",   // Baby Gender
        val age: Int? = 99,
        var accept: Boolean? = null
        )
