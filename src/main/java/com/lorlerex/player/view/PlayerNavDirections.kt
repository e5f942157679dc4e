/*
 * Serves as both navigation directions and a dialog listener, and the constructor fixes which role
 * applies. The list and playable constructors put their argument in a Bundle for navigation. The
 * fragment constructor keeps the fragment so that the dialog callbacks can act on it.
 */
package com.lorlerex.player.view

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.dialogs.DialogEventHandler
import com.lorlerex.common.ui.dialogs.GeneralDialogFragment
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.launch
import app.prefs.PrefsHelper

class PlayerNavDirections : NavDirections, DialogEventHandler {

    // 0: multiview directions, 1: details directions, 2: dialog callbacks of a player fragment
    @JvmField
    val type: Int
    @JvmField
    val data: Any


    constructor(channelIds: ArrayList<String?>) {
        this.type = 0
        this.data = Bundle().apply {
            putStringArrayList("channelIds", channelIds)
        }
    }

    constructor(playable: Playable?) {
        this.type = 1
        this.data = Bundle().apply {
            putParcelable("playable", playable)
        }
    }

    constructor(fragment: PlayerParentFragment) {
        this.type = 2
        this.data = fragment
    }

    /**
     * Valid only for types 0 and 1, because for type 2 data holds a fragment and the cast throws.
     */
    override val arguments: Bundle
        get() = this.data as Bundle

    /**
     * Every type except 0 leads to the details destination.
     */
    override val actionId: Int
        get() = when(this.type) {
            0 -> R.id.multiviewFragment
            1 -> R.id.detailsFragment
            2 -> R.id.detailsFragment
            else -> R.id.detailsFragment
        }

    override fun onConfirm(dialog: GeneralDialogFragment) {
        dialog.dismiss()
        val fragment = this.data as PlayerParentFragment
        // The orientation change is skipped when the stored isTablet flag is true, and a missing
        // flag counts as false.
        if (!PrefsHelper.getPrefs().getBoolean("isTablet", false)) {
            fragment.setScreenOrientation(6)
        }
    }

    override fun onCancel(dialog: GeneralDialogFragment) {
        dialog.dismiss()
        val fragment = this.data as PlayerParentFragment
        // Runs in the fragment's lifecycleScope, so the coroutine is cancelled when the fragment's
        // lifecycle is destroyed.
        fragment.lifecycleScope.launch { showNoAvailableEpisodeMessageNegativeClicked(fragment) }
    }

    override fun onItemSelected(dialog: GeneralDialogFragment) {}

    override fun onError(dialog: GeneralDialogFragment) {}

}
