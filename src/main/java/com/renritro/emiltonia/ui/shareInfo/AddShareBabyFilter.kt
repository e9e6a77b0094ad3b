/*
 * Serves as an RxJava mapping step that keeps only the share entries whose babyId equals the
 * constructor's id.
 */
package com.renritro.emiltonia.ui.shareInfo

import com.renritro.emiltonia.data.entity.ShareEntity
import io.reactivex.functions.Function

class AddShareBabyFilter(private val babyId: Int):
    Function<List<ShareEntity>, List<ShareEntity>> {

    override fun apply(item: List<ShareEntity>): List<ShareEntity> {
        return item.filter { it.babyId == babyId }
    }
}
