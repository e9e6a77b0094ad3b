/*
 * Hands the App passed in at construction to the graph as a singleton, both as App and as a
 * Context qualified with ApplicationContext.
 */
package com.renritro.emiltonia.di.module

import android.content.Context
import com.renritro.emiltonia.App
import com.renritro.emiltonia.di.qualifier.ApplicationContext
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ApplicationModule(private val app: App) {

    @Provides
    @Singleton
    @ApplicationContext
    fun provideApplicationContext(): Context = app

    @Provides
    @Singleton
    fun provideApplication(): App = app
}
