/*
 * Pairs a class key with an arity, and two instances are equal when both match.
 */
package app.descriptors

data class KindWithArity(val kind: NamedClassKey, val arity: Int)
