package channels

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorlerex.common.data.models.ChannelsUiMode
import cy.com.cyta.cytavisiongo.R

/**
 * Opens the channels screen in the given mode (favourite or locked channels) for the current
 * profile; the mode travels as its ordinal, as ChannelsFragment reads it.
 */
class ChannelsDirections(mode: ChannelsUiMode) : NavDirections {
    override val arguments: Bundle = Bundle().apply { putInt("mode", mode.ordinal); putString("profileId", app.prefs.PrefsHelper.getStringPref("previousUser", "Guest")) }

    override val actionId: Int
        get() = R.id.channelsFragment
}
