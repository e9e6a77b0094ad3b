package com.renritro.emiltonia.utils.rx

import android.view.View

import io.reactivex.Observable

/**
 * One stream for the clicks of several views; subscribers tell them apart by the emitted view.
 */
object RxViewsClick {

    fun create(vararg views: View): Observable<View> {
        return Observable.merge(views.map { RxViewClick.create(it) })
    }
}
