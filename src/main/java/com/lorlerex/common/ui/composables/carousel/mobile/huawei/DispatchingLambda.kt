/*
 * Packs many unrelated small callbacks into one function object. A kind number picks the behaviour
 * that invoke runs, and target and payload hold the captured objects, cast back to their expected
 * types only when invoke runs. The invoke argument is cast per kind as well, so a mismatched kind,
 * target, payload or argument throws ClassCastException at call time, not at construction. Kinds 0
 * to 10 have their own branch. Any other kind treats the argument as a coroutine continuation and
 * starts a suspend DAO call.
 */
package com.lorlerex.common.ui.composables.carousel.mobile.huawei

import android.util.TypedValue
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.room.CoroutinesRoom
import cy.com.cyta.cytavisiongo.databinding.FragmentMyRemindersBinding
import com.lorlerex.adverticalTVAds.db.InformationItem
import com.lorlerex.api.repositoriesimpl.PlaybackController
import com.lorlerex.common.data.models.DownloadState
import com.lorlerex.common.data.models.FilterItem
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ReminderItem
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.ui.dialogs.GeneralDialogFragment
import com.lorlerex.details.view.DetailButtonId
import com.lorlerex.kids.presentation.KidsProfilesFragment
import com.lorlerex.player.view.PlayerEventHandler
import com.lorlerex.player.view.PlayerViewModel
import com.lorlerex.settings.view.AccessibilityFragment
import com.lorlerex.torbevia.reminders.ui.MyRemindersFragment
import db.helper.InformationItemDaoImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.lists.DispatchRunnable

