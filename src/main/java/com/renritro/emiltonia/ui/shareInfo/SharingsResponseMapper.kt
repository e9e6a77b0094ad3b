/*
 * Serves as an RxJava mapping step that returns the message list carried by a ShareListResponse as
 * share entities.
 */
package com.renritro.emiltonia.ui.shareInfo

import com.renritro.emiltonia.data.entity.ShareEntity
import com.renritro.emiltonia.data.network.response.ShareListResponse
import io.reactivex.functions.Function

object SharingsResponseMapper : Function<ShareListResponse, List<ShareEntity>> {

    override fun apply(it: ShareListResponse): List<ShareEntity> {
        // The response's list is passed on as is, with no filtering or copying.
        return it.message
    }

}
