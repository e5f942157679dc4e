/*
 * Wraps a Descriptor as a TypeWrapper whose type is its defaultType; equality and hash code go
 * only by the descriptor, so two wrappers of one descriptor are equal.
 */
package app.types

import model.Descriptor

class ClassTypeWrapper(val classDescriptor: Descriptor) : TypeWrapper {
    override val type get() = classDescriptor.defaultType
    override fun equals(other: Any?): Boolean {
        val that = (other as? ClassTypeWrapper)?.classDescriptor ?: return false
        return this.classDescriptor == that
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{$type}"
    }

}
