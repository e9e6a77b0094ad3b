package com.renritro.emiltonia.utils.behaviour

import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.RecyclerView

/**
 * Hides the button while the list scrolls down and shows it again when it scrolls up.
 */
class FabRecyclerListener(private val fab: FloatingActionButton) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && fab.isShown) {
            fab.hide()
        } else if (dy < 0 && !fab.isShown) {
            fab.show()
        }
    }
}
