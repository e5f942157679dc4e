/*
 * Builds one row of a lazy list of maturity ratings for a given index. It picks the label at that
 * index, sizes the row from the shared width, marks the row enabled and selected, and attaches a
 * remembered click action. The click action receives the index, the onItemSelect callback, the
 * coroutine scope and the expanded, selected-index and height holders, so whatever it writes is
 * seen by every row that reads those holders. Compose calls invoke with the item scope, the index,
 * the Composer and a changed mask, in that order.
 */
package com.lorlerex.profile.presentation.composables;

import actions.MaturitySelectAction;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Dp;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class IndexedLazyItemContent implements Function4 {
    public final List $items;
    public final List $emojis;
    public final float $itemSpace;
    public final Function1 $onItemSelect;
    public final CoroutineScope $coroutineScope;
    public final MutableState $widthDp;
    public final MutableState $heightDp;
    public final MutableIntState $selectedMaturityIndex;
    public final MutableState $expanded;

    public IndexedLazyItemContent(List items,
                           List emojis,
                           float itemSpace,
                           Function1 onItemSelect,
                           CoroutineScope coroutineScope,
                           MutableState widthDp,
                           MutableState heightDp,
                           MutableIntState selectedMaturityIndex,
                           MutableState expanded) {
        this.$items = items;
        this.$emojis = emojis;
        this.$itemSpace = itemSpace;
        this.$onItemSelect = onItemSelect;
        this.$coroutineScope = coroutineScope;
        this.$widthDp = widthDp;
        this.$heightDp = heightDp;
        this.$selectedMaturityIndex = selectedMaturityIndex;
        this.$expanded = expanded;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int dirty = ((Number) obj4).intValue();
        // Bits 1-2 record whether the item scope changed (4) or not (2); they are filled in only
        // when the caller left both bits clear.
        if ((dirty & 6) == 0) {
            dirty |= composer.changed(lazyItemScope) ? 4 : 2;
        }
        // Bits 4-5 do the same for the index: 32 when it changed and 16 when it did not.
        if ((dirty & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when the bits selected by 147 equal 146. For example, an
        // unchanged scope and index starting from a zero mask give 2 | 16 = 18, and 18 & 147 = 18,
        // which is not 146, so the row still runs.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // List.get throws if $items has no entry at this index, so the list must be at least
            // as long as the range of indexes the rows are built for.
            String str = (String) this.$items.get(index);
            composer.startReplaceGroup(1678433956);
            // Divides the current width evenly by the emoji count plus the spacing truncated to an
            // int: 300 dp over 4 emojis with a spacing of 2.5 gives 300 / (4 + 2) = 50 dp. A zero
            // divisor produces an infinite or NaN float rather than an exception.
            float itemWidth = Dp.constructor_impl(((Dp) this.$widthDp.getValue()).unbox_impl() / (this.$emojis.size() + ((int) this.$itemSpace)));
            // Index 0 is never enabled.
            boolean isEnabled = index > 0;
            // Every row up to and including the selected index is drawn as selected; with index 2
            // selected, rows 0, 1 and 2 are selected.
            boolean isSelected = this.$selectedMaturityIndex.getIntValue() >= index;
            MutableIntState mutableIntState = this.$selectedMaturityIndex;
            MutableState mutableState = this.$heightDp;
            composer.startReplaceGroup(331250201);
            // The action is rebuilt when the index, onItemSelect or the coroutine scope changes.
            // The composer is asked about the index only when bits 4-6 are neither 16 nor 32; a
            // value of 32 counts as already changed.
            boolean invalid = (composer.changed(false) | ((((dirty & 112) ^ 48) > 32 && composer.changed(index)) || (dirty & 48) == 32)) | composer.changed(this.$onItemSelect) | composer.changedInstance(this.$coroutineScope);
            Object rememberedValue = composer.rememberedValue();
            // The empty marker means nothing is remembered at this slot yet, so the first
            // composition always builds the action.
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                MaturitySelectAction selectAction = new MaturitySelectAction(index, this.$onItemSelect, this.$coroutineScope, this.$expanded, mutableIntState, mutableState);
                composer.updateRememberedValue(selectAction);
                rememberedValue = selectAction;
            }
            Function0 onClick = (Function0) rememberedValue;
            // Closes the group opened for the remembered action; the outer group opened before the
            // width calculation is closed after the item is drawn, and the two calls must stay
            // paired in this order.
            composer.endReplaceGroup();
            // Passing 0 as the changed mask leaves the changed state of every argument unknown to
            // MaturityRatingItem.
            MaturityRatingKt.MaturityRatingItem(str, itemWidth, isEnabled, isSelected, onClick, composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing relevant changed, so the group emitted earlier is reused as it is.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
