/*
 * Declares two Bluetooth states, OFF and DISCONNECT, with no extra data.
 */
package com.renritro.emiltonia.ui.scale.prepare.common

enum class BtState {
    OFF, DISCONNECT
}
