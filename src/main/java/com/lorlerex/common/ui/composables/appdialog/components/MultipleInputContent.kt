/*
 * Produces a content lambda suited to AnimatedContent keyed on an expanded flag, showing the
 * overflow input fields only while expanded. When expanded, it walks the indices below fieldCount
 * and renders only those at or past visibleFieldCount as hidden password fields. Each field is
 * wired to a MaxLengthTextListener that applies the field's length limit before reporting the
 * change.
 */
package com.lorlerex.common.ui.composables.appdialog.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.TextUnit
import com.lorlerex.common.ui.composables.appdialog.DialogInputItem

/**
 * Content shown for the extra input fields, those from [visibleFieldCount] on, when expanded.
 */
fun MultipleInputContent(
    fieldCount: Int,
    visibleFieldCount: Int,
    fields: List<DialogInputItem>,
    modifier: Modifier,
    textSize: TextUnit,
    fontFamily: FontFamily?,
    onValueChange: (Int, String) -> Unit,
): @Composable AnimatedContentScope.(Boolean) -> Unit = { expanded ->
    if (expanded) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With fieldCount 5 and visibleFieldCount 2, fields 2, 3 and 4 appear; fields must
            // hold at least fieldCount items or the index lookup throws.
            repeat(fieldCount) { index ->
                if (index >= visibleFieldCount) {
                    GlobalDialogTextField(
                        modifier = modifier,
                        text = fields[index].text.value,
                        fontSize = textSize,
                        fontFamily = fontFamily,
                        label = fields[index].placeHolder,
                        maxLength = fields[index].maxLength,
                        passwordHidden = true,
                        keyboardType = KeyboardType.Password,
                        onValueChange = remember(fields, index, onValueChange) {
                            // Keyed on fields, index and callback, so the same listener is kept
                            // across recompositions and rebuilt only when one of these changes.
                            MaxLengthTextListener(
                                items = fields,
                                onValueChange = onValueChange,
                                index = index,
                                mode = 1
                            )
                        }
                    )
                }
            }
        }
    }
}
