package options

import androidx.annotation.DrawableRes

/** One row of a radio list: its label and an optional start icon. */
data class DeviceItem(
    val label: String,
    @DrawableRes val iconRes: Int?
)
