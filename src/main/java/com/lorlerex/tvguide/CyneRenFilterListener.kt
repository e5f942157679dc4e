/*
 * Applies a choice made in the day or genre dialog opened by CyneRenClickHandler, using which as
 * an index into the same list the dialog showed. A day pick updates both shown titles, stores the
 * parsed date and asks the view model for that whole day's programmes, then marks the fragment
 * Loading. A genre pick acts only when its id differs from the current selectedGenreId.
 */
package com.lorlerex.tvguide

import android.content.DialogInterface
import android.widget.TextView

import com.lorlerex.common.data.models.FilterOption
import com.lorlerex.common.extensions.endOfDay

import cy.com.cyta.cytavisiongo.R

import java.util.ArrayList

import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime

class CyneRenFilterListener(
    private val fragment: CyneRenFragment<*>,
    private val filterOptions: ArrayList<*>,
    private val type: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            TYPE_DAY -> with(fragment) {
                // A single-choice list does not close its dialog on its own, so each branch
                // dismisses it first.
                dialog.dismiss()

                selectedDayIndex = which
                val tvFilter: TextView? = findFilterTitle(R.id.cyneren_day_filter, R.id.cyneren_filter_title)
                val bumper: TextView? = dayTitleView()
                (filterOptions[which] as FilterOption).displayTitle.also { item ->
                    tvFilter?.text = item
                    bumper?.text = item
                }

                autoScrolled = false
                setSpinnerVisible(showSpinner = false)

                // The option's value must parse with dateFormatter or parse throws. The fetched
                // range then runs from the start of that day in zoneId to endOfDay of the same
                // time.
                val date = LocalDate.parse((filterOptions[which] as FilterOption).value, dateFormatter)
                selectedDate = date
                val time: ZonedDateTime = date.atStartOfDay(zoneId)

                guideViewModel().fetchChannelsProgram(time, time.endOfDay(), selectedGenreId)
                state = CyneRenFragment.State.Loading
            }

            else -> with(fragment) {
                dialog.dismiss()
                val genres = genreIds
                // Picking the genre that is already selected does nothing. Only a different id
                // updates the index, the id, the title and the view model.
                if (genres.getOrNull(which) != selectedGenreId) {
                    selectedGenreIndex = which
                    selectedGenreId = genres[selectedGenreIndex]
                    val category = filterOptions[selectedGenreIndex] as String
                    var tvFilter = findFilterTitle(R.id.cyneren_genres_filter, R.id.cyneren_filter_title)
                    tvFilter?.text = category
                    guideViewModel().onGenreClicked(genres[selectedGenreIndex])
                }
            }
        }

    }

    companion object {
        /**
         * Must equal CyneRenClickHandler's TYPE_DAY. Every other type is treated as a genre
         * choice.
         */
        private const val TYPE_DAY = 0
    }
}
