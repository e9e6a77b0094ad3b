/*
 * Builds an RxJava error consumer that first asks a callback for the current view, then shows a
 * connection message when the throwable is a socket, unknown-host or timeout error. Other errors
 * produce no message.
 */
package com.renritro.emiltonia.data.network.error

import com.renritro.emiltonia.R
import com.renritro.emiltonia.ui.base.BaseContract

import io.reactivex.functions.Consumer

import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object ApiErrorHandler {

    @JvmStatic
    fun throwableConsumer(callback: (Throwable) -> BaseContract.View?) = Consumer<Throwable> {
        val view = callback(it)
        if (it.isNetworkError()) {
            view?.showMessage(R.string.error_internet_connection)
        }
    }

    @JvmStatic
    fun Throwable?.isNetworkError(): Boolean {
        // SocketTimeoutException extends InterruptedIOException, not SocketException, so it needs
        // its own check; a null receiver gives false.
        return this is SocketException
                || this is UnknownHostException
                || this is SocketTimeoutException
    }

}
