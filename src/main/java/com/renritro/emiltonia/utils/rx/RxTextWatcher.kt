/*
 * Wraps an EditText's edits in an RxJava Observable: each subscription adds its own TextWatcher,
 * which emits the CharSequence handed to onTextChanged, and the cancellable removes that watcher
 * when the subscription is disposed.
 */
package com.renritro.emiltonia.utils.rx

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import io.reactivex.Observable

/**
 * Emits the text after each change; disposing removes the watcher.
 */
object RxTextWatcher {

    fun create(editText: EditText): Observable<CharSequence> {
        return Observable.create { emitter ->
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    emitter.onNext(s)
                }

                override fun afterTextChanged(s: Editable) {}
            }
            editText.addTextChangedListener(watcher)
            // Removes exactly the watcher this subscription added, so other subscribers keep
            // theirs.
            emitter.setCancellable { editText.removeTextChangedListener(watcher) }
        }
    }
}
