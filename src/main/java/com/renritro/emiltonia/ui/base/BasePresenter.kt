package com.renritro.emiltonia.ui.base

import com.renritro.emiltonia.data.network.error.ApiErrorHandler
import com.renritro.emiltonia.data.network.error.ApiException

import io.reactivex.disposables.CompositeDisposable

abstract class BasePresenter<V : BaseContract.View> : BaseContract.Presenter<V> {

    var view: V? = null

    val destroyDisposable = CompositeDisposable()

    /**
     * Hides the base progress and shows the server's text of an ApiException, or the message of
     * any other error that is not a network one (those get the connection message).
     */
    val defaultErrorConsumer = ApiErrorHandler.throwableConsumer { error ->
        view?.apply {
            hideProgress()
            when {
                error is ApiException -> showMessage(error.error)
                !error.isNetworkError() -> error.message?.let { showMessage(it) }
            }
        }
    }

    override fun attachToView(view: V) {
        this.view = view
    }

    override fun detachView() {
        destroyDisposable.dispose()
        view = null
    }

    private fun Throwable.isNetworkError() = with(ApiErrorHandler) { isNetworkError() }
}
