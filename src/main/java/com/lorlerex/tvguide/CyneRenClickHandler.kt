/*
 * Opens a picker or a programme when a guide element is clicked, choosing the branch from the type
 * it was built with and casting the untyped payload to match. Type 1 shows a single-choice genre
 * dialog over a list of names. Type 0 shows a day dialog over FilterOption items. Any other type
 * treats the payload as a schedule and opens it. Both dialogs pass picks to a
 * CyneRenFilterListener built with the same type and list, so the picked index maps back to the
 * item shown.
 */
package com.lorlerex.tvguide

import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.lorlerex.common.data.models.FilterOption
import com.lorlerex.common.data.models.CyneRenSchedule
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.utils.ScheduleHolder

import cy.com.cyta.cytavisiongo.R

class CyneRenClickHandler(
    private val fragment: CyneRenFragment<*>,
    private val payload: Any?,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            TYPE_GENRES -> with(fragment) {
                val categories = payload as ArrayList<String>
                val spannableTitle = SpannableString(getString(R.string.vod_categories))
                spannableTitle.setSpan(
                    TextAppearanceSpan(requireContext(), R.style.OptionButtonStyle),
                    0,
                    spannableTitle.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The checked row comes from selectedGenreIndex, which the filter listener updates
                // on a new pick, so reopening the dialog shows the last genre chosen.
                AlertDialog.Builder(requireActivity(), R.style.MyDialogTheme)
                    .setTitle(spannableTitle)
                    .setSingleChoiceItems(
                        categories.toTypedArray(),
                        selectedGenreIndex,
                        CyneRenFilterListener(this, categories, TYPE_GENRES)
                    )
                    .show()
            }

            TYPE_DAY -> with(fragment) {
                val filterOptions = payload as ArrayList<FilterOption>
                val title = getString(R.string.cyneren_day_selector_title)
                val spannableTitle = SpannableString(title)
                spannableTitle.setSpan(
                    TextAppearanceSpan(requireContext(), R.style.OptionButtonStyle),
                    0,
                    spannableTitle.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val builder = AlertDialog.Builder(requireActivity(), R.style.MyDialogTheme)

                builder.setTitle(spannableTitle)

                // Rows show each option's displayTitle, while the listener later reads the same
                // option's value, so display text and parsed value stay paired by index.
                val items = filterOptions.map { it.displayTitle }.toTypedArray()
                builder.setSingleChoiceItems(
                    items,
                    selectedDayIndex,
                    CyneRenFilterListener(this, filterOptions, TYPE_DAY)
                )
                // The dialog is created rather than shown straight from the builder, so the show
                // listener can be attached before it first appears.
                val alertDialog = builder.create()

                val onShowListener = ScrollOnShowListener(alertDialog, fragment)
                alertDialog.setOnShowListener(onShowListener)

                alertDialog.show()
            }

            else -> with(fragment) {
                val schedule = payload as CyneRenSchedule<Playable>
                // The schedule is stored in the shared ScheduleHolder before openSchedule runs, so
                // it is already set when the schedule is opened.
                ScheduleHolder.targetSchedule = schedule
                openSchedule(schedule)
            }
        }
    }

    companion object {
        /**
         * These values must match CyneRenFilterListener, which receives the same type.
         */
        private const val TYPE_DAY = 0
        private const val TYPE_GENRES = 1
    }

}
