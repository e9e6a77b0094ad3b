/*
 * Adapts a Kotlin function into an RxJava Consumer that passes each accepted value to it.
 */
package com.renritro.emiltonia.ui.edit

import io.reactivex.functions.Consumer

private class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {

    override fun accept(t: T) = function(t)
}
