package com.renritro.emiltonia.di.module

import android.support.v7.app.AppCompatActivity

import com.renritro.emiltonia.di.scope.PresentationScope
import com.renritro.emiltonia.ui.base.DialogProvider
import com.patloew.rxlocation.RxLocation
import com.tbruyelle.rxpermissions2.RxPermissions

import dagger.Module
import dagger.Provides

/**
 * Built from the activity that builds the presentation graph; each binding lives as long as that
 * graph.
 */
@Module
class PresentationModule(private val activity: AppCompatActivity) {

    @Provides
    @PresentationScope
    fun provideDialog(): DialogProvider = DialogProvider(activity)

    @Provides
    @PresentationScope
    fun provideRxPermissions(): RxPermissions = RxPermissions(activity)

    @Provides
    @PresentationScope
    fun provideRxLocation(): RxLocation = RxLocation(activity)
}
