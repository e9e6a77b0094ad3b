/*
 * Hosts the tutorial flow in R.id.container. It starts with the selector fragment, and the
 * selector callbacks onSelectOne and onSelectTwo swap in an info fragment on the back stack. The
 * isFromSettings flag comes from the intent extra written by startActivity. It decides whether the
 * toolbar shows a back icon and whether back presses work at all, and it is passed on to each info
 * fragment.
 */
package com.renritro.emiltonia.ui.tutorial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.widget.TextView
import com.renritro.emiltonia.R
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity
import com.renritro.emiltonia.ui.tutorial.details.info.TutorialInfoFragment
import com.renritro.emiltonia.ui.tutorial.details.info.TutorialInfoTwoFragment
import com.renritro.emiltonia.ui.tutorial.details.selector.TutorialSelectorFragment
import com.renritro.emiltonia.ui.tutorial.details.selector.common.OnSelectorClickListener
import com.renritro.emiltonia.utils.extensions.string
import javax.inject.Inject

class TutorialActivity : BaseInjectActivity(), TutorialContract.View, OnSelectorClickListener {

    /**
     * Stays false unless the launching intent carries the extra as true.
     */
    private var isFromSettings: Boolean = false

    @Inject
    override lateinit var presenter: TutorialPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)
        presentationComponent.inject(this)
        // Must be read before initToolbar, which branches on it.
        isFromSettings = intent.getBooleanExtra(KEY_IS_FROM_SETTINGS, false)
        initToolbar()

        // The selector is added only on first creation: after recreation the fragment manager
        // restores the existing fragments, and adding again would put a second copy in the
        // container.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.container, TutorialSelectorFragment.newInstance())
                    .commit()
        }
    }

    private fun initToolbar() {
        findViewById<TextView>(R.id.toolbarTitle).text = string(R.string.tutorial_title)

        // The back icon and its click handler appear only when the screen was opened from
        // settings.
        if (isFromSettings) {
            findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_back)
            findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        }
    }

    /**
     * When not opened from settings, back presses are swallowed, so neither a back-stack pop nor
     * finishing the activity happens.
     */
    override fun onBackPressed() {
        if (isFromSettings) {
            super.onBackPressed()
        }
    }

    /**
     * Replace with addToBackStack so that a back press, when allowed, returns to the selector.
     */
    override fun onSelectOne() {
        supportFragmentManager
                .beginTransaction()
                .replace(
                        R.id.container,
                        TutorialInfoFragment.newInstance(fromSettings = isFromSettings))
                .addToBackStack(TutorialInfoFragment::class.java.simpleName)
                .commit()
    }

    override fun onSelectTwo() {
        supportFragmentManager
                .beginTransaction()
                .replace(
                        R.id.container,
                        TutorialInfoTwoFragment.newInstance(isFromSettings = isFromSettings))
                .addToBackStack(TutorialInfoFragment::class.java.simpleName)
                .commit()
    }

    companion object {
        private const val KEY_IS_FROM_SETTINGS = "KEY_IS_FROM_SETTINGS"
        /**
         * Writes the flag as an intent extra that onCreate reads. The default false gives the
         * non-settings behaviour.
         */
        fun startActivity(context: Context, isFromSettings: Boolean = false) {
            val intent = Intent(context, TutorialActivity::class.java)
            intent.putExtra(KEY_IS_FROM_SETTINGS, isFromSettings)
            context.startActivity(intent)
        }
    }
}
