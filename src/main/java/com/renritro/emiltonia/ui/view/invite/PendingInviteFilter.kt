/*
 * RxJava Function that keeps only pending invites, returning them in input order in a new list;
 * empty input gives an empty list.
 */
package com.renritro.emiltonia.ui.view.invite

import com.renritro.emiltonia.data.entity.InviteEntity
import io.reactivex.functions.Function

internal object PendingInviteFilter : Function<List<InviteEntity>, List<InviteEntity>> {
    override fun apply(t: List<InviteEntity>): List<InviteEntity> {
        val pendingList = mutableListOf<InviteEntity>()

        for (invite in t) {
            // A null accept marks the invite as pending; any non-null value leaves it out.
            if (invite.accept == null) {
                pendingList.add(invite)
            }
        }

        return pendingList
    }
}
