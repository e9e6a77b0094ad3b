/*
 * Keeps only invites whose `accept` is null; `filter` returns a new list and leaves the input
 * unchanged.
 */
package com.renritro.emiltonia.ui.main

import com.renritro.emiltonia.data.entity.InviteEntity

import io.reactivex.functions.Function

internal object PendingInviteFilter : Function<List<InviteEntity>, List<InviteEntity>> {
    override fun apply(t: List<InviteEntity>): List<InviteEntity> = t.filter { it.accept == null }
}
