/*
 * Inflates one invite row and fills it from an InviteSpecialType. It sets a title from
 * setSpannable, babyName, and a bottom line built from babyBirthday and age divided by
 * DAYS_IN_WEEK, and tints both info texts by gender. bind looks up each child view by id on every
 * call and rewrites the button labels each time.
 */
package com.renritro.emiltonia.ui.view.invite

import android.graphics.Typeface
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renritro.emiltonia.Const
import com.renritro.emiltonia.R
import com.renritro.emiltonia.data.entity.InviteSpecialType
import com.renritro.emiltonia.ui.widget.ProgressButtonView
import com.renritro.emiltonia.utils.extensions.color

class InviteHolder (itemView: View): RecyclerView.ViewHolder(itemView){


    companion object {
        fun create(parent: ViewGroup?) : InviteHolder {
            return InviteHolder(
                    LayoutInflater.from(parent?.context)
                            .inflate(R.layout.item_invite, parent, false))
        }

        /**
         * Divisor for item.age in the bottom line: with an integer age, 20 becomes 2 because the
         * remainder is dropped, and a null age throws at the !!.
         */
        private const val DAYS_IN_WEEK = 7
    }


    fun bind (item: InviteSpecialType) {

        val acceptBtn = itemView.findViewById<ProgressButtonView>(R.id.acceptConfirmBtn)
        val declineBtn = itemView.findViewById<ProgressButtonView>(R.id.declineConfirmBtn)
        val infoName = itemView.findViewById<AppCompatTextView>(R.id.childInfoName)
        val inviteTitle = itemView.findViewById<AppCompatTextView>(R.id.inviteTitle)
        val infoBottom = itemView.findViewById<AppCompatTextView>(R.id.childInfoBottom)

        infoName.text = item.babyName
        inviteTitle.text = setSpannable(itemView, item)
        acceptBtn.text = itemView.context.getString(R.string.accept_btn_text)
        declineBtn.text = itemView.context.getString(R.string.decline_btn_text)
        infoBottom.text =  itemView.resources.getString(R.string.child_text, item.babyBirthday, item.age!! / DAYS_IN_WEEK)

        if (item.gender == Const.Genders.MALE) {
            infoName.setTextColor(itemView.context.color(R.color.colorGreen))
            infoBottom.setTextColor(itemView.context.color(R.color.colorGreen))
        } else {
            infoName.setTextColor(itemView.context.color(R.color.colorAccent))
            infoBottom.setTextColor(itemView.context.color(R.color.colorAccent))
        }
    }

    // Bolds the user name at the start of the invite title
    fun setSpannable (view: View, item: InviteSpecialType) : SpannableStringBuilder {


        val firstWord = view.resources.getString(R.string.user_text, item.userName)
        val spannable = SpannableStringBuilder()

        spannable.append(firstWord)
        // The span runs from 0 to the user name's length, so for userName "Ann" characters 0 to 3
        // are bold; a null userName throws.
        spannable.setSpan(
                StyleSpan(Typeface.BOLD), 0, item.userName!!.length, 0)

        return spannable
    }

}
