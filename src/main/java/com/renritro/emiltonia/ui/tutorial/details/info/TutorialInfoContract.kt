/*
 * Declares the view and presenter types for the tutorial info screen.
 */
package com.renritro.emiltonia.ui.tutorial.details.info

import com.renritro.emiltonia.ui.base.BaseContract

interface TutorialInfoContract {
    interface View : BaseContract.View
    interface Presenter : BaseContract.Presenter<View>
}
