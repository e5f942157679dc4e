/*
 * Draws the tablet metadata panel for one Playable inside a BoxWithConstraints: a background image
 * sized from the box width, a full-size overlay on top of it, and a bottom-aligned column. That
 * column holds an optional type logo, a row with the channel logo and the text details, and, when
 * focusable, the action buttons. The class itself is the composable body, so the values it is
 * built with stay fixed for the instance and are read again on each invocation. Every layout node
 * is opened by hand on the composer and has to be closed in reverse order. The replace groups
 * around optional parts keep the composer's slot layout the same whether or not those parts are
 * shown.
 */
package com.lorlerex.details.view.composables.tablet

import android.content.Context
import androidx.compose.foundation.FocusableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.DividerKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.PrimitiveResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import coil.compose.t_2
import coil.request.ImageRequest
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.formatRelativeDay
import com.lorlerex.common.extensions.ThemeTypographyKt
import com.lorlerex.common.ui.composables.MultipleStringsTextKt
import com.lorlerex.common.ui.composables.carousel.mobile.huawei.CarouselCallbacks
import com.lorlerex.common.ui.composables.carousel.mobile.huawei.PlayableSemanticsLambda
import cy.com.cyta.cytavisiongo.R
import app.info.compose.InfoItemContent
import layoutnode.LayoutNodeHelpers
import org.threeten.bp.ZonedDateTime
import overlay.BackgroundOverlayKt

/**
 * Composable content for a BoxWithConstraints scope; the colors are passed as raw Long values, and
 * the last four flags and both callbacks are only forwarded to TabletMetadataButtons.
 */
