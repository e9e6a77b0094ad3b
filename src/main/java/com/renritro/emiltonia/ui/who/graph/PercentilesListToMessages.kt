/*
 * RxJava Function that unwraps a PercentilesListResponse into the PercentileEntity list held in
 * its message property, with no filtering.
 */
package com.renritro.emiltonia.ui.who.graph

import com.renritro.emiltonia.data.entity.PercentileEntity
import com.renritro.emiltonia.data.network.response.PercentilesListResponse
import io.reactivex.functions.Function

internal object PercentilesListToMessages : Function<PercentilesListResponse, List<PercentileEntity>> {
    override fun apply(t: PercentilesListResponse): List<PercentileEntity> {
        return t.message
    }
}
