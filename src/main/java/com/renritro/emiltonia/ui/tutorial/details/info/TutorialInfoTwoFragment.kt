/*
 * Shows the three tutorial lists held by TutorialInfoPresenter in three RecyclerViews, along with
 * a confirm button that starts MainActivity. newInstance stores, in the fragment arguments,
 * whether the screen was opened from settings. onViewCreated injects the presenter, attaches the
 * view to it, binds the lists, and then reads that flag to decide whether to hide the button.
 */
package com.renritro.emiltonia.ui.tutorial.details.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.support.v7.widget.LinearLayoutManager
import com.renritro.emiltonia.R
import com.renritro.emiltonia.ui.base.BaseFragment
import com.renritro.emiltonia.ui.main.MainActivity
import com.renritro.emiltonia.ui.tutorial.recycler.TutorialAdapterTwo
import com.renritro.emiltonia.utils.extensions.addTo
import com.renritro.emiltonia.utils.rx.RxViewClick
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_tutorial_info_two.*
import javax.inject.Inject

class TutorialInfoTwoFragment : BaseFragment(), TutorialInfoContract.View {

    @Inject
    lateinit var presenter: TutorialInfoPresenter

    companion object {
        private const val KEY_FROM_SETTINGS = "KEY_FROM_SETTINGS"

        /**
         * The flag travels in the arguments bundle rather than in a field, so it is restored along
         * with the fragment when the system recreates it.
         */
        fun newInstance(isFromSettings: Boolean): TutorialInfoTwoFragment {
            val args = Bundle()
            args.putBoolean(KEY_FROM_SETTINGS, isFromSettings)

            return TutorialInfoTwoFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_tutorial_info_two, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must run before attachToView and setupList. The presenter is lateinit, and
        // reading it any earlier throws UninitializedPropertyAccessException.
        presentationComponent.inject(this)
        presenter.attachToView(this)

        setupList()

        // A null arguments bundle or a missing key compares unequal to true, so the button stays
        // visible unless the flag was explicitly set to true.
        if (arguments?.get(KEY_FROM_SETTINGS) == true) {
            tutorialConfirmBtn.visibility = View.GONE
        }

        // Adding the subscription to destroyDisposable ties its disposal to that container. The
        // activity!! call throws if a click arrives after the fragment has left its activity.
        RxViewClick.create(tutorialConfirmBtn).subscribe(Consumer {
            MainActivity.startActivity(activity!!.applicationContext)
        }, Throwable::printStackTrace)
                .addTo(destroyDisposable)
    }

    private fun setupList() {
        with(tutorialList) {
            // Each RecyclerView gets its own LinearLayoutManager because a layout manager cannot
            // be attached to two RecyclerViews at once. Nested scrolling is turned off so the
            // lists leave scrolling to any enclosing scroll parent.
            layoutManager = LinearLayoutManager(context)
            adapter = TutorialAdapterTwo(presenter.tutorialList1)
            isNestedScrollingEnabled = false
        }

        with(tutorialList2) {
            layoutManager = LinearLayoutManager(context)
            adapter = TutorialAdapterTwo(presenter.tutorialList2)
            isNestedScrollingEnabled = false
        }

        with(tutorialList3) {
            layoutManager = LinearLayoutManager(context)
            adapter = TutorialAdapterTwo(presenter.tutorialList3)
            isNestedScrollingEnabled = false
        }
    }
}
