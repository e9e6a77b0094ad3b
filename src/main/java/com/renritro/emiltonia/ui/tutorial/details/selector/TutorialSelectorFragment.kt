/*
 * Shows a screen with two image buttons and passes each tap to the hosting activity through
 * OnSelectorClickListener. The activity check runs in onCreateView, before any listener is wired
 * up in onViewCreated, so the casts in the click handlers rely on it.
 */
package com.renritro.emiltonia.ui.tutorial.details.selector

import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.renritro.emiltonia.R
import com.renritro.emiltonia.ui.base.BaseFragment
import com.renritro.emiltonia.ui.tutorial.details.selector.common.OnSelectorClickListener

import javax.inject.Inject

class TutorialSelectorFragment : BaseFragment(), TutorialSelectorContract.View {
    @Inject
    lateinit var presenter: TutorialSelectorPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        // The screen fails with an exception as soon as its view is created if the host cannot
        // receive the taps, instead of failing later on a click.
        if (activity !is OnSelectorClickListener) {
            throw Exception("Activity must implement OnSelectorClickListener")
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_tutorial_selector, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The activity is looked up and cast again on every click, not stored, so each tap goes to
        // whichever activity hosts the fragment at that moment.
        view.findViewById<AppCompatImageView>(R.id.btnScaleTypeOne)
            .setOnClickListener { (activity as OnSelectorClickListener).onSelectOne() }
        view.findViewById<AppCompatImageView>(R.id.btnScaleTypeTwo)
            .setOnClickListener { (activity as OnSelectorClickListener).onSelectTwo() }
    }

    companion object {
        fun newInstance() : TutorialSelectorFragment{
            return TutorialSelectorFragment()
        }
    }
}
