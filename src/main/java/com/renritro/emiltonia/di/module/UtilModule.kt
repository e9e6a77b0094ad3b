/*
 * Supplies two app-wide utilities to Dagger: a PreferenceManager built from the application
 * Context and the Gson named "basic", and an RxEventBus. Both are @Singleton, so each component
 * builds them once and shares them.
 */
package com.renritro.emiltonia.di.module

import android.content.Context

import com.renritro.emiltonia.data.preference.PreferenceManager
import com.renritro.emiltonia.di.qualifier.ApplicationContext
import com.renritro.emiltonia.events.RxEventBus
import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import kotlin.jvm.JvmStatic

@Module
class UtilModule {

    @Module
    companion object {

        @Provides
        @Singleton
        @JvmStatic
        fun provideSharedPreferences(@ApplicationContext context: Context, @Named("basic") gson: Gson) =
            PreferenceManager(context, gson)

        @Provides
        @Singleton
        @JvmStatic
        fun provideRxEventBus() = RxEventBus()
    }
}
