/*
 * Shows the privacy policy, an HTML page bundled in the app's assets, in a WebView under a toolbar
 * whose back icon calls onBackPressed. The screen has no presenter, and other screens open it
 * through the companion's startActivity.
 */
package com.renritro.emiltonia.ui.auth.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import com.renritro.emiltonia.R
import com.renritro.emiltonia.ui.base.BaseContract
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity
import com.renritro.emiltonia.utils.extensions.string
import kotlinx.android.synthetic.main.activity_privacy_policy.*

class PrivacyPolicyActivity : BaseInjectActivity() {
    override val presenter: BaseContract.Presenter<*>?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)
        toolbarTitle.text = string(R.string.privacy_policy_title)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.setNavigationIcon(R.drawable.ic_back)
        presentationComponent.inject(this)
        // JavaScript and plugins are switched on before loadUrl, so the page has them from its
        // first load.
        webView.settings.javaScriptEnabled = true
        webView.settings.pluginState = WebSettings.PluginState.ON
        webView.loadUrl("file:///android_asset/privacy/Privacy_Policy.html")
    }

    companion object {
        /**
         * No intent flags are set, so the screen stacks on the caller's task and back returns
         * there.
         */
        fun startActivity(context: Context) {
            context.startActivity(
                Intent(context, PrivacyPolicyActivity::class.java)
            )
        }
    }
}
