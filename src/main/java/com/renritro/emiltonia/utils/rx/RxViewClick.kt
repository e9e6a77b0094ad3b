package com.renritro.emiltonia.utils.rx

import android.view.View

import io.reactivex.Observable

/**
 * Emits the view on each of its clicks; disposing removes the click listener.
 */
object RxViewClick {

    fun create(view: View): Observable<View> {
        return Observable.create { emitter ->
            view.setOnClickListener { emitter.onNext(it) }
            emitter.setCancellable { view.setOnClickListener(null) }
        }
    }
}
