/*
 * Adapts a DetailsViewModel to an untyped one-argument callback whose branch is fixed by arity:
 * arity 0 treats the argument as a Float download progress, and any other arity stores it as a
 * ReminderStatus in reminderStatus. Every branch returns Unit.
 */
package com.lorlerex.details.view

import app.crash.GlobalState

import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ReminderStatus

internal class DetailsEventHandler(
    private val fn: DetailsViewModel,
    private val arity: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any =
        when (arity) {
            0 -> {
                // An argument of the wrong type throws ClassCastException here.
                val progress = p1 as Float
                val value: Playable = fn.uiState.value.playable.value
                // Only update progress for the item currently being tracked.
                if (value.mediaId != null && progress < 95.0f && value.mediaId == GlobalState.runningDownloadMediaId) {
                    fn.uiState.value.downloadProgress.value = progress
                }
                Unit
            }

            1 -> {
                fn.reminderStatus.value = p1 as ReminderStatus
                Unit
            }

            else -> {
                fn.reminderStatus.value = p1 as ReminderStatus
                Unit
            }
        }
}
