/*
 * Plants a Timber debug tree, then injects the app from the app component that componentProvider
 * holds.
 */
package com.renritro.emiltonia

import android.app.Application

import timber.log.Timber

class App : Application() {

    val componentProvider = DaggerComponentProvider(this)

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        componentProvider.getAppComponent().inject(this)
    }
}
