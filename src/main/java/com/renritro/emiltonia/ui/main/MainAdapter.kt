/*
 * Shows a list of babies in a RecyclerView, with a male or a female row layout chosen from each
 * baby's gender. getItemViewType maps gender to a view type, onCreateViewHolder builds the
 * matching holder and wires its button and container clicks to itemClickListener, and
 * onBindViewHolder fills the holder from listBabies at that position. listBabies is a var that is
 * read on every bind and click, so assigning a new list changes what rows show and report, but the
 * adapter sends no change notification itself.
 */
package com.renritro.emiltonia.ui.main

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.renritro.emiltonia.Const
import com.renritro.emiltonia.R
import com.renritro.emiltonia.data.entity.BabyEntity
import com.renritro.emiltonia.ui.base.recycler.ItemClickListener
import com.renritro.emiltonia.ui.widget.ProgressButtonView
import com.renritro.emiltonia.utils.rx.RxViewsClick
import timber.log.Timber

class MainAdapter(var listBabies: List<BabyEntity>, val itemClickListener: ItemClickListener<BabyEntity>, val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // view type 1 is female, every other type is shown as male
        when {
            viewType != Const.Types.TYPE_FEMALE -> {
                val maleHolder = MainMaleHolder.create(parent)

                val maleBtnClick = maleHolder.itemView.findViewById<ProgressButtonView>(R.id.maleScaleBtn)
                val maleHolderContainer = maleHolder.itemView.findViewById<ConstraintLayout>(R.id.maleItemContainer)

                // The position is read when the click happens, not when the holder is created, so
                // a recycled holder reports the item it currently shows. A row being removed or
                // rebound has no position, and its click is dropped.
                RxViewsClick.create(maleBtnClick, maleHolderContainer).subscribe({ itemView ->
                    if (maleHolder.adapterPosition == RecyclerView.NO_POSITION) return@subscribe
                    // The listener gets the clicked view, the current position and the baby at
                    // that position in the list as it is now.
                    itemClickListener.onItemClick(itemView, maleHolder.adapterPosition, listBabies[maleHolder.adapterPosition])

                }, { error -> error.printStackTrace() })
                return maleHolder
            }
            else -> {
                val femaleHolder = MainFemaleHolder.create(parent)
                val femaleBtnClick = femaleHolder.itemView.findViewById<ProgressButtonView>(R.id.femaleScaleBtn)
                val femaleHolderContainer = femaleHolder.itemView.findViewById<ConstraintLayout>(R.id.femaleItemContainer)
                // The female branch is wired the same way as the male one, dropping clicks while
                // the holder has no position.
                RxViewsClick.create(femaleBtnClick, femaleHolderContainer).subscribe({ itemView ->
                    if (femaleHolder.adapterPosition == RecyclerView.NO_POSITION) return@subscribe
                    itemClickListener.onItemClick(itemView, femaleHolder.adapterPosition, listBabies[femaleHolder.adapterPosition])
                }, { error -> error.printStackTrace() })
                return femaleHolder
            }
        }
    }

    override fun getItemCount(): Int {
        return listBabies.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MainFemaleHolder -> holder.bind(listBabies[position])
            is MainMaleHolder -> holder.bind(listBabies[position])
            else -> {
                // This branch is not reached for holders built here, because onCreateViewHolder
                // returns only male or female holders.
                Timber.d("onBindViewHolder else type")
            }
        }
    }

    /**
     * A gender other than MALE or FEMALE throws here, so every baby in listBabies must have one of
     * the two before the list is shown.
     */
    override fun getItemViewType(position: Int) = when (listBabies[position].gender) {
        Const.Genders.MALE -> Const.Types.TYPE_MALE
        Const.Genders.FEMALE -> Const.Types.TYPE_FEMALE
        else -> throw UnsupportedOperationException()
    }
}
