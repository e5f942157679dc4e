package visibility

import access.LocalVisibility
import access.PublicVisibility
import access.ProtectedVisibility
import access.PrivateVisibility
import access.Visibility

object ProtectedAndPackageVisibility : Visibility("protected_and_package", true) {

    override fun compareTo(visibility: Visibility): Int? = when {
        this == visibility -> 0
        // LocalVisibility gives null, meaning the two have no order; private gives 1, and public,
        // protected and any other visibility give -1.
        visibility === LocalVisibility -> null
        visibility === PublicVisibility -> -1
        visibility === ProtectedVisibility -> -1
        visibility === PrivateVisibility -> 1
        else -> -1
    }

    override fun normalize(): Visibility = PrivateVisibility

    override fun displayName(): String = "protected/*protected and package*/"
}
