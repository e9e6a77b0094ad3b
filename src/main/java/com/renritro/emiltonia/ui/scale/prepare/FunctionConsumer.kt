package com.renritro.emiltonia.ui.scale.prepare

import io.reactivex.functions.Consumer

/**
 * Wraps a Kotlin lambda as an RxJava Consumer.
 */
internal class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
