/*
 * Shows a full-screen splash layout, then after a fixed delay opens the main screen if the
 * preferences hold a "token" entry, or the registration screen otherwise. No presenter is used.
 * Injection in onCreate fills prefs before the delayed callback reads it.
 */
package com.renritro.emiltonia.ui.splash

import android.os.Bundle
import android.os.Handler
import android.view.View
import com.renritro.emiltonia.R
import com.renritro.emiltonia.data.preference.PreferenceManager
import com.renritro.emiltonia.ui.auth.registration.RegistrationActivity
import com.renritro.emiltonia.ui.base.BaseContract
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity
import com.renritro.emiltonia.ui.main.MainActivity
import javax.inject.Inject

class SplashActivity : BaseInjectActivity() {

    @Inject
    lateinit var prefs: PreferenceManager

    override val presenter: BaseContract.Presenter<*>?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Must run before the callback below fires, since that callback reads the injected prefs.
        presentationComponent.inject(this)

        //Hide StatusBar
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)

        // The no-argument Handler posts to the looper of the calling thread, here the main thread,
        // so the route is chosen after SPLASH_DISPLAY_LENGTH.
        Handler().postDelayed({
            if (prefs.has("token")) {
                MainActivity.startActivity(this@SplashActivity)
            } else {
                RegistrationActivity.startActivity(this@SplashActivity)
            }
        }, SPLASH_DISPLAY_LENGTH)
    }

    companion object {
        /**
         * Splash delay in milliseconds: 2000L is two seconds.
         */
        private const val SPLASH_DISPLAY_LENGTH = 2000L
    }
}
