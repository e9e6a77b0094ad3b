package com.renritro.emiltonia.ui.scale.prepare

import android.bluetooth.BluetoothAdapter

import com.renritro.emiltonia.ui.base.BasePresenter

import javax.inject.Inject

class PrepareScalePresenter
@Inject
constructor() : BasePresenter<PrepareScaleContract.View>(), PrepareScaleContract.Presenter {

    // Returns nothing; it reads the adapter's current state once and pushes it to the view.
    fun isBluetoothActive() {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // When no view is attached, the state is read but not reported. A phone without
        // Bluetooth has no adapter and reports it off.
        view?.setStatusOfBluetooth(bluetoothAdapter?.isEnabled == true)
    }
}
