/*
 * Adapts a Kotlin function to an RxJava Consumer, ignoring its return value.
 */
package com.renritro.emiltonia.ui.view

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val function: (Any) -> Any?) : Consumer<Any> {
    override fun accept(u: Any) { function(u) }
}
