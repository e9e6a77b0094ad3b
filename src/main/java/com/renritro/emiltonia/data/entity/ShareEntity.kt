/*
 * Holds one share record: an email, a locale, and optional ids plus an invite-accepted flag.
 */
package com.renritro.emiltonia.data.entity

data class ShareEntity(
    val id: Int? = null,
    val email: String,
    val name: String?,
    val userId: Int? = null,
    val babyId: Int? = null,
    val invite_accepted: Boolean? = null,
    val locale: String
)
