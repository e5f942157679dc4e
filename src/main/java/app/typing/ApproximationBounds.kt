/*
 * Pairs a lower and an upper bound; covariant, so read-only.
 */
package app.typing

data class ApproximationBounds<out T> (

    public val lower: T,

    public val upper: T
)
