package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import cy.com.cyta.cytavisiongo.R

/** Opens the player screen; the playable goes through GlobalState.playableItemLiveData, not arguments. */
class OpenPlayableDirections : NavDirections {
    override val actionId: Int get() = R.id.playerParentFragment
    override val arguments: Bundle get() = Bundle()
}
