/*
 * RxJava Function that unwraps an InviteListResponse into the InviteEntity list held in its
 * message property.
 */
package com.renritro.emiltonia.ui.view.invite

import com.renritro.emiltonia.data.entity.InviteEntity
import com.renritro.emiltonia.data.network.response.InviteListResponse
import io.reactivex.functions.Function

internal object InviteListToMessages : Function<InviteListResponse, List<InviteEntity>> {
    override fun apply(t: InviteListResponse): List<InviteEntity> {
        return t.message
    }
}
