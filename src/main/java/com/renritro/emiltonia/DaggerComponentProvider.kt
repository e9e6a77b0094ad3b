/*
 * Builds the Dagger application component on the first getAppComponent call, passing the App into
 * ApplicationModule, and returns that same instance on later calls.
 */
package com.renritro.emiltonia

import com.renritro.emiltonia.di.component.ApplicationComponent
import com.renritro.emiltonia.di.component.DaggerApplicationComponent
import com.renritro.emiltonia.di.module.ApplicationModule

class DaggerComponentProvider(val app: App) {

    private var _appComponent: ApplicationComponent? = null

    fun getAppComponent(): ApplicationComponent {
        if (_appComponent == null) {
            _appComponent = DaggerApplicationComponent.builder()
                .applicationModule(ApplicationModule(app))
                .build()
        }
        // The branch above has just set _appComponent if it was null, so !! does not throw here.
        return _appComponent!!
    }

}
