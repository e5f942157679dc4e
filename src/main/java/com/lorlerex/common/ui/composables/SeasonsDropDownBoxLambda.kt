/*
 * Content of an ExposedDropdownMenuBox for picking a season. It draws a read-only TextField
 * anchored as the menu's anchor and showing the name of the season at index, with a trailing icon
 * built from the expanded state. Below it comes an ExposedDropdownMenu whose items come from
 * DropDownMenuItemsLambda variant 0. The expanded MutableState is shared by the icon, the menu's
 * visibility, its dismiss callback and the item click actions.
 */
package com.lorlerex.common.ui.composables

import app.appbar.composableSlot
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue

import com.landevan.locpush.R
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.subtitleTextSize
import com.lorlerex.common.extensions.regularFontFamily

/**
 * index picks the season whose name is shown; seasons only sets how many menu items are drawn.
 */
class SeasonsDropDownBoxLambda(
    @JvmField val index: Int,
    @JvmField val onSelect: (Int) -> Unit,
    @JvmField val expanded: MutableState<Boolean>,
    @JvmField val playable: Playable?,
    @JvmField val seasons: List<Int>
) : Function3<ExposedDropdownMenuBoxScope, Composer, Int, Unit> {
    override fun invoke(
        receiverScope: ExposedDropdownMenuBoxScope,
        composer: Composer,
        changed: Int
    ) {
        // Bits 1 and 2 describe the receiver scope. If both are 0 the caller did not know whether
        // it changed, so the composer is asked: bit 3 chooses changedInstance over changed. A
        // changed scope adds 4, an unchanged one adds 2.
        var changedCopy = changed
        if ((changedCopy and 6) == 0) {
            changedCopy = changedCopy or if (
                if ((changed and 8) == 0) composer.changed(receiverScope) else composer.changedInstance(receiverScope)
            ) 4 else 2
        }
        // Mask 19 keeps bits 0, 1 and 4. For changed = 16 with an unchanged scope, 16 or 2 = 18
        // and 18 and 19 = 18, so the body is skipped if the composer can skip. A changed scope
        // gives 20, and 20 and 19 = 16, so the body runs.
        if ((changedCopy and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    574986017,
                    changedCopy,
                    -1,
                    "com.lorlerex.common.ui.composables.SeasonsDropDown.<anonymous>.<anonymous> (SeasonDropDown.kt:78)"
                )
            }
            // menuAnchor is only available on the box scope and marks the field as the
            // non-editable anchor that opens the menu.
            val modifier = with(receiverScope) {
                Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable)
            }
                .fillMaxWidth()
            // If playable, its seasons or the entry's name is null, the template renders the
            // literal text null.
            val textFieldValue = TextFieldValue(
                "${playable?.seasons?.get(index)?.name}"
            )
            // The text is white at 80% alpha, using the shared subtitle size and regular font
            // family.
            val textStyle = TextStyle(
                color = colorResource(id = R.color.white).copy(0.8f),
                fontSize = subtitleTextSize,
                fontFamily = regularFontFamily,
            )
            // Focused and unfocused states use the same container, icon and indicator colours, so
            // the field looks the same whether or not it has focus.
            val textFieldColors = TextFieldDefaults.colors(
                focusedContainerColor = colorResource(id = cy.com.cyta.cytavisiongo.R.color.colorPrimaryVariant),
                unfocusedContainerColor = colorResource(id = cy.com.cyta.cytavisiongo.R.color.colorPrimaryVariant),
                focusedTrailingIconColor = colorResource(id = cy.com.cyta.cytavisiongo.R.color.colorAccent),
                unfocusedTrailingIconColor = colorResource(id = cy.com.cyta.cytavisiongo.R.color.colorAccent),
                focusedIndicatorColor = colorResource(id = cy.com.cyta.cytavisiongo.R.color.colorAccent),
                unfocusedIndicatorColor = colorResource(id = cy.com.cyta.cytavisiongo.R.color.colorAccent),
            )
            composer.startReplaceGroup(45060055)
            var rememberedOnValueChange = composer.rememberedValue()
            // Remembered with no keys, so one value-change handler is kept for the life of this
            // slot; the field is read-only anyway.
            if (rememberedOnValueChange == Composer.Empty) {
                rememberedOnValueChange = SemanticsLambdas(23)
                composer.updateRememberedValue(rememberedOnValueChange)
            }
            val onValueChange = rememberedOnValueChange as (TextFieldValue) -> Unit
            composer.endReplaceGroup()
            // The trailing icon is a remembered composable built from the expanded state with 0 as
            // its second argument.
            TextField(
                trailingIcon = rememberComposableLambda(
                    508242458, true, TrailingIconLambda(expanded, 0)
                ) as @Composable () -> Unit,
                readOnly = true,
                textStyle = textStyle,
                colors = textFieldColors,
                value = textFieldValue,
                onValueChange = onValueChange,
                modifier = modifier
            )
            val modifier2 = Modifier
                .background(colorResource(id = cy.com.cyta.cytavisiongo.R.color.colorPrimaryVariant))
            // Reading expanded.value during composition makes this content recompose when the flag
            // changes, which shows or hides the menu.
            val isExpanded = expanded.value
            composer.startReplaceGroup(45098219)
            var rememberedOnDismiss = composer.rememberedValue()
            if (rememberedOnDismiss == Composer.Empty) {
                // Remembered once, wrapping the expanded state with 2 as its second argument.
                rememberedOnDismiss = BooleanStateLambda(expanded, 2)
                composer.updateRememberedValue(rememberedOnDismiss)
            }
            val onDismissRequest = rememberedOnDismiss as () -> Unit
            composer.endReplaceGroup()

            // The menu content uses the same key, -1468120481, that DropDownMenuItemsLambda passes
            // to its trace event in variant 0.
            receiverScope.ExposedDropdownMenu(
                expanded = isExpanded,
                onDismissRequest = onDismissRequest,
                modifier = modifier2,
                content = composableSlot<@Composable ColumnScope.() -> Unit>(rememberComposableLambda(
                    -1468120481, true, DropDownMenuItemsLambda(0, onSelect, expanded, playable, seasons)
                ))
            )
            // Ends the trace event started above; like the start, it is written only while tracing
            // is in progress.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
