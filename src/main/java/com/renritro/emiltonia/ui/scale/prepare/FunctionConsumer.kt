package com.renritro.emiltonia.ui.scale.prepare

import io.reactivex.functions.Consumer

/**
 * Wraps a Kotlin lambda as an RxJava Consumer; with `in T`, a consumer of a supertype also serves
 * its subtypes.
 */
internal class FunctionConsumer<in T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
