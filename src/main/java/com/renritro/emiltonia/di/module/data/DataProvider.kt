/*
 * Contract for building SystemResources from a given Android Context.
 */
package com.renritro.emiltonia.di.module.data

import android.content.Context

import com.renritro.emiltonia.utils.system.SystemResources

interface DataProvider {
    fun provideSystemResources(context: Context): SystemResources
}
