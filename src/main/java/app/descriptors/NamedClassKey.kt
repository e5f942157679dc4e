package app.descriptors

import app.names.ClassId
import app.names.PackageFqName

abstract class NamedClassKey(val packageFqName: PackageFqName, val name: String) {
    /**
     * Uses only name and index, so "Foo" and 2 give "Foo2"; packageFqName is ignored.
     */
    fun createIndexedClassId(i: Int) = ClassId.of("$name$i")

    // "N" stands in for the numeric suffix appended by createIndexedClassId
    override fun toString(): String {
        return "$packageFqName.${name}N"
    }
}
