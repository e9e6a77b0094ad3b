/*
 * Injectable tutorial presenter that adds nothing beyond BasePresenter.
 */
package com.renritro.emiltonia.ui.tutorial

import com.renritro.emiltonia.ui.base.BasePresenter
import javax.inject.Inject

class TutorialPresenter @Inject constructor() : BasePresenter<TutorialContract.View>(), TutorialContract.Presenter
