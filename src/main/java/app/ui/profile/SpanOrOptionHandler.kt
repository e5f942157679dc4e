/*
 * Forwards one three-argument compose call to one of two targets chosen by mode. Mode 0 passes
 * target, callback and the arguments to SpannableExtensions_androidKt.a and returns its result.
 * Any other mode reads the current EditProfileUiState from target, passes the arguments and
 * callback to its multiple-choice option handler, and returns UnitResult.INSTANCE.
 */
package app.ui.profile

import android.text.Spannable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.platform.extensions.SpannableExtensions_androidKt
import app.base.FunctionBase
import app.base.UnitResult
import app.compose.ComposeFunction3
import app.compose.ComposeFunction4
import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.profile.presentation.EditProfileUiState

class SpanOrOptionHandler(@JvmField val target: Any, @JvmField val callback: FunctionBase, @JvmField val mode: Int) : ComposeFunction3<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (this.mode) {
            // The arguments must be SpanStyle, Int and Int in that order, or a cast throws
            // ClassCastException.
            0 -> return SpannableExtensions_androidKt.a(this.target as Spannable, this.callback as ComposeFunction4, first as SpanStyle, second as Int, third as Int)
            else -> {
                (this.target as MutableState<EditProfileUiState>).value.handleMultipleChoiceOptions.invoke(
                    first as OptionItem,
                    second as String,
                    third as Int,
                    this.callback as Function1<Any?, Any?>
                )
                return UnitResult.INSTANCE
            }
        }
    }
}
