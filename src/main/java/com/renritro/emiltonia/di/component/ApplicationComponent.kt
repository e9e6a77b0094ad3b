/*
 * Root singleton Dagger graph built from the application, network, API, utility and data modules;
 * it injects the App and a Bluetooth state receiver and hands out builders for the
 * presentation-scoped child graph.
 */
package com.renritro.emiltonia.di.component

import com.renritro.emiltonia.App
import com.renritro.emiltonia.di.module.ApiModule
import com.renritro.emiltonia.di.module.ApplicationModule
import com.renritro.emiltonia.di.module.NetworkModule
import com.renritro.emiltonia.di.module.UtilModule
import com.renritro.emiltonia.di.module.data.DataModule
import com.renritro.emiltonia.utils.receiver.BluetoothStateReceiver
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        ApplicationModule::class,
        NetworkModule::class,
        ApiModule::class,
        UtilModule::class,
        DataModule::class
    ]
)

interface ApplicationComponent {

    /**
     * Child graphs built from this builder can use every singleton binding held here.
     */
    fun plusPresentationComponent(): PresentationComponent.Builder

    fun inject(app: App)

    fun inject(receiver: BluetoothStateReceiver)
}
