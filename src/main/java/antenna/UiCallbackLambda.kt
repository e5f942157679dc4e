/*
 * Packs four untyped values and a variant number into one no-argument callback, casting the slots
 * back inside invoke. Variant 0 reports the string at a stored index; variants 1 and 2 build a
 * bottom sheet or drawer state; variant 4 updates a dialog flag and clears a pending error; any
 * other variant sets text and calls two callbacks with fixed arguments.
 */
package antenna

import android.content.Context
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.BottomSheetState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.work.ForegroundInfo
import androidx.work.impl.utils.WorkForegroundUpdater
import com.lorlerex.common.ui.composables.appdialog.DialogInputItem
import com.lorlerex.details.view.DetailsFragment
import app.crash.GlobalState
import java.util.UUID

// Shared no-argument callback; [variant] selects which body runs on the captured values.
class UiCallbackLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val variant: Int,
) : () -> Any? {

    /**
     * Puts onStateChange in second and density in third, the slot order variant 2 reads back.
     */
    constructor(
        drawerValue: BottomDrawerValue,
        density: Density,
        onStateChange: (BottomDrawerValue) -> Boolean,
        animationSpec: AnimationSpec<Float>,
    ) : this(drawerValue, onStateChange, density, animationSpec, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (variant) {
            0 -> {
                // Throws if the stored position is outside the list, e.g. position 3 with a
                // three-item list.
                val selectedPosition = (fourth as MutableIntState).intValue
                val selected = (first as List<*>)[selectedPosition] as String
                (second as (Any?) -> Any?).invoke(selected)
                (third as () -> Any?).invoke()
                Unit
            }
            // Each call builds a new state object rather than reusing one.
            1 -> BottomSheetState(
                first as BottomSheetValue,
                third as Density,
                fourth as AnimationSpec<Float>,
                second as (BottomSheetValue) -> Boolean,
            )
            2 -> BottomDrawerState(
                first as BottomDrawerValue,
                third as Density,
                second as (BottomDrawerValue) -> Boolean,
                fourth as AnimationSpec<Float>,
            )
            4 -> {
                // The flag is true only when the input length equals maxLength exactly; a null
                // input gives false, e.g. 5 characters with maxLength 5 gives true.
                val inputText = (second as MutableState<String?>).value
                (first as MutableState<Boolean>).value =
                    inputText?.length == (third as DialogInputItem).maxLength
                val fragment = fourth as DetailsFragment
                // The error is cleared first, then the same state object is passed to the shared
                // dialog state, so its errorText now holds null; a null dialog state stays null.
                if (fragment.viewModel.uiState.value.dialogError.value != null) {
                    fragment.viewModel.uiState.value.dialogError.value = null
                    val channelInfoState = GlobalState.dialogState
                    channelInfoState.value = channelInfoState.value?.copy(
                        errorText = fragment.viewModel.uiState.value.dialogError,
                    )
                }
                Unit
            }
            else -> {
                (fourth as MutableState<String>).value = first as String
                (second as (Boolean) -> Any?).invoke(false)
                (third as (String, String, String) -> Any?).invoke("", "", "")
                Unit
            }
        }
    }

    /**
     * Maps the sheet parameters into the same slot order as the drawer constructor, tagged variant
     * 1.
     */
    constructor(
        sheetValue: BottomSheetValue,
        density: Density,
        animationSpec: AnimationSpec<Float>,
        onStateChange: (BottomSheetValue) -> Boolean,
    ) : this(sheetValue, onStateChange, density, animationSpec, 1)
}
