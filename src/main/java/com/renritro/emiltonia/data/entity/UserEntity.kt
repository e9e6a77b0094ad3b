/*
 * Immutable user record where only id is required; the timestamps and isMidwife default to null.
 */
package com.renritro.emiltonia.data.entity

import java.util.Date

data class UserEntity(
    val id: Int,
    val email: String?,
    val name: String?,
    val createdAt: Date? = null,
    val updatedAt: Date? = null,
    val isMidwife: String? = null
)
