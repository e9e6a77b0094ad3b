/*
 * Keeps one app-wide Bluetooth device slot, null until a caller assigns it.
 */
package com.renritro.emiltonia.utils.system

import android.bluetooth.BluetoothDevice

object DeviceUtils {
    var device: BluetoothDevice? = null
}
