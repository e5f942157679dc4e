/*
 * Renders one app bar menu action as a tappable icon. The item supplies the click handler, the
 * icon resource id and the tint resource id. The description text is read from a shared mutable
 * reference each time the button composes.
 */
package app.appbar

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.ui.AppBarMenuActionItem
import kotlin.jvm.internal.Ref

class ActionButtonContent(
    private val modifier: Modifier,
    private val actionItem: AppBarMenuActionItem,
    private val contentDescription: Ref.ObjectRef<String>,
) {
    @Composable
    operator fun invoke() {
        // Keyed on actionItem, so the cached handler is replaced only when a different, non-equal
        // item is passed in.
        val onClick = remember(actionItem) { actionItem.onClick }
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .then(modifier),
        ) {
            Icon(
                painter = painterResource(id = actionItem.icon.value),
                contentDescription = contentDescription.element,
                modifier = modifier,
                tint = colorResource(id = actionItem.tint.value),
            )
        }
    }
}
