/*
 * Turns Bluetooth adapter state broadcasts into events on the app's event bus.
 */
package com.renritro.emiltonia.utils.receiver

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.renritro.emiltonia.events.BluetoothStateChanged
import com.renritro.emiltonia.events.RxEventBus
import javax.inject.Inject

/**
 * Posts a BluetoothStateChanged on the event bus whenever the adapter has turned on or off.
 */
class BluetoothStateReceiver @Inject constructor() : BroadcastReceiver() {

    /**
     * Must be set before the first broadcast; the factory injects it right after construction.
     */
    @Inject
    lateinit var eventBus: RxEventBus

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != BluetoothAdapter.ACTION_STATE_CHANGED) return
        // A missing state gives ERROR, which, like the turning-on and turning-off states, posts
        // nothing.
        when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
            BluetoothAdapter.STATE_ON -> eventBus.post(BluetoothStateChanged(true))
            BluetoothAdapter.STATE_OFF -> eventBus.post(BluetoothStateChanged(false))
        }
    }
}
