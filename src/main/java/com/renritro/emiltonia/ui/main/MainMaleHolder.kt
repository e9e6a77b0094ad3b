/*
 * Renders one baby as a list row. `create` inflates the row layout, and `bind` fills it with the
 * baby's name, birth date, age in weeks and formatted last weight. `bind` also sets transition
 * names on the icon, name and scale button so shared-element transitions can find them.
 */
package com.renritro.emiltonia.ui.main

import android.support.v4.view.ViewCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.renritro.emiltonia.R
import com.renritro.emiltonia.data.entity.BabyEntity
import com.renritro.emiltonia.ui.widget.ProgressButtonView
import com.renritro.emiltonia.utils.extensions.regexDots

class MainMaleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: BabyEntity) {

        // Truncates the weight to an integer before formatting; a null weight gives an empty
        // string instead of failing.
        val weight = item.lastWeight?.toInt()?.toString()?.regexDots().orEmpty()
        val ageInDays = item.age
        // Uses integer division, so 13 days gives 1 week and 6 days gives 0 weeks.
        val ageInWeeks = ageInDays?.div(DAYS_IN_WEEK)

        val age = when {
            ageInWeeks == null -> {
                ""
            }
            // Any week count of at most 1 other than 0 uses the singular text; 0 and counts above
            // 1 use the plural text.
            ageInWeeks <= 1 && ageInWeeks != 0 -> itemView.context.resources.getString(R.string.main_age_one_week_text, ageInWeeks)
            else -> itemView.context.resources.getString(R.string.main_age_many_weeks_text, ageInWeeks)
        }

        itemView.findViewById<AppCompatTextView>(R.id.maleName).text = item.name
        itemView.findViewById<AppCompatTextView>(R.id.maleBirthDateText).text = item.birthday
        itemView.findViewById<AppCompatTextView>(R.id.maleAgeText).text = age
        itemView.findViewById<AppCompatTextView>(R.id.maleWeightText).text = itemView.context.getString(R.string.main_current_weight_g, weight)
        // The icon and scale button are keyed by baby id and the name text by baby name.
        ViewCompat.setTransitionName(itemView.findViewById<AppCompatImageView>(R.id.maleIcon), "${item.id}")
        ViewCompat.setTransitionName(itemView.findViewById<AppCompatTextView>(R.id.maleName), item.name)
        ViewCompat.setTransitionName(itemView.findViewById<ProgressButtonView>(R.id.maleScaleBtn), "${item.id}")
    }

    companion object {
        private const val DAYS_IN_WEEK = 7

        /**
         * Inflates without attaching to the parent, because RecyclerView attaches rows itself.
         */
        fun create(parent: ViewGroup?): MainMaleHolder {
            val view = LayoutInflater.from(parent?.context)
                    .inflate(R.layout.item_male, parent, false)
            return MainMaleHolder(view)
        }
    }
}
