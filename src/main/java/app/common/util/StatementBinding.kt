/*
 * Holds nine untyped slots that serve two roles. The secondary constructor fills them with
 * deserialization objects and binds a new TypeDeserializer and MemberDeserializer to this
 * instance. writeStatement later casts the same slots to statement writers and calls them in a
 * fixed order. build() checks every slot for null before turning the slots into an EventStore.
 * createChildContext and copy derive nested instances that inherit components, container and the
 * parent's deserializer.
 */
package app.common.util

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.appset.ActionDispatcher
import clause.PreparedStatement
import deserialization.DeserializationComponents
import deserialization.MemberDeserializer
import descriptors.DeclarationDescriptor
import io.requery.sql.Keyword
import java.util.Collections
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer
import members.MemberDescriptor
import metadata.MetadataVersion
import metadata.NameResolver
import metadata.TypeTable
import metadata.VersionRequirementTable
import query.JavaClass
import sources.ContainerSource
import statement.QueryOutput
import app.appset.SqlStatementWriter

/**
 * The no-argument constructor leaves every slot null, so build() throws and any cast to a non-null
 * type fails until the slots are assigned.
 */
class StatementBinding() : ViewBinding, SqlStatementWriter {

    /**
     * Each slot is Any?, and every method casts it to the type that method needs, so a value of
     * another runtime type fails with ClassCastException at that use.
     */
    var components: Any? = null
    var nameResolver: Any? = null
    var containingDeclaration: Any? = null
    var typeTable: Any? = null
    var versionRequirementTable: Any? = null
    var metadataVersion: Any? = null
    var container: Any? = null
    var deserializer: Any? = null
    var memberScope: Any? = null

    constructor(
        components: DeserializationComponents,
        nameResolver: NameResolver,
        containingDeclaration: DeclarationDescriptor,
        typeTable: TypeTable?,
        versionRequirementTable: VersionRequirementTable,
        metadataVersion: MetadataVersion,
        container: ContainerSource?,
        parentDeserializer: TypeDeserializer?,
        typeParameters: List<*>
    ) : this() {
        // The seven plain slots are set before TypeDeserializer and MemberDeserializer receive
        // this, so both are created against an already filled instance.
        this.components = components
        this.nameResolver = nameResolver
        this.containingDeclaration = containingDeclaration
        this.typeTable = typeTable
        this.versionRequirementTable = versionRequirementTable
        this.metadataVersion = metadataVersion
        this.container = container
        // For a declaration named Foo this gives: Deserializer for "Foo".
        val debugName = """Deserializer for "${containingDeclaration.name}""""
        // The text falls back to [container not found] when there is no container, or when c_2.l
        // returns null for the builder seeded with Class ' and the class's fully qualified name.
        val containerDescription: String = if (container != null) {
            val builder = StringBuilder("Class '")
            androidx.compose.animation.c_2.l('\'', container.binaryClass().classId().fqName.value, builder)
                ?: "[container not found]"
        } else "[container not found]"
        deserializer = TypeDeserializer(
            this,
            parentDeserializer,
            typeParameters,
            debugName,
            containerDescription
        )
        memberScope = MemberDeserializer(this)
    }

    /**
     * Collects one word per null slot and throws a single IllegalStateException naming them all,
     * so a caller sees every gap at once rather than only the first failing cast.
     */
    fun build(): EventStore {
        // Example: with only components and typeTable null, missing becomes " arch model" and the
        // message reads Missing required properties: arch model.
        var missing = if (components == null) " arch" else ""
        if (typeTable == null) missing += " model"
        // From here on, the value returned by e_2.m replaces missing, so the final text depends on
        // that call.
        if (nameResolver == null) missing = androidx.compose.material3.e_2.m(missing, " cores")
        if (container == null) missing = androidx.compose.material3.e_2.m(missing, " ram")
        if (deserializer == null) missing = androidx.compose.material3.e_2.m(missing, " diskSpace")
        if (memberScope == null) missing = androidx.compose.material3.e_2.m(missing, " simulator")
        if (containingDeclaration == null) missing = androidx.compose.material3.e_2.m(missing, " state")
        if (versionRequirementTable == null) missing = androidx.compose.material3.e_2.m(missing, " manufacturer")
        if (metadataVersion == null) missing = androidx.compose.material3.e_2.m(missing, " modelClass")
        if (missing.isNotEmpty()) throw IllegalStateException("Missing required properties:$missing")
        // A slot holding a runtime type other than its EventStore parameter throws
        // ClassCastException here, even after the null checks passed.
        return EventStore(
            components as Int,
            typeTable as String,
            nameResolver as Int,
            container as Long,
            deserializer as Long,
            memberScope as Boolean,
            containingDeclaration as Int,
            versionRequirementTable as String,
            metadataVersion as String
        )
    }

