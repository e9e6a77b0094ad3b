/*
 * Builds three fixed lists of tutorial entries from string resources when the presenter is
 * constructed, so a view can bind them with no further calls. The init block fills each list
 * through its own private setter. Every entry pairs a shared step heading (first, second and so
 * on) with a body text specific to that list, so entries at the same position in different lists
 * share a heading but not a body. The application context is only a constructor parameter: it is
 * used during init and not kept as a field. The lists are public and mutable, and the view reads
 * them directly.
 */
package com.renritro.emiltonia.ui.tutorial.details.info

import android.content.Context
import com.renritro.emiltonia.R
import com.renritro.emiltonia.data.entity.TutorialEntity
import com.renritro.emiltonia.di.qualifier.ApplicationContext
import com.renritro.emiltonia.ui.base.BasePresenter
import javax.inject.Inject

/**
 * The context comes from the application-scoped qualifier. Because the parameter is not declared
 * with val, nothing can reach it once init finishes.
 */
class TutorialInfoPresenter @Inject
constructor(@ApplicationContext context: Context) : BasePresenter<TutorialInfoContract.View>(), TutorialInfoContract.Presenter {

    // Holds four entries after init: headings first through fourth with the 2_1 texts.
    var tutorialList1: ArrayList<TutorialEntity> = ArrayList()

    // Holds six entries after init: headings first through sixth with the 2_2 texts.
    var tutorialList2: ArrayList<TutorialEntity> = ArrayList()

    // Holds fourteen entries after init: headings first through fourteen with the 2_3 texts.
    var tutorialList3: ArrayList<TutorialEntity> = ArrayList()

    // Each setter touches only its own list, so the three calls do not depend on one another's
    // order. Strings are resolved here once, so the entry text reflects the context's resources at
    // construction time.
    init {
        setList1(context)

        setList2(context)

        setList3(context)
    }

    private fun setList3(context: Context) {
        // Clearing first makes a repeated call rebuild the list instead of appending a second
        // copy. For example, calling it twice still leaves 14 entries, not 28.
        tutorialList3.clear()

        with(tutorialList3) {
            add(TutorialEntity(context.getString(R.string.tutorial_first), context.getString(R.string.tutorial_2_3_first_text)))
            add(TutorialEntity(context.getString(R.string.tutorial_second), context.getString(R.string.tutorial_2_3_second_text)))
            add(TutorialEntity(context.getString(R.string.tutorial_third), context.getString(R.string.tutorial_2_3_third_text)))
            add(TutorialEntity(context.getString(R.string.tutorial_fourth), context.getString(R.string.tutorial_2_3_fourth_text)))
            add(TutorialEntity(context.getString(R.string.tutorial_fifth), context.getString(R.string.tutorial_2_3_fifth_text)))
            add(TutorialEntity(context.getString(R.string.tutorial_sixth), context.getString(R.string.tutorial_2_3_sixth_text)))
            add(TutorialEntity(context.getString(R.string.tutorial_seven), context.getString(R.string.tutorial_2_3_seven_text)))
            add(TutorialEntity(context.getString(R.string.tutorial_eight), context.getString(R.string.tutorial_2_3_eight_text)))
            add(TutorialEntity(context.getString(R.string.tutorial_nine), context.getString(R.string.tutorial_2_3_nine_text)))
            add(TutorialEntity(context.getString(R.string.tutorial_ten), context.getString(R.string.tutorial_2_3_ten_text)))
            add(TutorialEntity(context.getString(R.string.tutorial_eleven), context.getString(R.string.tutorial_2_3_eleven_text)))
            add(TutorialEntity(context.getString(R.string.tutorial_twelve), context.getString(R.string.tutorial_2_3_twelve_text)))
            add(TutorialEntity(context.getString(R.string.tutorial_thirteen), context.getString(R.string.tutorial_2_3_thirteen_text)))
            add(TutorialEntity(context.getString(R.string.tutorial_fourteen), context.getString(R.string.tutorial_2_3_fourteen_text)))
        }
    }

    private fun setList2(context: Context) {
        // Uses the same rebuild-from-empty rule as setList3, so the list always ends with exactly
        // six entries.
        tutorialList2.clear()

        with(tutorialList2) {
            add(TutorialEntity(context.getString(R.string.tutorial_first), context.getString(R.string.tutorial_2_2_first_text)))
            add(TutorialEntity(context.getString(R.string.tutorial_second), context.getString(R.string.tutorial_2_2_second_text)))
            add(TutorialEntity(context.getString(R.string.tutorial_third), context.getString(R.string.tutorial_2_2_third_text)))
            add(TutorialEntity(context.getString(R.string.tutorial_fourth), context.getString(R.string.tutorial_2_2_fourth_text)))
            add(TutorialEntity(context.getString(R.string.tutorial_fifth), context.getString(R.string.tutorial_2_2_fifth_text)))
            add(TutorialEntity(context.getString(R.string.tutorial_sixth), context.getString(R.string.tutorial_2_2_sixth_text)))
        }
    }

    private fun setList1(context: Context) {
        // Uses the same clear-then-fill rule, so the list always ends with exactly four entries.
        tutorialList1.clear()

        with(tutorialList1) {
            add(TutorialEntity(context.getString(R.string.tutorial_first), context.getString(R.string.tutorial_2_1_first_text)))
            add(TutorialEntity(context.getString(R.string.tutorial_second), context.getString(R.string.tutorial_2_1_second_text)))
            add(TutorialEntity(context.getString(R.string.tutorial_third), context.getString(R.string.tutorial_2_1_third_text)))
            add(TutorialEntity(context.getString(R.string.tutorial_fourth), context.getString(R.string.tutorial_2_1_fourth_text)))
        }
    }
}
