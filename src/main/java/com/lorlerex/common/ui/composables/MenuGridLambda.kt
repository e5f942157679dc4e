/*
 * Acts as one of two callbacks chosen by kind, and reads its constructor arguments differently for
 * each. Kind 0 takes source as the menu items and check as the click handler, then adds one tablet
 * cell per item to a LazyGridScope at width dp. Any other kind takes source as a Density, check as
 * a Boolean supplier and dpState as a Dp state, then records a measured height. A source of the
 * wrong type for the kind throws ClassCastException at its cast.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

import com.lorlerex.common.data.models.ui.MenuItemType

class MenuGridLambda(
    private val source: Any,           // List<MenuItemType> or Density
    private val width: Float,
    private val check: Function<*>,    // onClick lambda or Boolean supplier
    private val dpState: MutableState<*>,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        when (kind) {
            // case 0 — LazyGridScope.() -> Unit: one grid cell per menu item
            0 -> {
                val scope = param as LazyGridScope
                @Suppress("UNCHECKED_CAST")
                val menuItems = source as List<MenuItemType>
                @Suppress("UNCHECKED_CAST")
                val onClick = check as (Any?) -> Any?
                scope.items(menuItems.size) { index: Int ->
                    MenuItemTablet(
                        modifier = Modifier
                            .width(Dp(width))
                            .aspectRatio(1.5662651f)
                            .offset { IntOffset(0, 0) },
                        item = menuItems[index],
                        onClick = onClick
                    )
                }
            }

            // case 1 — (LayoutCoordinates) -> Unit
            // Stores the measured height as Dp when width is 0 or the supplier returns false.
            else -> {
                val coords = param as LayoutCoordinates
                @Suppress("UNCHECKED_CAST")
                val hideCardsLambda = check as () -> Any?
                @Suppress("UNCHECKED_CAST")
                val heightState = dpState as MutableState<Dp>
                val density = source as Density
                // Because || short-circuits, the supplier is not called when width is 0. When the
                // supplier returns true, the stored height stays unchanged.
                if (width == 0f || !(hideCardsLambda.invoke() as Boolean)) {
                    // At density 2.0, a 300 px height is stored as 150 dp.
                    heightState.value = with(density) { coords.size.height.toDp() }
                }
            }
        }
        return Unit
    }
}