    fun createChildContext(
        containingDeclaration: DeclarationDescriptor,
        typeParameterProtos: List<*>,
        nameResolver: NameResolver,
        typeTable: TypeTable?,
        versionRequirementTable: VersionRequirementTable,
        metadataVersion: MetadataVersion
    ): StatementBinding {

        // This is true for metadata 1.4 and later. Version 1.3 keeps this instance's table, while
        // 1.4 or 2.0 use the table passed in.
        val useReportedVersionRequirementTable =
            (metadataVersion.major == 1 && metadataVersion.minor >= 4) ||
                    metadataVersion.major > 1

        // The child shares components and container with this instance and receives this
        // instance's deserializer as its parent deserializer.
        return StatementBinding(
            components as DeserializationComponents,
            nameResolver,
            containingDeclaration,
            typeTable,
            if (useReportedVersionRequirementTable) versionRequirementTable else this.versionRequirementTable as VersionRequirementTable,
            metadataVersion,
            container as ContainerSource?,
            deserializer as TypeDeserializer?,
            typeParameterProtos
        )
    }

    /**
     * Writes the leading part chosen by action.type.ordinal, then always passes the writer to the
     * versionRequirementTable, container and deserializer slots in that order. An ordinal outside
     * 0 to 5 writes no leading part.
     */
    fun writeStatement(writer: QueryOutput, action: JavaClass) {
        // The query type picks the leading part; the remaining parts are always written.
        when (action.type.ordinal) {
            0 -> {
                (components as PreparedStatement).write(writer, action)
            }

            1 -> {
                (nameResolver as PreparedStatement).write(writer, action)
            }

            // Ordinals 2 and 3 need at least one update value. A null updateValues becomes the
            // empty map, and the case throws before writing anything.
            2 -> {
                val generator = containingDeclaration as dagger.spi.internal.shaded.androidx.room.compiler.processing.javac.kotlin.d_2
                val values = action.updateValues ?: Collections.EMPTY_MAP
                if (values == null || values.isEmpty()) {
                    throw IllegalStateException("Cannot generate update statement with an empty set of values")
                }
                generator.o(writer, values)
            }

            3 -> {
                val values = action.updateValues ?: Collections.EMPTY_MAP
                if (values == null || values.isEmpty()) {
                    throw IllegalStateException("Cannot generate update statement with an empty set of values")
                }
                (typeTable as SqlStatementWriter).write(writer, values)
            }

            // Ordinals 4 and 5 write their keywords directly and use no slot; appendTables follows
            // the keywords.
            4 -> {
                writer.queryBuilder.keyword(Keyword.DELETE, Keyword.FROM)
                writer.appendTables()
            }

            5 -> {
                writer.queryBuilder.keyword(Keyword.TRUNCATE)
                writer.appendTables()
            }
        }
        (versionRequirementTable as dagger.spi.internal.shaded.androidx.room.compiler.processing.javac.kotlin.d_2).o(writer, action)
        (metadataVersion as ActionDispatcher).javaClass
        (container as SqlStatementWriter).write(writer, action)
        (deserializer as SqlStatementWriter).write(writer, action)
        (memberScope as ActionDispatcher).javaClass
    }

    /**
     * Works only when components holds a ConstraintLayout; otherwise the cast throws.
     */
    override fun getRoot(): View {
        return components as ConstraintLayout
    }

    /**
     * A null value, or a value that is not a JavaClass, makes the cast throw.
     */
    override fun write(writer: QueryOutput, value: Any?) {
        writeStatement(writer, value as JavaClass)
    }

    companion object {
        /**
         * Builds a child for descriptor that reuses the context's resolver, type table,
         * requirement table and version. Because the version is the context's own, both branches
         * of the version check yield the context's version requirement table.
         */
        @JvmStatic
        fun copy(
            context: StatementBinding,
            descriptor: MemberDescriptor,
            typeParameterProtos: List<*>
        ): StatementBinding = context.createChildContext(
            descriptor,
            typeParameterProtos,
            context.nameResolver as NameResolver,
            context.typeTable as TypeTable?,
            context.versionRequirementTable as VersionRequirementTable,
            context.metadataVersion as MetadataVersion
        )
    }

}
