/*
 * Action that hands the reminders flow from the use case to the view model's reducer.
 */
package com.lorlerex.torbevia.reminders.ui

import com.lorlerex.common.data.models.ReminderItem
import kotlinx.coroutines.flow.Flow

class ItemsLoadedAction(val itemsFlow: Flow<List<ReminderItem>>) : RemindersAction()
