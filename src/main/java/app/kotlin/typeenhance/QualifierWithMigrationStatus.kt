/*
 * Pairs a nullability qualifier with a warning-only flag that defaults to false. Equality and
 * hashing come from both properties, and toString prints a longer class name.
 */
package app.kotlin.typeenhance

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

data class QualifierWithMigrationStatus(val qualifier:NullabilityQualifier,
                                        val isForWarningOnly:Boolean = false) {
    override fun toString(): String =
        "NullabilityQualifierWithMigrationStatus(qualifier=$qualifier, isForWarningOnly=$isForWarningOnly)"
}
