package app.profile.callbacks

import android.os.Bundle
import android.os.Parcel
import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.InfiniteTransitionKt
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.contextmenu.ContextMenuArea_androidKt
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.changelist.Operations
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.tooling.animation.AnimationSearch
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import androidx.savedstate.serialization.SavedStateConfiguration
import app.appbar.DisposableCallbackEffect
import app.appbar.MediaRouteStateCallback
import app.prefs.PrefsHelper
import com.lorlerex.common.data.dao.BookmarksDao
import com.lorlerex.common.data.dao.BookmarksDao_Impl
import com.lorlerex.common.data.dao.ChannelDao
import com.lorlerex.common.data.dao.ChannelDao_Impl
import com.lorlerex.common.data.dao.FavoritesDao
import com.lorlerex.common.data.dao.FavoritesDao_Impl
import com.lorlerex.common.data.dao.PlayBillDao
import com.lorlerex.common.data.dao.PlayBillDao_Impl
import com.lorlerex.common.data.dao.ReminderDao
import com.lorlerex.common.data.dao.ReminderDaoImpl
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.composables.appdialog.InputPasswordType
import com.lorlerex.common.ui.composables.appdialog.SwitchDialogType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer

/** One-argument lambda bodies merged into one class; [case] selects the body that [invoke] runs. */
@Suppress("UNCHECKED_CAST")
class SwitchLambda1(
    @JvmField val captured: Any?,
    @JvmField val extra: Any?,
    @JvmField val case: Int,
) : (Any?) -> Any? {

    /**
     * Each case casts captured, extra and the argument to the types that case expects, so a
     * mismatched case number or argument throws ClassCastException. Cases that only have side
     * effects return Unit.
     */
    override fun invoke(obj: Any?): Any? {
        return when (case) {
            0 -> {
                val bundle = obj as Bundle
                SerializableSaverKt.a(captured as KSerializer<Any?>, extra as SavedStateConfiguration, bundle)
            }
            1 -> PreviewAnimationClock.g(
                captured as AnimationSearch.InfiniteTransitionSearchInfo,
                extra as PreviewAnimationClock,
                obj
            )
            2 -> PreviewAnimationClock.h(captured as PreviewAnimationClock, extra as String, obj)
            3 -> PreviewAnimationClock.d(
                captured as AnimationSearch.AnimateXAsStateSearchInfo<*, *>,
                extra as PreviewAnimationClock,
                obj
            )
            4 -> {
                // The callback writes route availability into the captured MutableState<Boolean>.
                val mCallback = MediaRouteStateCallback(extra as MutableState<Boolean>)
                val selector = MediaRouteSelector.Builder()
                    .addControlCategory(PrefsHelper.buildCastCategory("CC1AD845")).build()
                val router = captured as MediaRouter
                router.addCallback(selector, mCallback, 4)
                // The returned value holds the same router and callback that were just registered.
                DisposableCallbackEffect(router, mCallback, 0)
            }
            5 -> {
                val scope = obj as DisposableEffectScope
                InfiniteTransitionKt.a(
                    captured as InfiniteTransition,
                    extra as InfiniteTransition.TransitionAnimationState<*, *>,
                    scope
                )
            }
            6 -> {
                val scope = obj as AnimationScope<*, *>
                SuspendAnimationKt.f(captured as (Any?, Any?) -> Unit, extra as TwoWayConverter<*, *>, scope)
            }
            7 -> {
                val transition = extra as Transition<*>
                val scope = obj as DisposableEffectScope
                Transition.d(captured as CoroutineScope, transition, scope)
            }
            8 -> {
                val scope = obj as DisposableEffectScope
                TransitionKt.b(captured as Transition<*>, extra as Transition<*>, scope)
            }
            9 -> {
                val scope = obj as DisposableEffectScope
                TransitionKt.a(captured as Transition<*>, extra as Transition<*>.DeferredAnimation<*, *>, scope)
            }
            10 -> {
                val scope = obj as DisposableEffectScope
                TransitionKt.e(captured as Transition<*>, extra as Transition<*>.TransitionAnimationState<*, *>, scope)
            }
            11 -> {
                val offset = obj as Offset
                ContextMenuArea_androidKt.d(captured as () -> Unit, extra as ContextMenuState, offset)
            }
            12 -> {
                // The argument may be null, and it is passed on together with the captured
                // throwable.
                val throwable = obj as Throwable?
                Recomposer.c(captured as Recomposer, extra as Throwable?, throwable)
            }
            13 -> Recomposer.f(captured as ControlledComposition, extra as MutableScatterSet<Any>, obj)
            14 -> Operations.a(captured as Operations, extra as String, obj)
            15 -> {
                // The argument is the length used when reading the list back from the parcel.
                val length = obj as Int
                `SnapshotStateList$Companion$CREATOR$1`.a(captured as Parcel, extra as ClassLoader?, length)
            }
            16 -> {
                val onAsyncCompletion = obj as (TypefaceResult) -> Unit
                FontFamilyResolverImpl.a(captured as FontFamilyResolverImpl, extra as TypefaceRequest, onAsyncCompletion)
            }
            17 -> {
                val result = obj as TypefaceResult
                TypefaceRequestCache.a(captured as TypefaceRequestCache, extra as TypefaceRequest, result)
            }
            18 -> {
                val processor = extra as EditProcessor
                val command = obj as EditCommand
                EditProcessor.a(captured as EditCommand, processor, command)
            }
            19 -> {
                // The argument is the caller's continuation. The DAO call's return value is handed
                // back unchanged.
                val continuation = obj as Continuation<Any?>
                val dao = captured as BookmarksDao_Impl
                BookmarksDao.clearBookmarksAndInsertNew(dao, extra as List<*>, continuation)
            }
            20 -> {
                val continuation = obj as Continuation<Any?>
                val dao = captured as ChannelDao_Impl
                ChannelDao.clearFavoritesAndInsertNew(dao, extra as ArrayList<*>, continuation)
            }
            21 -> {
                val continuation = obj as Continuation<Any?>
                val dao = captured as ChannelDao_Impl
                ChannelDao.replaceProperties(dao, extra as List<*>, continuation)
            }
            22 -> {
                val continuation = obj as Continuation<Any?>
                val dao = captured as FavoritesDao_Impl
                FavoritesDao.clearFavoritesAndInsertNew(dao, extra as List<*>, continuation)
            }
            23 -> {
                val continuation = obj as Continuation<Any?>
                val dao = captured as PlayBillDao_Impl
                PlayBillDao.loadChannelPlaybills(dao, extra as List<*>, continuation)
            }
            24 -> {
                val continuation = obj as Continuation<Any?>
                val dao = captured as ReminderDaoImpl
                ReminderDao.clearRemindersAndInsertNew(dao, extra as ArrayList<*>, continuation)
            }
            25 -> {
                // Only the argument's type is checked here. The toggle is keyed on the playable's
                // id.
                obj as String
                val playable = extra as Playable
                val id = playable.id
                val selectedItems = captured as SnapshotStateList<String?>
                // Each call flips membership: a present id is removed and an absent id is added.
                // The list holds String?, so a null id toggles the same way.
                if (selectedItems.contains(id)) {
                    selectedItems.remove(playable.id)
                } else {
                    selectedItems.add(playable.id)
                }
                Unit
            }
            26 -> {
                val receiver = obj as SemanticsPropertyReceiver
                receiver.role = Role.Button
                // Both parts are joined with a comma and a space. For example, "Kids" and
                // "Selected" give "Kids, Selected". A null part is rendered as "null".
                receiver.contentDescription = "${captured as String?}, ${extra as String?}"
                Unit
            }
            27 -> {
                val receiver = obj as SemanticsPropertyReceiver
                // The name and the extra text are separated by a single space with no comma. A
                // null extra is rendered as "null".
                receiver.contentDescription = "${(captured as Playable).name} ${extra as String?}"
                Unit
            }
            28 -> {
                val isChecked = obj as Boolean
                val inputType = captured as InputPasswordType
                inputType.dialogSwitch.defaultToggleCheckedState.value = isChecked
                // When checked, every input field is shown; otherwise only the minimum is shown.
                // With 5 values and a minimum of 2, the count is 5 when checked and 2 when
                // unchecked.
                val visibleFields = if (isChecked) inputType.inputValuesList.size else inputType.minimumVisibleTextFields
                (extra as MutableIntState).intValue = visibleFields
                // onValueChanged runs only after both the switch state and the field count are
                // updated.
                inputType.onValueChanged.invoke()
                Unit
            }
            else -> {
                val isChecked = obj as Boolean
                val toggleState = extra as MutableState<Boolean>
                toggleState.value = isChecked
                val onSwitchValueChange = (captured as SwitchDialogType).onSwitchValueChange
                // The value is read back from the state after the write, so the callback receives
                // exactly what the state now holds.
                val value = toggleState.value
                onSwitchValueChange.invoke(value)
                Unit
            }
        }
    }
}
