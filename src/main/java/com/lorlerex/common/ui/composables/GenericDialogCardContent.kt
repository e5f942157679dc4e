/*
 * Lays out dialog content as a scrollable list, with a button bar laid over it at the bottom end
 * of a Box. The list reserves spacing dp of bottom padding, and the bar is exactly spacing dp
 * tall, so the bar fills that reserved strip instead of hiding content. The optional secondary
 * button is placed before the primary one in the Row, so with Arrangement.End it comes first in
 * reading order.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import app.common.util.CommonUtils.Companion.DialogButton

import cy.com.cyta.cytavisiongo.R

import java.util.Locale

/**
 * As a ColumnScope extension it can only be called from inside a column-like scope, such as the
 * card body in GenericDialogCard.
 */
@Composable
internal fun ColumnScope.GenericDialogCardContent(
    spacing: Float,
    content: @Composable () -> Unit,
    secondaryText: String?,
    primaryEnabled: Boolean,
    primaryText: String,
    primaryAction: () -> Unit,
    secondaryEnabled: Boolean,
    secondaryAction: () -> Unit,
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        LazyColumn(
            modifier =
                Modifier
                    .wrapContentHeight()
                    .padding(horizontal = 8.dp)
                    .padding(bottom = spacing.dp),
            horizontalAlignment = Alignment.End,
        ) {
            // The whole content lambda is a single lazy item, so it is composed as one block, and
            // the LazyColumn scrolls it when it is taller than the available space.
            item {
                content()
            }
        }
        // Button bar pinned to the bottom end, its height matches the list's bottom padding
        Row(
            modifier =
                Modifier
                    .wrapContentWidth()
                    .height(spacing.dp)
                    .background(colorResource(R.color.colorSecondary), RoundedCornerShape(16.dp))
                    .align(Alignment.BottomEnd),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End,
        ) {
            // When secondaryText is null, no secondary button is drawn and secondaryEnabled and
            // secondaryAction are ignored. Labels are upper-cased with Locale.ROOT so the result
            // does not depend on the device language; a Turkish locale, for example, would
            // otherwise map i to a dotted capital.
            secondaryText?.let { text ->
                DialogButton(
                    secondaryEnabled,
                    text.uppercase(Locale.ROOT),
                    { secondaryAction() },
                )
            }
            DialogButton(
                primaryEnabled,
                primaryText.uppercase(Locale.ROOT),
                { primaryAction() },
            )
        }
    }
}