class TabletMetadataContent(
    val imageRequestBuilder: ImageRequest.Builder,
    val playable: Playable,
    val isFocusable: Boolean,
    val titleColor: Long,
    val dividerColor: Long,
    val seriesColor: Long,
    val position: Int,
    val progressFraction: Float?,
    val showProgress: Boolean,
    val showBadge: Boolean,
    val showActions: Boolean,
    val showDetails: Boolean,
    val onAction: (Any?) -> Unit,
    val onClick: (Any?, Any?) -> Unit,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {

    /**
     * Builds or updates the whole panel each time it is called; the third argument carries change
     * flags for the scope parameter and is extended locally before the skip check.
     */
    override fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope, p2: Composer, p3: Int) {
        // Local copy so the scope's changed state can be added to the caller's flags.
        var p3 = p3

        // When the bits under mask 6 are zero, the caller has not recorded whether the scope
        // changed, so the composer is asked and 4 (changed) or 2 (unchanged) is stored.
        if ((p3 and 6) == 0) p3 = p3 or if (p2.changed(boxWithConstraintsScope)) 4 else 2
        // If the flags under mask 19 equal 18 (scope recorded as unchanged) and the composer
        // allows skipping, the previous output is kept and nothing below runs.
        if ((p3 and 19) == 18 && p2.skipping) p2.skipToGroupEnd()
        else {
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(1241232206, p3, -1, "com.lorlerex.details.view.composables.tablet.DetailsMetadataTablet.<anonymous> (DetailsMetadataTablet.kt:94)")
            // Height of a 16:9 area across the full box width; for example, a maxWidth of 1280dp
            // gives 720dp, and the image below is then 0.8 × 720 = 576dp tall.
            val detailsHeight = Dp.constructor_impl(boxWithConstraintsScope.getMaxWidth_D9Ej5fM() / (16 / 9f))
            // The builder comes from the caller and is changed in place, so its data is set to the
            // background image before every build.
            imageRequestBuilder.data(playable.backgroundImage)
            val imageRequest = imageRequestBuilder.build()
            // The background image sits at the top end of the box, at 80% of the 16:9 height.
            val imageModifier = boxWithConstraintsScope.align(
                SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(0.8f * detailsHeight)),
                Alignment.Companion.topEnd
            )
            // The semantics lambda is created only when the slot is still empty and is reused on
            // later compositions; clearAndSetSemantics then hides the image's own semantics behind
            // it.
            p2.startReplaceGroup(68883978)
            var imageSemantics = p2.rememberedValue()
            if (imageSemantics === Composer.Companion.empty) {
                imageSemantics = CarouselCallbacks(13)
                p2.updateRememberedValue(imageSemantics)
            }
            p2.endReplaceGroup()
            t_2.a(
                imageRequest,
                playable.name,
                SemanticsModifierKt.clearAndSetSemantics(imageModifier, imageSemantics as (SemanticsPropertyReceiver) -> Unit),
                null,
                ContentScale.Companion.fit,
                null,
                p2, 1572864, 952)

            // The overlay is placed after the image and covers the whole box, so it is drawn over
            // the image.
            val overlayModifier = boxWithConstraintsScope.matchParentSize(Modifier.Companion)
            p2.startReplaceGroup(68888714)
            var overlaySemantics = p2.rememberedValue()
            if (overlaySemantics === Composer.Companion.empty) {
                overlaySemantics = CarouselCallbacks(14)
                p2.updateRememberedValue(overlaySemantics)
            }
            p2.endReplaceGroup()
            BackgroundOverlayKt.BackgroundOverlay(
                SemanticsModifierKt.clearAndSetSemantics(overlayModifier, overlaySemantics as (SemanticsPropertyReceiver) -> Unit),
                0L, 0L, false, true, p2, 0)

            // Content column, aligned to the bottom start of the box
            val contentModifier = boxWithConstraintsScope.align(
                PaddingKt.`padding_qDBjuR0$default`(
                    SizeKt.`fillMaxSize$default`(Modifier.Companion, 0.0f, 1, null),
                    Dp.constructor_impl(64f), 0.0f, Dp.constructor_impl(24f), Dp.constructor_impl(24f), 2, null),
                Alignment.Companion.bottomStart)
            // The column stacks its children from the bottom and fills the box, with 64dp of
            // padding at the start and 24dp at the end and bottom.
            val contentPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.bottom, Alignment.Companion.start, p2, 6)
            val contentKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(p2, 0)
            // Folds the 64-bit composite key hash into an Int by xoring its high and low halves;
            // for example, 0x0000000100000002 becomes 3.
            val contentKeyHash = (contentKeyHashCode xor (contentKeyHashCode ushr 32)).toInt()
            val contentLocals = p2.currentCompositionLocalMap
            val contentMaterialized = ComposedModifierKt.materializeModifier(p2, contentModifier)
            val contentFactory = ComposeUiNode.Companion.constructor
            // Without an applier, invalidApplier throws, so no node is created outside a proper
            // composition.
            if (p2.applier == null) ComposablesKt.invalidApplier()
            p2.startReusableNode()
            // A new layout node is created only on first insertion; on recomposition the existing
            // node is reused, and endNode must close it later.
            if (p2.inserting) p2.createNode(contentFactory) else p2.useNode()
            val contentUpdater = Updater.constructor_impl(p2)
            // The value returned here is what applyCompositeKeyHash is given below as its first
            // argument.
            val setContentKeyHash = LayoutNodeHelpers.setPolicyAndLocals(ComposeUiNode.Companion, contentUpdater, contentPolicy, contentUpdater, contentLocals)
            // The key hash is written again only on insertion or when the stored value differs
            // from the current hash.
            if (contentUpdater.inserting || contentUpdater.rememberedValue() != contentKeyHash)
                LayoutNodeHelpers.applyCompositeKeyHash(setContentKeyHash, contentKeyHash, contentUpdater, contentKeyHash)
            Updater.set_impl_2(contentUpdater, contentMaterialized, ComposeUiNode.Companion.setModifier)

            // The group keeps the slot layout stable whether or not a type logo exists.
            p2.startReplaceGroup(-362573094)
            // Drawn only when the playable has a type logo resource id; its height comes from a
            // dimension resource, and it has no content description.
            playable.playableTypeLogo?.let { logoResourceId ->
                val painter = PainterResources_androidKt.painterResource(logoResourceId, p2, 0)
                val logoModifier = SizeKt.height_3ABfNKs(
                    Modifier.Companion,
                    PrimitiveResources_androidKt.dimensionResource(R.dimen.carousel_logo_height, p2, 0))
                p2.startReplaceGroup(1502078728)
                var logoSemantics = p2.rememberedValue()
                if (logoSemantics === Composer.Companion.empty) {
                    logoSemantics = CarouselCallbacks(15)
                    p2.updateRememberedValue(logoSemantics)
                }
                p2.endReplaceGroup()
                ImageKt.Image(
                    painter,
                    null,
                    SemanticsModifierKt.clearAndSetSemantics(logoModifier, logoSemantics as (SemanticsPropertyReceiver) -> Unit),
                    null,
                    null,
                    0.0f,
                    null,
                    p2,
                    48,
                    120)
            }
            p2.endReplaceGroup()

            // Row with the channel logo and the text column
            val rowAlignment = Alignment.Companion.centerVertically
            // The row spans the full width, laid out from the start, with its children centred
            // vertically.
            val rowModifier = SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null)
            val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.start, rowAlignment, p2, 48)
            val rowKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(p2, 0)
            val rowKeyHash = (rowKeyHashCode xor (rowKeyHashCode ushr 32)).toInt()
            val rowLocals = p2.currentCompositionLocalMap
            val rowMaterialized = ComposedModifierKt.materializeModifier(p2, rowModifier)
            val rowFactory = ComposeUiNode.Companion.constructor
            if (p2.applier == null) ComposablesKt.invalidApplier()
            p2.startReusableNode()
            if (p2.inserting) p2.createNode(rowFactory) else p2.useNode()
            val rowUpdater = Updater.constructor_impl(p2)
            val setRowKeyHash = LayoutNodeHelpers.setPolicyAndLocals(ComposeUiNode.Companion, rowUpdater, rowPolicy, rowUpdater, rowLocals)
            if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowKeyHash)
                LayoutNodeHelpers.applyCompositeKeyHash(setRowKeyHash, rowKeyHash, rowUpdater, rowKeyHash)
            Updater.set_impl_2(rowUpdater, rowMaterialized, ComposeUiNode.Companion.setModifier)

            // The channel logo is checked once here and only decides whether the logo block below
            // is emitted.
            val channelLogo = playable.channel?.logo
            p2.startReplaceGroup(1502086995)
            // With no channel logo, the group stays empty and the text column becomes the row's
            // first child.
            if (channelLogo != null) {
                val channelLogoModifier = SizeKt.height_3ABfNKs(
                    Modifier.Companion,
                    PrimitiveResources_androidKt.dimensionResource(R.dimen.channel_logo_height_metadata, p2, 0))
                p2.startReplaceGroup(-1814160601)
                var channelLogoSemantics = p2.rememberedValue()
                if (channelLogoSemantics === Composer.Companion.empty) {
                    channelLogoSemantics = CarouselCallbacks(16)
                    p2.updateRememberedValue(channelLogoSemantics)
                }
                p2.endReplaceGroup()
                // This call receives the channel logo, the channel name and a height-bound
                // modifier whose semantics have been cleared.
                t_2.a(
                    playable.channel?.logo,
                    playable.channel?.name,
                    SemanticsModifierKt.clearAndSetSemantics(channelLogoModifier, channelLogoSemantics as (SemanticsPropertyReceiver) -> Unit),
                    null,
                    null,
                    null,
                    p2, 0, 1016)
            }
            p2.endReplaceGroup()

            // Text column
            val textModifier = PaddingKt.`padding_qDBjuR0$default`(
                Modifier.Companion,
                Dp.constructor_impl(12f),
                0.0f,
                0.0f,
                Dp.constructor_impl(16f),
                6,
                null
            )
            // The text column stacks title, divider, info strings and the season line from the
            // top, inset 12dp at the start and 16dp at the bottom.
            val textPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.top, Alignment.Companion.start, p2, 0)
            val textKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(p2, 0)
            val textKeyHash = (textKeyHashCode xor (textKeyHashCode ushr 32)).toInt()
            val textLocals = p2.currentCompositionLocalMap
            val textMaterialized = ComposedModifierKt.materializeModifier(p2, textModifier)
            val textFactory = ComposeUiNode.Companion.constructor
            if (p2.applier == null) ComposablesKt.invalidApplier()
            p2.startReusableNode()
            if (p2.inserting) p2.createNode(textFactory) else p2.useNode()
            val textUpdater = Updater.constructor_impl(p2)
            val setTextKeyHash = LayoutNodeHelpers.setPolicyAndLocals(ComposeUiNode.Companion, textUpdater, textPolicy, textUpdater, textLocals)
            if (textUpdater.inserting || textUpdater.rememberedValue() != textKeyHash)
                LayoutNodeHelpers.applyCompositeKeyHash(setTextKeyHash, textKeyHash, textUpdater, textKeyHash)
            Updater.set_impl_2(textUpdater, textMaterialized, ComposeUiNode.Companion.setModifier)

            // The title takes half of the column's width, has 12dp of vertical padding and is
            // limited to two lines, using the title font family and the given title color.
            TextKt.Text__4IGK_g(
                playable.name,
                SizeKt.fillMaxWidth(
                    PaddingKt.`padding_VpY3zN4$default`(
                        Modifier.Companion,
                        0.0f,
                        Dp.constructor_impl(12f),
                        1,
                        null),
                    0.5f),
                titleColor,
                ThemeTypographyKt.getBodyLargeTextSize(),
                null,
                null,
                ThemeTypographyKt.titleFontFamily,
                0L,
                null,
                null,
                0L,
                0,
                false,
                2,
                0,
                null,
                null,
                p2,
                48,
                3072,
                122800)

            // The divider area is 20% of the width and 6dp tall, with 12dp of bottom padding; the
            // line itself is 4dp thick in dividerColor.
            val dividerModifier = SizeKt.fillMaxWidth(
                SizeKt.height_3ABfNKs(
                    PaddingKt.`padding_qDBjuR0$default`(Modifier.Companion, 0.0f, 0.0f, 0.0f, Dp.constructor_impl(12f), 7, null),
                    Dp.constructor_impl(6f)),
                0.2f)
            p2.startReplaceGroup(-1814129273)
            var dividerSemantics = p2.rememberedValue()
            if (dividerSemantics === Composer.Companion.empty) {
                dividerSemantics = CarouselCallbacks(17)
                p2.updateRememberedValue(dividerSemantics)
            }
            p2.endReplaceGroup()
            DividerKt.HorizontalDivider_9IZ8Weo(
                SemanticsModifierKt.clearAndSetSemantics(dividerModifier, dividerSemantics as (SemanticsPropertyReceiver) -> Unit),
                Dp.constructor_impl(4f),
                dividerColor,
                p2,
                48,
                0)
            // The Android context is read from the composition; it is needed to format the
            // relative day and to build the strings list.
            val context: Context = p2.consume(AndroidCompositionLocals_androidKt.getLocalContext())
            // Stays null when the playable has no start time.
            var formatRelativeDay =
                playable.startTime?.let { startTime -> startTime.formatRelativeDay(context) }
            // True only when an end time exists and is before the current time; the current time
            // is read on each composition, so the value only updates when this body runs again.
            val hasEnded = playable.endTime != null && playable.endTime!!.compareTo(ZonedDateTime.now()) < 0
            // The start day is shown for items that have already ended
            val endedDay = if (!playable.isPlayingNow && hasEnded) formatRelativeDay else null
            // This runs after endedDay has been captured, so items that are not programs lose the
            // relative day but keep the ended day.
            if (playable.type != ItemType.PROGRAM) formatRelativeDay = null
            val multipleStrings = playable.getMultipleStringsList(context)
            // The rating is hidden when it is null, empty or only whitespace.
            val ratingVisible = !playable.ratingName.isNullOrBlank()
            val isProgram = playable.type == ItemType.PROGRAM
            p2.startReplaceGroup(-1814098291)
            // The non-short-circuit or makes sure both changedInstance calls run, so each call
            // always checks its own slot; the lambda is rebuilt when either the playable or the
            // context instance changes.
            val semanticsChanged = p2.changedInstance(playable) or p2.changedInstance(context)
            var stringsSemantics = p2.rememberedValue()
            if (semanticsChanged || stringsSemantics === Composer.Companion.empty) {
                stringsSemantics = PlayableSemanticsLambda(playable, context, 2)
                p2.updateRememberedValue(stringsSemantics)
            }
            p2.endReplaceGroup()
            // Receives the strings list, the program flag, both day labels and the rating
            // visibility, plus a remembered composable lambda built from the playable for its
            // extra content.
            MultipleStringsTextKt.MultipleStringsText(
                SemanticsModifierKt.clearAndSetSemantics(Modifier.Companion, stringsSemantics as (SemanticsPropertyReceiver) -> Unit),
                multipleStrings,
                0L,
                null,
                0L,
                null,
                isProgram,
                endedDay,
                formatRelativeDay,
                ratingVisible,
                false,
                ComposableLambdaKt.rememberComposableLambda(1246046810, true, InfoItemContent(playable, 2), p2, 54),
                p2,
                0,
                384,
                2172)

            // The group keeps the slot layout stable whether or not the season line appears.
            p2.startReplaceGroup(-1814072997)
            // Only series items with a season and episode pair show this line; for example, the
            // pair (2, 5) reads as the season label, 2, a dash, the episode label, and 5.
            if (playable.playbillSeriesSeasonAndNumber != null)
                // The line is centred, only as wide as its content, and uses seriesColor with the
                // caption font family.
                TextKt.Text__4IGK_g(
                    "${StringResources_androidKt.stringResource(R.string.gen_season, p2, 0)} ${playable.playbillSeriesSeasonAndNumber?.first} - ${StringResources_androidKt.stringResource(R.string.gen_episode, p2, 0)} ${playable.playbillSeriesSeasonAndNumber?.second}",
                    SizeKt.`wrapContentWidth$default`(Modifier.Companion,
                        null,
                        false,
                        3,
                        null),
                    seriesColor,
                    0L,
                    null,
                    null,
                    ThemeTypographyKt.captionFontFamily,
                    0L,
                    null,
                    TextAlign.box_impl(TextAlign.Companion.center_e0LSkKk),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    p2,
                    48,
                    0,
                    130488)
            p2.endReplaceGroup()
            // These two calls close the text column and then the row; the content column stays
            // open for the buttons.
            p2.endNode()
            p2.endNode()

            // This group is opened here and is not closed in this block; endGroupAndNode further
            // down closes it.
            p2.startReplaceGroup(-362430135)
            // The buttons column is built only for focusable panels, so non-focusable ones show
            // metadata only.
            if (isFocusable) {
                val buttonsArrangement = Arrangement.INSTANCE.bottom
                // The focusable modifier lets the buttons column take focus itself.
                val buttonsModifier = FocusableKt.`focusable$default`(Modifier.Companion, false, null, 3, null)
                val buttonsPolicy = ColumnKt.columnMeasurePolicy(buttonsArrangement, Alignment.Companion.start, p2, 6)
                val buttonsKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(p2, 0)
                val buttonsKeyHash = (buttonsKeyHashCode xor (buttonsKeyHashCode ushr 32)).toInt()
                val buttonsLocals = p2.currentCompositionLocalMap
                val buttonsMaterialized = ComposedModifierKt.materializeModifier(p2, buttonsModifier)
                val buttonsFactory = ComposeUiNode.Companion.constructor
                if (p2.applier == null) ComposablesKt.invalidApplier()
                p2.startReusableNode()
                if (p2.inserting) p2.createNode(buttonsFactory) else p2.useNode()
                val buttonsUpdater = Updater.constructor_impl(p2)
                val setButtonsKeyHash = LayoutNodeHelpers.setPolicyAndLocals(ComposeUiNode.Companion, buttonsUpdater, buttonsPolicy, buttonsUpdater, buttonsLocals)
                if (buttonsUpdater.inserting || buttonsUpdater.rememberedValue() != buttonsKeyHash)
                    LayoutNodeHelpers.applyCompositeKeyHash(setButtonsKeyHash, buttonsKeyHash, buttonsUpdater, buttonsKeyHash)
                Updater.set_impl_2(buttonsUpdater, buttonsMaterialized, ComposeUiNode.Companion.setModifier)
                // All button flags and both callbacks are passed on unchanged, together with the
                // position and the progress fraction.
                playable.TabletMetadataButtons(
                    position,
                    progressFraction,
                    showProgress,
                    showBadge,
                    showActions,
                    showDetails,
                    onAction, onClick, p2, Playable.`$stable`)
                // This closes the buttons column, which keeps the node nesting balanced before the
                // content column is ended.
                p2.endNode()
            }
            // Ends the open group and the content column; true while a trace is in progress
            if (LayoutNodeHelpers.endGroupAndNode(p2))
                ComposerKt.traceEventEnd()
        }

    }
}
