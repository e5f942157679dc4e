package reflect

import cy.com.cyta.cytavisiongo.R

/**
 * The drawable of a profile's named avatar ("avatar0", "avatar1", ...), looked up by name among the
 * app's drawables; a null or unknown name gives the default person icon.
 */
fun String?.resolveAvatarResource(): Int {
    if (isNullOrBlank()) return R.drawable.ic_baseline_person_24
    return try {
        R.drawable::class.java.getField(this).getInt(null)
    } catch (e: ReflectiveOperationException) {
        R.drawable.ic_baseline_person_24
    }
}
