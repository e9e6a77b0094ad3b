/*
 * Declares the tutorial screen's view and presenter types with no extra members.
 */
package com.renritro.emiltonia.ui.tutorial

import com.renritro.emiltonia.ui.base.BaseContract

interface TutorialContract : BaseContract {

    interface View : BaseContract.View

    interface Presenter : BaseContract.Presenter<View>
}
