/*
 * Callback for a click on a list item, given the item's view, position and model.
 */
package com.renritro.emiltonia.ui.base.recycler

import android.view.View

interface ItemClickListener<in M> {

    fun onItemClick(view: View, pos: Int, item: M)
}
