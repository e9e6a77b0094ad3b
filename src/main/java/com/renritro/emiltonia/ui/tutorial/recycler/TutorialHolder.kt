/*
 * Inflates one tutorial row and fills its two text views from a TutorialEntity.
 */
package com.renritro.emiltonia.ui.tutorial.recycler

import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.renritro.emiltonia.R
import com.renritro.emiltonia.data.entity.TutorialEntity

class TutorialHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        /**
         * The view is inflated against the parent so that it gets the parent's layout params.
         * attachToRoot is false because RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup?): TutorialHolder {
            val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_tutorial, parent, false)
            return TutorialHolder(view)
        }
    }

    /**
     * Looks up both text views on every bind and overwrites them, so a recycled row shows none of
     * its previous item.
     */
    fun bind(item: TutorialEntity) {
        itemView.findViewById<AppCompatTextView>(R.id.tutorialItemNumber).text = item.number
        itemView.findViewById<AppCompatTextView>(R.id.tutorialItemText).text = item.title
    }
}
