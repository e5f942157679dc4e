/*
 * Builds the content of an exposed dropdown box for picking a recommendation. The anchor is a
 * read-only, disabled Material3 TextField showing the chosen recommendation's name, with a
 * trailing icon built from DropDownTrailingIconLambda over the shared expanded state. Below it an
 * ExposedDropdownMenu lists items from DropDownMenuItemsLambda, built from the recommendations
 * list and onRecommendationSelected. Visibility comes from expanded, and dismissal writes false to
 * it. The label is taken from playable's own recommendations at recommendationIndex, not from the
 * recommendations parameter.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.BackgroundKt
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextFieldKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import com.landevan.locpush.R
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.textFieldFontFamily

/**
 * A Function3 invoked by the dropdown box with its scope; expanded is shared by the trailing icon,
 * the menu and its dismiss handler.
 */
class SeasonsDropDownErtContent(
    val recommendationIndex: Int,
    val onRecommendationSelected: Function1<*, *>,
    val expanded: MutableState<Boolean>,
    val playable: Playable?,
    val recommendations: List<Playable>?
) :
    Function3<ExposedDropdownMenuBoxScope, Composer, Int, Unit> {
    /**
     * Composes the text-field anchor and then the menu, in that order, inside the given scope.
     */
    override fun invoke(
        ExposedDropdownMenuBox: ExposedDropdownMenuBoxScope,
        composer: Composer,
        i: Int
    ) {

        // With no change state from the caller, bit 8 decides between an equality and an instance
        // check of the scope before 4 or 2 is ORed in.
        var i = i
        if (!(i and 6 != 0)) {
            i = i or if (
                if (i and 8 == 0) composer.changed(ExposedDropdownMenuBox)
                else composer.changedInstance(ExposedDropdownMenuBox)
            ) 4 else 2
        }

        // The body is skipped only when the masked flags equal 18 and the composer is skipping.
        if (!((i and 19 == 18) && composer.skipping)) {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(
                -584056502,
                i,
                -1,
                "com.lorlerex.common.ui.composables.SeasonsDropDownErt.<anonymous>.<anonymous> (SeasonDropDown.kt:157)"
            )
            val companion = Modifier.Companion
            // Unlike the other dropdown, no width is set, so the anchor takes the TextField's own
            // size.
            val modifier1 = ExposedDropdownMenuBoxScope.`menuAnchor_fsE2BvY$default`(  /* receiver= */
                ExposedDropdownMenuBox,
                /* modifier= */
                companion,
                MenuAnchorType.Companion.getPrimaryNotEditable_Mg6Rgbw(),
                false, 2, null
            )
            // An index outside playable.recommendations throws here while composing.
            val text = playable?.recommendations?.get(recommendationIndex)?.name.toString()
            // The value is rebuilt on every composition from the current name, so the field cannot
            // keep its own edits.
            val value = TextFieldValue(text, 0L, null, 6, null)
            val fontFamily: FontFamily = textFieldFontFamily
            // The text uses the white color resource at 0.8 alpha.
            val textColor = Color.`copy_wmQWz5c$default`(
                ColorResources_androidKt.colorResource(
                    R.color.white,
                    composer,
                    0
                ), 0.8f, 0.0f, 0.0f, 0.0f, 14, null
            )
            // Only the color and the font family are set; the mask argument marks every other
            // TextStyle field as left at its default.
            val textStyle = TextStyle(
                textColor, 0L, null, null, null,
                fontFamily, null, 0L, null, null,
                null, 0L, null, null, null, 0, 0, 0L, null, null,
                null, 0, 0, null, 16777182, null
            )
            val defaults = TextFieldDefaults
            val colorResource = ColorResources_androidKt.colorResource(
                cy.com.cyta.cytavisiongo.R.color.colorPrimaryVariant,
                composer,
                0
            )
            val colorResource1 = ColorResources_androidKt.colorResource(
                cy.com.cyta.cytavisiongo.R.color.colorPrimaryVariant,
                composer,
                0
            )
            val colorResource2 = ColorResources_androidKt.colorResource(
                cy.com.cyta.cytavisiongo.R.color.colorAccent,
                composer,
                0
            )
            val colorResource3 = ColorResources_androidKt.colorResource(
                cy.com.cyta.cytavisiongo.R.color.colorAccent,
                composer,
                0
            )
            // Two colorPrimaryVariant values and four colorAccent values fill chosen slots; every
            // slot passed as 0L falls back to the default.
            val colors: TextFieldColors = defaults.colors_0hiis_0(
                0L, 0L, 0L, 0L, colorResource, colorResource1, 0L, 0L, 0L,
                0L, null,
                ColorResources_androidKt.colorResource(
                    cy.com.cyta.cytavisiongo.R.color.colorAccent,
                    composer,
                    0
                ),
                ColorResources_androidKt.colorResource(
                    cy.com.cyta.cytavisiongo.R.color.colorAccent,
                    composer,
                    0
                ),
                0L, 0L, 0L, 0L, 0L, 0L, colorResource2, colorResource3, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 0, 0, 0, 0, 3072, 2145904591, 4095
            )
            // The change handler is a remembered no-op, which matches the read-only field: typed
            // input is dropped.
            composer.startReplaceGroup(231770832)
            var onValueChange = composer.rememberedValue()
            val companion1 = Composer.Companion
            if (onValueChange === companion1.getEmpty()) {
                onValueChange = { _: TextFieldValue -> }
                composer.updateRememberedValue(onValueChange)
            }
            @Suppress("UNCHECKED_CAST")
            val valueChange = onValueChange as (TextFieldValue) -> Unit
            composer.endReplaceGroup()
            // The field is passed enabled false and readOnly true, and the trailing icon lambda is
            // remembered, so it reads expanded without being rebuilt.
            TextFieldKt.TextField(
                /* value= */
                value,
                valueChange,
                /* modifier= */
                modifier1, false, true, textStyle,
                null,
                null,
                null,
                ComposableLambdaKt.rememberComposableLambda(
                    -371564623, true,
                    DropDownTrailingIconLambda(expanded, 1),
                    composer,
                    54
                ),
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                false, 0,
                0,
                null,
                null,
                /* colors= */
                colors, composer,
                805330992, 0, 0, 4193736
            )
            // The menu background uses colorPrimaryVariant, the same resource as two of the
            // field's colors.
            val menuModifier = BackgroundKt.`background_bw27NRU$default`(
                companion,
                ColorResources_androidKt.colorResource(
                    cy.com.cyta.cytavisiongo.R.color.colorPrimaryVariant,
                    composer,
                    0
                ), null, 2, null
            )
            // Reading expanded here subscribes this composition to it, so opening or closing
            // recomposes the menu.
            val booleanValue = expanded.value
            // The dismiss lambda has no key and is created once, keeping the expanded instance
            // from first composition.
            composer.startReplaceGroup(231807428)
            var onDismissRequest = composer.rememberedValue()
            if (onDismissRequest === companion1.getEmpty()) {
                onDismissRequest = { expanded.value = false }
                composer.updateRememberedValue(onDismissRequest)
            }
            @Suppress("UNCHECKED_CAST")
            val dismissRequest = onDismissRequest as () -> Unit
            composer.endReplaceGroup()
            // DropDownMenuItemsLambda gets 2 as its first argument, and the scope's change bits
            // are shifted up by 3 into the flags; for example i = 4 gives 32 and 0x70 = 32.
            ExposedDropdownMenuBox.ExposedDropdownMenu_vNxi1II(
                /* expanded= */
                booleanValue,
                /* onDismissRequest= */
                dismissRequest,
                /* modifier= */
                menuModifier,
                null,
                false,
                null,
                0L,
                0.0f,
                0.0f,
                null,
                /* content= */
                ComposableLambdaKt.rememberComposableLambda(
                    1506780492,
                    true,
                    DropDownMenuItemsLambda(
                        2,
                        onRecommendationSelected,
                        expanded,
                        playable,
                        recommendations
                    ),
                    composer,
                    54
                ),
                composer,
                48,
                (ExposedDropdownMenuBoxScope.`$stable` shl 3) or 6 or ((i shl 3) and 0x70),
                1016
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // When skipped, the field and the menu keep their last composed state.
            composer.skipToGroupEnd()
        }
    }
}
