/*
 * Renders one entry of a lazy live TV list. For the given index it reads the playable and channel
 * at that position, remembers a click handler tied to that index, and emits an item composable.
 * The kind field is fixed at construction and picks between two near-identical branches. They
 * differ only in the trace and group keys, the last argument given to the handler and which
 * LiveTvItem is called. An index beyond either list yields null rather than throwing, so the two
 * lists may differ in length.
 */
package app.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.live.tablet.LiveTvItem
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.Playable

/**
 * Item content of the live TV lists. A [kind] of 0 renders the mobile item, any other value the tablet item.
 */
class LiveTvItemsContent(
    val playables: SnapshotStateList<Playable>,
    val channels: SnapshotStateList<ChannelSimple>,
    val onItemClick: Function2<*, *, *>,
    val listState: LazyListState,
    val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // dirty starts from the caller's change bits and gains an index flag below, so both the
        // skip check and the handler invalidation see whether the index moved.
        var dirty = changed
        when (kind) {
            // Branch for kind 0, which calls the LiveTvScreen item.
            0 -> {
                // Mark whether the index changed since the last composition
                if ((dirty and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 0x20 else 0x10)
                }
                // Skips only when the bits masked with 0x91 equal 0x90, which requires the 0x10
                // flag set above, and the composer is skipping.
                if ((dirty and 0x91) == 0x90 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1557830022,
                            dirty,
                            -1,
                            "com.lorlerex.live.view.composables.mobile.LiveTvContent.<anonymous>.<anonymous>.<anonymous> (LiveTvScreen.kt:110)"
                        )
                    }
                    // getOrNull keeps an index past the end from throwing; for example, index 5
                    // with three channels passes a null channel.
                    val event = playables.getOrNull(index)
                    val channel = channels.getOrNull(index)
                    composer.startReplaceGroup(1452118587)
                    // The remembered click handler is rebuilt when the index, callback, list or list state changes
                    val listened = ((dirty and 0x70) == 0x20) or (composer.changed(onItemClick) or composer.changedInstance(playables))
                    val invalid = listened or composer.changed(listState)
                    var onClick = composer.rememberedValue()
                    // Composer.Empty means the slot holds nothing yet, so the first composition
                    // always builds a handler.
                    if (invalid || onClick === Composer.Empty) {
                        val created = LiveSportsGroupedListBuilder(onItemClick, playables, index, listState, 0)
                        composer.updateRememberedValue(created)
                        onClick = created
                    }
                    composer.endReplaceGroup()
                    // The remembered object is cast to a one-argument function and passed as the
                    // item's click callback.
                    LiveTvScreen.LiveTvItem(event, channel, onClick as Function1<*, *>, composer, Playable.`$stable` or (ChannelSimple.`$stable` shl 3)
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            else -> {
                // Mark whether the index changed since the last composition
                if ((dirty and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 0x20 else 0x10)
                }
                // Same skip rule as the kind 0 branch, applied to the same dirty bits.
                if ((dirty and 0x91) == 0x90 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1565594046,
                            dirty,
                            -1,
                            "com.lorlerex.live.view.composables.tablet.LiveTvContent.<anonymous>.<anonymous>.<anonymous> (LiveTvScreen.kt:109)"
                        )
                    }
                    // Out-of-range indexes again become null values instead of exceptions.
                    val event = playables.getOrNull(index)
                    val channel = channels.getOrNull(index)
                    composer.startReplaceGroup(782084447)
                    // The remembered click handler is rebuilt when the index, callback, list or list state changes
                    val listened = ((dirty and 0x70) == 0x20) or (composer.changed(onItemClick) or composer.changedInstance(playables))
                    val invalid = listened or composer.changed(listState)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        // Differs from the kind 0 branch only in the final argument, 1 instead of
                        // 0.
                        val created = LiveSportsGroupedListBuilder(onItemClick, playables, index, listState, 1)
                        composer.updateRememberedValue(created)
                        onClick = created
                    }
                    composer.endReplaceGroup()
                    // Calls the LiveTvItem imported from the tablet package rather than the one on
                    // LiveTvScreen.
                    LiveTvItem(event, channel, onClick as Function1<*, *>, composer, Playable.`$stable` or (ChannelSimple.`$stable` shl 3)
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
