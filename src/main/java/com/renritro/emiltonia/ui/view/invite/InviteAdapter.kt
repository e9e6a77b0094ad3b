/*
 * Feeds a list of invites to a RecyclerView, one InviteHolder per row, and passes accept and
 * decline button clicks back to the given listener. onCreateViewHolder wires both buttons through
 * RxViewsClick once per holder, so each click reads the row's position and its item from list at
 * click time. onBindViewHolder only fills the holder's views. getItemViewType maps gender to a
 * type constant, but viewType is never consulted, so every row gets the same holder.
 */
package com.renritro.emiltonia.ui.view.invite

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.renritro.emiltonia.Const
import com.renritro.emiltonia.R
import com.renritro.emiltonia.data.entity.InviteSpecialType
import com.renritro.emiltonia.ui.base.recycler.ItemClickListener
import com.renritro.emiltonia.ui.widget.ProgressButtonView
import com.renritro.emiltonia.utils.rx.RxViewsClick

class InviteAdapter (var list: List<InviteSpecialType>,
                     val itemClickListener: ItemClickListener<InviteSpecialType>, val context: Context?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        val holder = InviteHolder.create(parent)

        RxViewsClick.create(
                holder.itemView.findViewById<ProgressButtonView>(R.id.acceptConfirmBtn),
                holder.itemView.findViewById<ProgressButtonView>(R.id.declineConfirmBtn))
                // A row being removed or rebound has no position, and its click is dropped.
                .subscribe({ if (holder.adapterPosition == RecyclerView.NO_POSITION) return@subscribe
                    itemClickListener.onItemClick(it, holder.adapterPosition, list[holder.adapterPosition])},
                        {it.printStackTrace()})

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is InviteHolder) holder.bind(list[position])
    }

    /**
     * Any gender other than MALE or FEMALE throws here, which stops the list before that row is
     * bound.
     */
    override fun getItemViewType(position: Int): Int {
        when(list[position].gender){
            Const.Genders.MALE -> return Const.Types.TYPE_MALE
            Const.Genders.FEMALE -> return Const.Types.TYPE_FEMALE
            else -> throw UnsupportedOperationException()
        }
    }

    override fun getItemCount(): Int = list.size
}
