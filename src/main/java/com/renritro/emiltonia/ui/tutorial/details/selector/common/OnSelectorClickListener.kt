/*
 * The hosting activity implements these to receive the selector screen's two button taps.
 */
package com.renritro.emiltonia.ui.tutorial.details.selector.common

interface OnSelectorClickListener {
    fun onSelectOne()
    fun onSelectTwo()
}
