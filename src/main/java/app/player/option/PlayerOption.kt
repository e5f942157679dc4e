/*
 * Describes one player option: its name, type, choices and observable selected index.
 */
package app.player.option

import androidx.compose.runtime.MutableIntState
import com.lorlerex.player.view.composables.mobile.OptionType

data class PlayerOption(
    val name: String,
    val type: OptionType,
    val items: List<Any>?,
    val selectedIndex: MutableIntState
)
