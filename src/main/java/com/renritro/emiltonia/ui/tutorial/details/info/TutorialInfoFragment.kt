/*
 * Shows one tutorial info page. After the view is created, it injects dependencies, fills the
 * accent-coloured warning text, attaches the presenter, and fills the list with a TutorialAdapter.
 * The confirm button is hidden when the fragment was created with fromSettings true. Otherwise, a
 * click on it starts MainActivity. The click subscription is added to destroyDisposable, so it
 * ends with that container.
 */
package com.renritro.emiltonia.ui.tutorial.details.info

import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renritro.emiltonia.R
import com.renritro.emiltonia.ui.base.BaseFragment
import com.renritro.emiltonia.ui.main.MainActivity
import com.renritro.emiltonia.ui.tutorial.recycler.TutorialAdapter
import com.renritro.emiltonia.ui.widget.ProgressButtonView
import com.renritro.emiltonia.utils.extensions.addColorSpannable
import com.renritro.emiltonia.utils.extensions.addTo
import com.renritro.emiltonia.utils.extensions.color
import com.renritro.emiltonia.utils.extensions.string
import com.renritro.emiltonia.utils.rx.RxViewClick
import javax.inject.Inject

class TutorialInfoFragment : BaseFragment(), TutorialInfoContract.View {


    @Inject
    lateinit var presenter: TutorialInfoPresenter

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_tutorial_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to come before presenter.attachToView, which uses the injected presenter.
        presentationComponent.inject(this)
        setTextColorSpan()
        presenter.attachToView(this)
        setupList()

        // Comparing with == true makes missing arguments, a missing key or a false value all count
        // as not opened from settings.
        if (arguments?.get(KEY_FROM_SETTINGS) == true) {
            requireView().findViewById<ProgressButtonView>(R.id.tutorialConfirmBtn).visibility = View.GONE
        }

        // The subscription is made even when the button is hidden. A hidden button simply receives
        // no clicks.
        RxViewClick.create(requireView().findViewById<ProgressButtonView>(R.id.tutorialConfirmBtn))
                .subscribe({
                    // MainActivity is started through the application context instead of the
                    // activity itself.
                    activity!!.applicationContext.let { MainActivity.startActivity(it) }
                }, Throwable::printStackTrace)
                .addTo(destroyDisposable)
    }

    private fun setupList() {
        val tutorialAdapter = TutorialAdapter(activity!!.applicationContext)

        with(requireView().findViewById<RecyclerView>(R.id.tutorialList)) {
            layoutManager = LinearLayoutManager(this.context)
            adapter = tutorialAdapter
            // The list does not take part in nested scrolling with its parent.
            isNestedScrollingEnabled = false
        }
    }

    /**
     * Appends the full warning text, then passes the accent substring and colorAccent to
     * addColorSpannable so that part is coloured.
     */
    private fun setTextColorSpan() {
        val ss = SpannableStringBuilder()
        ss.append(string(R.string.tutorial_to_avoid_injury))
        ss.addColorSpannable(
                string(R.string.tutorial_to_avoid_injury_color_accent),
                color(R.color.colorAccent))
        requireView().findViewById<AppCompatTextView>(R.id.tutorialAvoidText).text = ss
    }

    companion object {
        private const val KEY_FROM_SETTINGS = "KEY_FROM_SETTINGS"

        /**
         * The flag is stored in the arguments bundle, so it survives the fragment being recreated.
         */
        fun newInstance(fromSettings: Boolean): TutorialInfoFragment =
                TutorialInfoFragment().apply {
                    val b = Bundle()
                    b.putBoolean(KEY_FROM_SETTINGS, fromSettings)
                    arguments = b
                }
    }
}
