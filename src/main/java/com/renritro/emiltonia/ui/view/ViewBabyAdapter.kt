package com.renritro.emiltonia.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.renritro.emiltonia.data.entity.ScaleEntity
import com.renritro.emiltonia.ui.base.recycler.ItemClickListener
import com.renritro.emiltonia.utils.rx.RxViewsClick

import kotlinx.android.synthetic.main.item_scale_event.view.*

@SuppressLint("CheckResult")
class ViewBabyAdapter(
    var list: List<ScaleEntity>,
    val itemClickListener: ItemClickListener<ScaleEntity>,
    val context: Context?,
    val userId: Int,
    val isShared: Boolean,
    val isRevoked: Boolean
) : RecyclerView.Adapter<ViewBabyHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBabyHolder {
        // Each holder subscribes once, when it is created. The position is read at click time, so
        // it follows the row after rebinding; a row being removed has none, and its click is
        // dropped. An error ends that holder's click stream.
        return ViewBabyHolder.create(parent).also { holder ->
            RxViewsClick.create(holder.itemView.scaleEventDeleteBtn)
                .subscribe(
                    { view ->
                        if (holder.adapterPosition == RecyclerView.NO_POSITION) return@subscribe
                        this.itemClickListener.onItemClick(
                            view,
                            holder.adapterPosition,
                            list[holder.adapterPosition]
                        )
                    },
                    Throwable::printStackTrace
                )
        }
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewBabyHolder, position: Int) {
        holder.bind(list[position], userId, isShared, isRevoked)
    }
}
