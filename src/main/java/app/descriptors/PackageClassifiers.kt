/*
 * Builds a package scope's members from its class proto source: a descriptor kind or an object
 * kind yields one class descriptor, with true passed for the object kind, and any other kind
 * yields no members.
 */
package app.descriptors

import app.factories.ClassDescriptors
import app.scopes.PackageMemberScope
import app.sources.ClassProtoSource
import app.storage.StorageManager
import kotlin.collections.listOf

class PackageClassifiers(storageManager: StorageManager, classProto: ClassProtoSource) : PackageMemberScope(storageManager, classProto) {
    override fun computeMembers(): List<Any> {
        // This cast throws ClassCastException when the source is not a KindedClass.
        val source = classProto as KindedClass
        // Only the two known kinds get a member; the flag tells them apart
        return when (source.kind) {
            DescriptorKind -> listOf(ClassDescriptors.createClassDescriptor(source, false))
            ObjectKind -> listOf(ClassDescriptors.createClassDescriptor(source, true))
            else -> emptyList<Any>()
        }
    }
}