/**
 * Needed because the casts to generic function and collection types cannot be checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
class DispatchingLambda : (Any?) -> Any? {
    /**
     * Selects the branch in invoke. Values outside 0 to 10 reach the coroutine branch.
     */
    val kind: Int
    val target: Any?
    val payload: Any?

    constructor(target: (Playable) -> Unit, payload: Playable) {
        this.kind = 1
        this.target = target
        this.payload = payload
    }

    /**
     * The parameter order is payload, target, kind, which differs from the order in which the
     * fields are declared.
     */
    constructor(payload: Any?, target: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    /**
     * Returns Unit for every kind except the coroutine branch, which may return the suspension
     * marker.
     */
    override fun invoke(value: Any?): Any? {
        when (this.kind) {
            // Same pattern as the slider's onProgressChange: the Float argument becomes the new
            // progress, and target is told true.
            0 -> {
                (this.payload as MutableFloatState).floatValue = value as Float
                (this.target as (Boolean) -> Unit).invoke(true)
            }
            // Sets semantics from the filter selected by the index in target. For example, an
            // index of 2 uses the third FilterItem's name. An index outside the payload list
            // throws.
            5 -> {
                val semantics = value as SemanticsPropertyReceiver
                val selectedIndex = (this.target as MutableIntState).intValue
                val itemName =
                    (payload as SnapshotStateList<*>).get(selectedIndex) as FilterItem
                semantics.contentDescription = itemName.filterName.toString()
                semantics.role = Role.DropdownList
            }
            8 -> {
                val visible = value as Boolean
                (this.payload as MutableState<Boolean>).value = visible
                // For example, true stores true in payload and sets the index to 5, while false
                // stores false and sets it to 0.
                val selectedIndex = if (visible) 5 else 0
                (this.target as MutableIntState).intValue = selectedIndex
            }
            // The fragment handles the error first. Only afterwards are the dialog buttons
            // re-enabled.
            2 -> {
                val e = value as Exception
                (this.payload as KidsProfilesFragment).handleLoginError(
                    e,
                    this.target as GeneralDialogFragment
                )
                (this.target as GeneralDialogFragment).setButtonsEnabled(true)
            }
            // Emits one lazy item per list element, with no key, so items are identified by
            // position. Only the last index gets no divider: with 3 items, indices 0 and 1 show
            // one and index 2 does not.
            10 -> {
                val lazyListScope = value as LazyListScope
                val items = this.payload as ArrayList<*>
                lazyListScope.items(
                    count = items.size,
                    key = null,
                    contentType = { null },
                    itemContent = { index ->
                        // Access the item at the given index for rendering.
                        val showDivider = index != items.size - 1
                        ConcatItemLogic(items[index], target as (Any?) -> Unit, showDivider)
                    }
                )
            }
            // Every ExoPlayer is released before the handler receives the error.
            3 -> {
                val errorItemUI = value as ErrorItemUI
                ((this.payload as PlayerViewModel).videoRepository as PlaybackController).releaseAllExoPlayers()
                (this.target as PlayerEventHandler).invoke(errorItemUI)
            }
            9 -> {
                // Null if the playable, its downloadInfo or its state is null. The button id is
                // forwarded with that value.
                val downloadState = (this.target as Playable?)
                    ?.downloadInfo
                    ?.downloadState
                (this.payload as (DetailButtonId, DownloadState?) -> Unit).invoke(
                    value as DetailButtonId,
                    downloadState
                )
            }
            6 -> {
                val selectedValue = value as String

                // Payload entries 0 and 2 select the smallest and largest factor. Anything else,
                // including entry 1, gets the middle one. The pixel size is halfScreenWidth times
                // the factor: with 540, that gives 17.98, 39.58 or 28.78 px. The factor, not the
                // pixel size, is stored and saved.
                val fontSize = if (selectedValue == (this.payload as List<*>).get(0)) {
                    ((this.target as AccessibilityFragment).binding!!.subtitleTxtPreview).setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        (this.target as AccessibilityFragment).halfScreenWidth * 0.0333f
                    )
                    0.0333f
                } else if (selectedValue == (this.payload as List<*>).get(2)) {
                    ((this.target as AccessibilityFragment).binding!!.subtitleTxtPreview).setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        (this.target as AccessibilityFragment).halfScreenWidth * 0.0733f
                    )
                    0.0733f
                } else {
                    ((this.target as AccessibilityFragment).binding!!.subtitleTxtPreview).setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        (this.target as AccessibilityFragment).halfScreenWidth * 0.0533f
                    )
                    0.0533f
                }
                (this.target as AccessibilityFragment).fontSize = fontSize
                (this.target as AccessibilityFragment).saveCaptionStyle()
            }
            // The fragment's reminder list is replaced in place, and the adapter receives the same
            // list.
            7 -> {
                val remindersList = value as List<*>?
                (this.payload as MyRemindersFragment).reminders.apply { clear(); addAll(remindersList.orEmpty() as List<ReminderItem>) }
                val isEmpty = remindersList!!.isEmpty()
                (this.target as FragmentMyRemindersBinding).let {
                    it.emptyReminders.visibility =
                        if (isEmpty) View.VISIBLE else View.GONE
                    (payload as MyRemindersFragment).adapter.submitList(remindersList as List<ReminderItem>)
                    // An empty list shows the empty view and sends it a focus event for
                    // accessibility. Otherwise a DispatchRunnable is posted to the recycler, so it
                    // runs after the current message on the UI thread.
                    if (isEmpty) {
                        it.emptyReminders.sendAccessibilityEvent(
                            AccessibilityEvent.TYPE_VIEW_FOCUSED
                        )
                    } else it.recReminders.post(
                        DispatchRunnable(
                            it,
                            24
                        )
                    )
                }
            }
            4 -> {
                // The text checked is the payload captured at construction, not the invoke
                // argument, so every call on one instance has the same outcome.
                val inputText = this.payload as String

                // Only a complete four-character input is passed on
                if (inputText.length == 4) {
                    (this.target as (String) -> Unit).invoke(inputText)
                }
            }
            // The behaviour of the first constructor: the argument is ignored and target is called
            // with the stored Playable.
            1 -> {
                (this.target as (Playable) -> Unit).invoke(this.payload as Playable)
            }
            else -> {
                val continuation = value as Continuation<Unit>
                val dao = this.payload as InformationItemDaoImpl
                // The ad token is replaced (old rows deleted, this one inserted) on the caller's
                // continuation; the suspend marker is passed through.
                val block: suspend () -> Unit = { dao.retrieveAfterCleanIt(this.target as InformationItem) }
                // Runs the block directly on the current thread until it first suspends. The
                // result is either its value or COROUTINE_SUSPENDED.
                val result = block.startCoroutineUninterceptedOrReturn(continuation)
                // A finished call maps to Unit. The marker is passed up, so the caller suspends
                // and is later resumed through its continuation.
                return if (result !== COROUTINE_SUSPENDED) Unit else result
            }
        }
        return Unit
    }
}
