package visibility

import access.PrivateVisibility
import access.ProtectedVisibility
import access.PublicVisibility
import access.Visibility

object PackageVisibility : Visibility("package", false) {

    /**
     * Gives 1 only for private and 0 for itself; never null.
     */
    override fun compareTo(visibility: Visibility): Int? = when {
        this === visibility -> 0
        // Public, protected and every visibility not matched here give -1, so this ranks below all
        // of them.
        visibility === PublicVisibility -> -1
        visibility === ProtectedVisibility -> -1
        visibility === PrivateVisibility -> 1
        else -> -1
    }

    override fun normalize(): Visibility = PrivateVisibility

    override fun displayName(): String = "public/*package*/"
}
