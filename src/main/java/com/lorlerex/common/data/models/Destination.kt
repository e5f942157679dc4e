/*
 * Navigation targets, each carrying an optional destination id from R.id.
 */
package com.lorlerex.common.data.models

import cy.com.cyta.cytavisiongo.R

sealed class Destination(val destinationId: Int?) {
    data object Home: Destination(R.id.homeFragment)

    data object Profiles: Destination(R.id.manageProfilesFragment)

    data object Login: Destination(R.id.loginFragment)

    data object LoginWithCode: Destination(R.id.loginWithCodeFragment)

    data object OnDemand: Destination(R.id.onDemandFragment)

    /**
     * The only variant whose id comes from the caller, paired with a page alias.
     */
    class EditorialDestination(destinationId: Int?, val pageAlias: String?): Destination(destinationId)

    data object LandingPage: Destination(R.id.landingPageFragment)

    /**
     * A null id marks that there is no navigation target.
     */
    data object None: Destination(null)
}
