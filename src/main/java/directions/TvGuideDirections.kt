package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import cy.com.cyta.cytavisiongo.R

/** From the TV guide to the player, which plays what the guide has just started (no arguments). */
class TvGuideDirections : NavDirections {
    override val actionId: Int = R.id.playerParentFragment
    override val arguments: Bundle = Bundle()
}
