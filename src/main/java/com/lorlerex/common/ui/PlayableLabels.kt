package com.lorlerex.common.ui

import android.content.Context
import android.widget.TextView
import androidx.core.view.isVisible
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.formatDate
import cy.com.cyta.cytavisiongo.R

/**
 * The card's time label: a programme's "start - end" time, otherwise the length in minutes; the
 * label is hidden when neither is known.
 */
fun Playable.setupTimeLabelText(label: TextView) {
    val text = setupStringText(label.context)
    label.text = text
    label.isVisible = text != null
}

/** The time label's text for a composable card; null when neither time nor length is known. */
fun Playable.setupStringText(context: Context): String? {
    val start = startTime
    val end = endTime
    val text = when {
        (type == ItemType.PROGRAM || type == ItemType.ERT_PROGRAM || type == ItemType.RECORD) && start != null && end != null ->
            "${start.formatDate()} - ${end.formatDate()}"
        duration != null -> context.getString(R.string.gen_minutes_android, duration.toString())
        else -> null
    }
    return text
}

/**
 * The card's type label: live for a programme running now, recorded, series or movie; hidden for
 * other items.
 */
fun Playable.setupTypeLabelText(label: TextView) {
    val text = setupComposeTypeLabelText(label.context)
    label.text = text
    label.isVisible = text != null
}

/** The type label's text for a composable card; null for items that show none. */
fun Playable.setupComposeTypeLabelText(context: Context): String? {
    val textRes = when {
        (type == ItemType.PROGRAM || type == ItemType.ERT_PROGRAM) && isCurrent() -> R.string.gen_live
        type == ItemType.RECORD -> R.string.ma_recorded
        type == ItemType.SERIES || type == ItemType.SEASON || type == ItemType.EPISODE -> R.string.gen_series
        type == ItemType.MOVIE -> R.string.gen_movie
        else -> null
    }
    return textRes?.let { context.getString(it) }
}
