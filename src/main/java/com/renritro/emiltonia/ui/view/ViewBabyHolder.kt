/*
 * Fills one row inflated from item_scale_event with a ScaleEntity: create inflates the row, and
 * bind sets the delete button, weight, age, date and three optional measurements. bind sets each
 * visibility it touches on every call, so a recycled row does not keep the last item's shown or
 * hidden state.
 */
package com.renritro.emiltonia.ui.view

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.renritro.emiltonia.R
import com.renritro.emiltonia.data.entity.ScaleEntity
import com.renritro.emiltonia.utils.CommonUtils
import com.renritro.emiltonia.utils.extensions.regexDots

import kotlinx.android.synthetic.main.item_scale_event.view.*

class ViewBabyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @SuppressLint("SetTextI18n")
    fun bind(item: ScaleEntity, userId: Int, isShared: Boolean, isRevoked: Boolean) {
        with(itemView) {

            // Unshared rows always show delete, revoked shared rows never do, and other shared
            // rows show it only when lastEventBy equals userId.
            if (!isShared) {
                scaleEventDeleteBtn.visibility = View.VISIBLE
            } else {
                if (isRevoked) {
                    scaleEventDeleteBtn.visibility = View.GONE
                } else {
                    if (item.lastEventBy != null && userId == item.lastEventBy) {
                        scaleEventDeleteBtn.visibility = View.VISIBLE
                    } else {
                        scaleEventDeleteBtn.visibility = View.GONE
                    }
                }
            }

            // The weight is truncated toward zero before formatting, so 3456.7 becomes "3456"
            // before regexDots.
            val weightString = item.weight.toInt().toString().regexDots()
            scaleEventWeightValue.text = context.resources.getString(R.string.main_current_weight_g, weightString)
            scaleEventWeightText.text = "g"
            scaleEventWeightText.setTextColor(context.resources.getColor(R.color.colorGrey))

            // A null age leaves both age parts empty; otherwise age 28 gives 4 weeks, and then 1
            // month below.
            val ageInWeek = item.age?.div(DAYS_IN_WEEK)

            // Only values above 1 use the many-weeks string, so 0 and 1 both take the one-week
            // form.
            val weeksString = if (ageInWeek == null) {
                ""
            } else if (ageInWeek > 1) {
                context.resources.getString(R.string.main_age_many_weeks_text, ageInWeek)
            } else {
                context.resources.getString(R.string.main_age_one_week_text, ageInWeek)
            }

            // Months come from the week count, so a null age stays null here too. For example, 56
            // gives 8 weeks and 2 months.
            val ageInMonths = ageInWeek?.div(WEEKS_IN_MONTH)
            val monthsString = if (ageInMonths == null) {
                ""
            } else if (ageInMonths > 1) {
                context.resources.getString(R.string.main_age_many_months_text, ageInMonths)
            } else {
                context.resources.getString(R.string.main_age_one_month_text, ageInMonths)
            }

            // With a null age this shows only a space and empty parentheses.
            scaleEventAgeText.text = "$monthsString ($weeksString)"

            item.createdAt?.let {
                scaleEventDateText.text = CommonUtils.createDateString(it)
            }

            // A null or non-positive value counts as absent and hides both the value and its
            // title. The same rule applies to head size and temperature below.
            if ((item.bodySize ?: 0f) > 0f) {
                scaleEventBodySizeText.text = context.resources.getString(R.string.view_baby_size_cm, item.bodySize)
                scaleEventBodySizeText.visibility = View.VISIBLE
                scaleEventBodySizeTitle.visibility = View.VISIBLE
            } else {
                scaleEventBodySizeText.visibility = View.GONE
                scaleEventBodySizeTitle.visibility = View.GONE
            }
            if ((item.headSize ?: 0f) > 0f) {
                scaleEventHeadSizeText.text = context.resources.getString(R.string.view_baby_size_cm, item.headSize)
                scaleEventHeadSizeText.visibility = View.VISIBLE
                scaleEventHeadSizeTitle.visibility = View.VISIBLE
            } else {
                scaleEventHeadSizeText.visibility = View.GONE
                scaleEventHeadSizeTitle.visibility = View.GONE
            }
            if ((item.bodyTemperature ?: 0f) > 0f) {
                scaleEventTempText.text = context.resources.getString(R.string.view_baby_body_temperature, item.bodyTemperature)
                scaleEventTempText.visibility = View.VISIBLE
                scaleEventTempTitle.visibility = View.VISIBLE
            } else {
                scaleEventTempText.visibility = View.GONE
                scaleEventTempTitle.visibility = View.GONE
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup?): ViewBabyHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            return LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_scale_event, parent, false)
                .let(::ViewBabyHolder)
        }

        /**
         * These fixed divisors give a month exactly four weeks, not calendar months.
         */
        private const val DAYS_IN_WEEK = 7
        private const val WEEKS_IN_MONTH = 4
    }
}
