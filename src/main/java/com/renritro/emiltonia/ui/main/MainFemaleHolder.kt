/*
 * Inflates the female row layout and fills it from one BabyEntity with its name, birthday, age in
 * whole weeks and last weight. bind also sets transition names on the icon, the name and the scale
 * button so that shared-element transitions can match them. The icon and the button both use the
 * baby's id.
 */
package com.renritro.emiltonia.ui.main

import android.support.v4.view.ViewCompat
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renritro.emiltonia.R
import com.renritro.emiltonia.data.entity.BabyEntity
import com.renritro.emiltonia.utils.extensions.regexDots

class MainFemaleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        private const val DAYS_IN_WEEK = 7

        fun create(parent: ViewGroup?) = MainFemaleHolder(LayoutInflater
                .from(parent?.context)
                .inflate(R.layout.item_female, parent, false))
    }

    fun bind(item: BabyEntity) {
        // toInt truncates, e.g. 3450.9 gives 3450. A null weight leaves the number out.
        val weightString = item.lastWeight?.toInt()?.toString()?.regexDots().orEmpty()

        // Integer division drops the leftover days, e.g. 20 days gives 2 weeks and 5 days gives 0.
        val ageInWeeks = item.age?.div(DAYS_IN_WEEK)
        val ageWeeks = when {
            ageInWeeks == null -> ""
            // A count of 1, or a negative count, uses the one-week string. A count of 0 or 2 and
            // up uses the many-weeks string, so a 5-day-old baby shows as 0 weeks.
            ageInWeeks <= 1 && ageInWeeks != 0 ->
                itemView.context.resources.getString(R.string.main_age_one_week_text, ageInWeeks)
            else -> itemView.context.resources.getString(R.string.main_age_many_weeks_text, ageInWeeks)
        }

        itemView.findViewById<AppCompatTextView>(R.id.femaleName).text = item.name
        itemView.findViewById<AppCompatTextView>(R.id.femaleBirthDateText).text = item.birthday
        itemView.findViewById<AppCompatTextView>(R.id.femaleAgeText).text = ageWeeks
        itemView.findViewById<AppCompatTextView>(R.id.femaleWeightText).text =
                itemView.context.getString(R.string.main_current_weight_g, weightString)

        ViewCompat.setTransitionName(itemView.findViewById(R.id.femaleIcon), item.id.toString())
        ViewCompat.setTransitionName(itemView.findViewById(R.id.femaleName), item.name)
        ViewCompat.setTransitionName(itemView.findViewById(R.id.femaleScaleBtn), item.id.toString())
    }
}
