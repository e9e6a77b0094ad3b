package com.renritro.emiltonia.events

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * App-wide event bus. Subscribers get only the events posted after they subscribe.
 */
class RxEventBus {

    private val bus = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        bus.onNext(event)
    }

    fun <T> filteredObservable(type: Class<T>): Observable<T> = bus.ofType(type)
}
