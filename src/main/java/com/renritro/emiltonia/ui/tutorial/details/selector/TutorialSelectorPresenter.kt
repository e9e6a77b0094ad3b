/*
 * An injectable presenter for the selector screen that adds no members of its own to BasePresenter
 * and the empty contract.
 */
package com.renritro.emiltonia.ui.tutorial.details.selector

import com.renritro.emiltonia.ui.base.BasePresenter

import javax.inject.Inject

class TutorialSelectorPresenter @Inject constructor() :
    BasePresenter<TutorialSelectorContract.View>(),
    TutorialSelectorContract.Presenter
