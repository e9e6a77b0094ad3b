/*
 * Serves as an RxJava mapping step that takes a response and returns the invite list held in its
 * `message` field.
 */
package com.renritro.emiltonia.ui.main

import com.renritro.emiltonia.data.entity.InviteEntity
import com.renritro.emiltonia.data.network.response.InviteListResponse

import io.reactivex.functions.Function

internal object InviteListMapper : Function<InviteListResponse, List<InviteEntity>> {
    override fun apply(response: InviteListResponse): List<InviteEntity> = response.message
}
