/*
 * Adds Rx operators that replace failed HTTP calls with an ApiException carrying the server's own
 * error text. Both check helpers hand any error to a parser: non-HTTP errors, and HTTP errors
 * whose body yields no known field, are re-emitted unchanged; otherwise an ApiException built from
 * error_description or message takes their place.
 */
package com.renritro.emiltonia.data.model

import com.renritro.emiltonia.data.network.error.ApiException
import com.google.gson.JsonParser
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.HttpException

abstract class BaseModel {

    companion object {
        private const val FIELD_ERRORS = "error_description"
        private const val FIELD_MESSAGE = "message"
    }

    protected fun <T> Single<T>.checkApiErrorSingle(): Single<T> {
        // this@BaseModel is required because inside this extension the bare receiver is the
        // Single, not the model.
        return onErrorResumeNext { throwable -> this@BaseModel.parseHttpExceptionSingle(throwable) }
    }

    protected fun Completable.checkApiErrorCompletable(): Completable {
        return onErrorResumeNext { throwable -> this@BaseModel.parseHttpExceptionCompletable(throwable) }
    }

    private fun <T> parseHttpExceptionSingle(throwable: Throwable): Single<T> {
        if (throwable !is HttpException) return Single.error(throwable)

        val error = getError(throwable)

        return if (error != null) {
            Single.error(ApiException(error))
        } else {
            Single.error(throwable)
        }
    }

    private fun parseHttpExceptionCompletable(throwable: Throwable): Completable {
        if (throwable !is HttpException) return Completable.error(throwable)

        val error = getError(throwable)

        return if (error != null) {
            Completable.error(ApiException(error))
        } else {
            Completable.error(throwable)
        }
    }

    private fun getError(throwable: Throwable): String? {
        val parser = JsonParser()

        // Both callers check for HttpException before calling here, so the cast holds; string()
        // consumes the one-shot OkHttp body.
        val responseBody = (throwable as HttpException).response().errorBody()
        // An empty, non-JSON or non-object body carries no known field either.
        val jsonBody = runCatching { parser.parse(responseBody?.string()).asJsonObject }.getOrNull() ?: return null

        // error_description takes priority over message when both exist.
        if (jsonBody.has(FIELD_ERRORS)) {
            return jsonBody.get(FIELD_ERRORS).asString
        }

        if (jsonBody.has(FIELD_MESSAGE)) {
            // Example: a body of {"message":"Bad token"} with no error_description becomes
            // ApiException("Bad token").
            return jsonBody.get(FIELD_MESSAGE).asString
        }

        return null
    }
}
