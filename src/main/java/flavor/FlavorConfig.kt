package flavor

/** Features that differ between the app's builds; this build's values. */
object FlavorConfig {
    /** Whether the TV search shows the tags list. */
    val hasTags: Boolean = false
}
