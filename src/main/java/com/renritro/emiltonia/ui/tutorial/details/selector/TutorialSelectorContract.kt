/*
 * Declares the empty View and Presenter interfaces that tie the selector fragment to its
 * presenter.
 */
package com.renritro.emiltonia.ui.tutorial.details.selector

import com.renritro.emiltonia.ui.base.BaseContract

interface TutorialSelectorContract {
    interface View : BaseContract.View {

    }

    interface Presenter : BaseContract.Presenter<View> {

    }
}
