/*
 * Callback that DevicesHolder calls on a tap; DevicesAdapter implements it.
 */
package com.renritro.emiltonia.ui.settings.devices.common

import android.bluetooth.BluetoothDevice

interface OnDeviceSelectListener {
    fun onSelect(device: BluetoothDevice)
}
