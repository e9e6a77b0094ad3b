/*
 * Injectable presenter for the devices screen, with only BasePresenter behavior.
 */
package com.renritro.emiltonia.ui.settings.devices

import com.renritro.emiltonia.ui.base.BasePresenter

import javax.inject.Inject

class DevicesPresenter @Inject constructor(): BasePresenter<DevicesContract.View>(), DevicesContract.Presenter {

}
