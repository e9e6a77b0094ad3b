/*
 * Builds and fills one sharing row from the item_share_info layout, showing a user's name and
 * email and greying the row while an invite is not accepted.
 */
package com.renritro.emiltonia.ui.shareInfo

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renritro.emiltonia.R
import com.renritro.emiltonia.data.entity.ShareEntity
import kotlinx.android.synthetic.main.item_share_info.view.*

class ShareInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup?): ShareInfoHolder {
            // Passing the parent with attachToRoot false applies the parent's layout params but
            // leaves attaching the row to RecyclerView.
            val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_share_info, parent, false)
            return ShareInfoHolder(view)
        }
    }

    fun bind(user: ShareEntity) {
        itemView.userName.text = user.name
        itemView.userEmail.text = user.email

        // Both branches set colours so a recycled row never keeps grey from its last item; only an
        // explicit false greys it.
        if (user.invite_accepted == false) {
            itemView.userName.setTextColor(Color.GRAY)
            itemView.userEmail.setTextColor(Color.GRAY)
        } else {
            itemView.userName.setTextColor(Color.BLACK)
            itemView.userEmail.setTextColor(Color.BLACK)
        }
    }
}
