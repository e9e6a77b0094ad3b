/*
 * Wraps a Kotlin function as an RxJava Consumer, discarding its result.
 */
package com.renritro.emiltonia.ui.tutorial.details.info

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val function: (Any?) -> Any) : Consumer<Any> {
    override fun accept(t: Any?) {
       function(t)
    }
}
