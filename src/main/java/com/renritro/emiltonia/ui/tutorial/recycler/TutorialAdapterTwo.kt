/*
 * Shows whatever list the caller passes in, using the same TutorialHolder rows as TutorialAdapter.
 * It keeps a reference to the caller's list instead of a copy and never calls a notify method. A
 * caller that changes the list has to notify the adapter itself.
 */
package com.renritro.emiltonia.ui.tutorial.recycler

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.renritro.emiltonia.data.entity.TutorialEntity

class TutorialAdapterTwo(private val list: ArrayList<TutorialEntity>) :
    RecyclerView.Adapter<TutorialHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialHolder {
        return TutorialHolder.create(parent)
    }

    override fun onBindViewHolder(holder: TutorialHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size
}
