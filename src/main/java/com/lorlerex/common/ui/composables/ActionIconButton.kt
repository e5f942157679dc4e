/*
 * Draws a centred row with an optional icon and a text label, laid out by an IconGravity value:
 * the icon before the label, the label before the icon, or the icon stacked above the label in a
 * fixed-size column. A tablet flag is read from preferences on each composition and decides
 * whether the row fills the space its parent allows. The start padding applies to the whole row.
 * The gap and fontSize arguments shape only the TextTop and TextEnd layouts, while TextStart uses
 * a fixed spacing and the shared subtitle size.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import app.prefs.PrefsHelper

import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily

import cy.com.cyta.cytavisiongo.R

/**
 * Icon + label button row. Orientation is driven by [gravity]:
 * - TextStart / TextEnd: horizontal Row with icon + label
 * - TextTop: vertical Column constrained to fixed button dimensions
 */
@Composable
fun RowScope.ActionIconButton(
    padding: Dp,
    gravity: IconGravity,
    icon: Painter?,
    label: String,
    gap: Dp,
    fontSize: TextUnit,
    iconSize: Dp,
) {

        // Read on every recomposition. A missing key counts as false, so the row then takes
        // fillMaxSize.
        val isTablet = PrefsHelper.getPrefs().getBoolean("isTablet", false)
        // clearAndSetSemantics with an empty block drops the semantics of this row and all its
        // descendants. The label text and any contentDescription inside therefore never reach
        // accessibility services from this composable.
        Row(
            modifier = Modifier
                .then(if (!isTablet) Modifier.fillMaxSize() else Modifier)
                .padding(start = padding)
                .clearAndSetSemantics { },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Every branch emits the label. A null icon leaves only the label, and its spacing
            // padding is still applied.
            when (gravity) {
                IconGravity.TextStart -> {
                    icon?.let {
                        Icon(
                            painter = it,
                            contentDescription = null,
                            modifier = Modifier
                                .size(iconSize)
                                .clearAndSetSemantics { }
                        )
                    }
                    // Ignores the gap and fontSize arguments and uses a fixed 8.dp and
                    // getSubtitleTextSize() instead. height(IntrinsicSize.Max) sizes the text to
                    // its own maximum intrinsic height.
                    Text(
                        text = label,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .height(IntrinsicSize.Max)
                            .clearAndSetSemantics { },
                        fontSize = getSubtitleTextSize(),
                        fontFamily = mediumFontFamily,
                        textAlign = TextAlign.Center
                    )
                }

                IconGravity.TextTop -> {
                    // requiredWidth and requiredHeight take their sizes from dimension resources
                    // and override the parent's constraints. The column keeps that size even when
                    // the row offers more or less space.
                    Column(
                        modifier = Modifier
                            .requiredWidth(dimensionResource(R.dimen.details_button_width))
                            .requiredHeight(dimensionResource(R.dimen.details_button_height))
                            .clearAndSetSemantics { },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        icon?.let {
                            Icon(
                                painter = it,
                                contentDescription = label,
                                modifier = Modifier
                                    .size(iconSize)
                                    .clearAndSetSemantics { }
                            )
                        }
                        // Here gap is the vertical space between icon and label. maxLines = 1
                        // stops a long label from wrapping inside the fixed-height column.
                        Text(
                            text = label,
                            modifier = Modifier
                                .padding(top = gap)
                                .clearAndSetSemantics { },
                            fontSize = fontSize,
                            fontFamily = mediumFontFamily,
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                    }
                }

                IconGravity.TextEnd -> {
                    // The label comes first, so gap becomes end padding between the text and the
                    // trailing icon. This branch uses the regular font and the default text
                    // alignment.
                    Text(
                        text = label,
                        modifier = Modifier
                            .padding(end = gap)
                            .height(IntrinsicSize.Max)
                            .clearAndSetSemantics { },
                        fontSize = fontSize,
                        fontFamily = regularFontFamily
                    )
                    // Placed after the label, so with a null icon the row holds only the
                    // end-padded text.
                    icon?.let {
                        Icon(
                            painter = it,
                            contentDescription = null,
                            modifier = Modifier
                                .size(iconSize)
                                .clearAndSetSemantics { }
                        )
                    }
                }
            }
        }
    }
