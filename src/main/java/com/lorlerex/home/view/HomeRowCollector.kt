package com.lorlerex.home.view

import androidx.compose.runtime.MutableFloatState
import com.lorlerex.common.data.models.RowItems
import com.lorlerex.torbevia.reminders.ui.MyRemindersViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * context follows type: HomeViewModel for 0, MutableFloatState for 1, RemindersViewModel
 * otherwise.
 */
class HomeRowCollector(private val context: Any, private val type: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                // A null triple or index -1 is ignored.
                val triple = value as Triple<Int, RowItems, Boolean>?
                if (triple == null || triple.first == -1) return

                val viewModel = context as HomeViewModel
                val (index, updatedRow, isSeemore) = triple

                // Skip rows that are already in the list
                if (viewModel.items!!.any { it == updatedRow }) return

                val mutableItems = viewModel.items
                var removed = false

                // Remove the row at the given index when a row of the same type exists
                if ((isSeemore && updatedRow.items.isEmpty()) || !isSeemore) {
                    if (mutableItems!!.any { it.rowType == updatedRow.rowType }) {
                        // Removes only an in-range index; a negative index removes row 0. With 3
                        // rows, index 2 removes the third and index 3 removes nothing.
                        if (index <= mutableItems.size - 1 && mutableItems.isNotEmpty()) {
                            val indexToRemove = if (index >= 0) index else 0
                            mutableItems.removeAt(indexToRemove)
                            removed = true
                        }
                    }
                }

                // Add the updated row
                if ((isSeemore && updatedRow.items.isNotEmpty()) || !isSeemore) {
                    if (removed || mutableItems!!.any { it.rowType != updatedRow.rowType }) {
                        // Inserts only when a row was just removed or some row of another type
                        // exists, so an empty list stays empty. index must lie in 0..size.
                        mutableItems!!.add(if (removed) maxOf(index, 0) else index, updatedRow)
                    }
                }

                // Sent for every new triple, even if nothing was removed or added.
                viewModel.setState(
                    HomeLoadedState(Triple(index, updatedRow, isSeemore))
                )
            }
            1 -> {
                // Any Number is accepted and converted to Float.
                val opacity = (value as Number).toFloat()
                val state = context as MutableFloatState
                state.floatValue = opacity
            }
            else -> {
                val reminders = value as List<Nothing>
                val viewModel = context as MyRemindersViewModel
                (viewModel.state.value.remindersList as kotlinx.coroutines.flow.MutableStateFlow<List<Nothing>>).value = reminders
            }
        }
    }
}
