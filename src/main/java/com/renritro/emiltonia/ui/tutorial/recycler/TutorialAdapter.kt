/*
 * A RecyclerView adapter with a fixed list of ten tutorial entries, built from string resources
 * when it is constructed. The Context is used only at that point and is not kept, so the texts
 * stay in the language in effect when the adapter was created. Each row is inflated by
 * TutorialHolder.create and filled through TutorialHolder.bind.
 */
package com.renritro.emiltonia.ui.tutorial.recycler

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.renritro.emiltonia.R
import com.renritro.emiltonia.data.entity.TutorialEntity

class TutorialAdapter(context: Context) : RecyclerView.Adapter<TutorialHolder>() {

    /**
     * Filled only by setList, and only during construction, so its size is 10 for the whole life
     * of the adapter.
     */
    private val tutorialList: ArrayList<TutorialEntity> = ArrayList()

    init {
        // Runs before RecyclerView can ask for the item count, so the list is never empty when it
        // is shown.
        setList(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialHolder {
        return TutorialHolder.create(parent)
    }

    override fun onBindViewHolder(holder: TutorialHolder, position: Int) {
        // position ranges from 0 to 9 and matches the order of the add calls below, so position 0
        // is the first tutorial entry.
        holder.bind(tutorialList[position])
    }

    /**
     * Each entry gets two strings taken from a pair of resources, a name and the same name with
     * "_text" added. To add, remove or reorder a tutorial, edit these calls; the count and
     * positions follow from them.
     */
    private fun setList(context: Context) {
        tutorialList.run {
            // At construction the list is already empty, so this clear only matters if setList is
            // called again, when it stops the entries from being added twice.
            clear()
            add(
                TutorialEntity(
                    context.getString(R.string.tutorial_first),
                    context.getString(R.string.tutorial_first_text)
                )
            )
            add(
                TutorialEntity(
                    context.getString(R.string.tutorial_second),
                    context.getString(R.string.tutorial_second_text)
                )
            )
            add(
                TutorialEntity(
                    context.getString(R.string.tutorial_third),
                    context.getString(R.string.tutorial_third_text)
                )
            )
            add(
                TutorialEntity(
                    context.getString(R.string.tutorial_fourth),
                    context.getString(R.string.tutorial_fourth_text)
                )
            )
            add(
                TutorialEntity(
                    context.getString(R.string.tutorial_fifth),
                    context.getString(R.string.tutorial_fifth_text)
                )
            )
            add(
                TutorialEntity(
                    context.getString(R.string.tutorial_sixth),
                    context.getString(R.string.tutorial_sixth_text)
                )
            )
            add(
                TutorialEntity(
                    context.getString(R.string.tutorial_seven),
                    context.getString(R.string.tutorial_seven_text)
                )
            )
            add(
                TutorialEntity(
                    context.getString(R.string.tutorial_eight),
                    context.getString(R.string.tutorial_eight_text)
                )
            )
            add(
                TutorialEntity(
                    context.getString(R.string.tutorial_nine),
                    context.getString(R.string.tutorial_nine_text)
                )
            )
            add(
                TutorialEntity(
                    context.getString(R.string.tutorial_ten),
                    context.getString(R.string.tutorial_ten_text)
                )
            )
        }
    }

    /**
     * Always 10, one for each add call in setList.
     */
    override fun getItemCount(): Int = tutorialList.size
}
