/*
 * Event object holding whether Bluetooth was switched on or off.
 */
package com.renritro.emiltonia.events

class BluetoothStateChanged(val isEnable: Boolean)
