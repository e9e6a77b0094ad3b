/*
 * Merges the owned and invited baby lists into one list and marks each invited entry as shared.
 */
package com.renritro.emiltonia.ui.main

import com.renritro.emiltonia.data.entity.BabyEntity

import io.reactivex.functions.BiFunction

internal object BabiesMerger : BiFunction<MutableList<BabyEntity>, List<BabyEntity>, List<BabyEntity>> {
    override fun apply(owned: MutableList<BabyEntity>, invited: List<BabyEntity>): List<BabyEntity> {
        invited.forEach { it.isSharedForMe = true }
        // Appends into the caller's list and returns that same list, so `owned` is changed in
        // place.
        owned.addAll(invited)
        return owned
    }
}
