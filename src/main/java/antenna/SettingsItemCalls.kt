@file:JvmName("SettingsItemCalls")

package antenna

import androidx.compose.runtime.Composable
import com.lorlerex.common.data.models.SettingsItem
import settings.composables.SettingsDialogItem

/** The settings dialog row in its default colours, under a name Java can call (the colour parameters mangle the original's). */
@Composable
fun SettingsDialogItemDefault(item: SettingsItem, onClick: () -> Unit) = SettingsDialogItem(item, onClick = onClick)
