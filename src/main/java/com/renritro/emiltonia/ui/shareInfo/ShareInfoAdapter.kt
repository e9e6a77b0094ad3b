package com.renritro.emiltonia.ui.shareInfo

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.renritro.emiltonia.data.entity.ShareEntity
import com.renritro.emiltonia.ui.base.recycler.ItemClickListener
import com.renritro.emiltonia.utils.rx.RxViewsClick
import kotlinx.android.synthetic.main.item_share_info.view.*

class ShareInfoAdapter(
    var list: List<ShareEntity>,
    val itemClickListener: ItemClickListener<ShareEntity>,
    val context: Context?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The click subscription is made once per holder, not per bind, so the position and item
        // are read at click time from whatever list is current. A row being removed has no
        // position, and its click is dropped.
        val viewHolder = ShareInfoHolder.create(parent)

        val view = viewHolder.itemView
        RxViewsClick
            .create(view.deleteShare)
            .subscribe(
                {
                    if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return@subscribe
                    itemClickListener.onItemClick(it, viewHolder.adapterPosition, list[viewHolder.adapterPosition])
                },
                { it.printStackTrace() }
            )

        return viewHolder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only ShareInfoHolder is bound; any other holder type is left as created.
        if (holder is ShareInfoHolder) holder.bind(list[position])
    }

}
