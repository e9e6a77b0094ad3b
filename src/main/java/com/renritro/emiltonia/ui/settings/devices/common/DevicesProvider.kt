/*
 * Declares the stream of device lists that DevicesAdapter subscribes to.
 */
package com.renritro.emiltonia.ui.settings.devices.common

import android.bluetooth.BluetoothDevice
import io.reactivex.subjects.PublishSubject

interface DevicesProvider {

    val updateItems : PublishSubject<List<BluetoothDevice>>

}
