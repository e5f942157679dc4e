/*
 * Declares the JVM-only fields that extend Kotlin metadata protobuf messages for constructors,
 * functions, properties, types, type parameters, classes and packages. Each static field is built
 * in the static block from a metadata message class, a field number and a WireFormat field type,
 * together with the Java class of the value it carries. Together they describe JVM data such as
 * method and property signatures, flag ints, annotations and a nullability flag.
 */
package metadata.jvm.ext;

import dagger.spi.internal.shaded.androidx.room.jarjarred.kotlinx.metadata.internal.metadata.ProtoBuf$Annotation;
import dagger.spi.internal.shaded.androidx.room.jarjarred.kotlinx.metadata.internal.metadata.ProtoBuf$Class;
import dagger.spi.internal.shaded.androidx.room.jarjarred.kotlinx.metadata.internal.metadata.ProtoBuf$Constructor;
import dagger.spi.internal.shaded.androidx.room.jarjarred.kotlinx.metadata.internal.metadata.ProtoBuf$Function;
import dagger.spi.internal.shaded.androidx.room.jarjarred.kotlinx.metadata.internal.metadata.ProtoBuf$Package;
import dagger.spi.internal.shaded.androidx.room.jarjarred.kotlinx.metadata.internal.metadata.ProtoBuf$Property;
import dagger.spi.internal.shaded.androidx.room.jarjarred.kotlinx.metadata.internal.metadata.ProtoBuf$Type;
import dagger.spi.internal.shaded.androidx.room.jarjarred.kotlinx.metadata.internal.metadata.ProtoBuf$TypeParameter;
import dagger.spi.internal.shaded.androidx.room.jarjarred.kotlinx.metadata.internal.metadata.jvm.JvmProtoBuf$JvmMethodSignature;
import dagger.spi.internal.shaded.androidx.room.jarjarred.kotlinx.metadata.internal.metadata.jvm.JvmProtoBuf$JvmPropertySignature;
import dagger.spi.internal.shaded.androidx.room.jarjarred.kotlinx.metadata.internal.protobuf.GeneratedMessageLite;
import dagger.spi.internal.shaded.androidx.room.jarjarred.kotlinx.metadata.internal.protobuf.WireFormat$FieldType;
import dagger.spi.internal.shaded.androidx.room.jarjarred.kotlinx.metadata.internal.protobuf.m_2;

// JVM-specific protobuf extensions (field numbers 100-104) on the Kotlin metadata messages
public abstract class JvmMetadataExtensions {
    public static final m_2 classFlags;
    public static final m_2 classLocalDelegatedProperties;
    public static final m_2 classLocalDelegatedProperty;
    public static final m_2 classModuleName;
    public static final m_2 constructorSignature;
    public static final m_2 functionFlags;
    public static final m_2 functionSignature;
    public static final m_2 packageFlags;
    public static final m_2 packageLocalDelegatedProperties;
    public static final m_2 propertyFlags;
    public static final m_2 propertySignature;
    public static final m_2 typeAnnotation;
    public static final m_2 typeIsNullable;
    public static final m_2 typeParameterAnnotation;

    static {
        // Every static final field must be assigned exactly once before this block ends, and the
        // JVM runs it once when the class is initialized, so all fields are set before any is
        // read. The locals only let several fields share one message class or field type.
        ProtoBuf$Constructor protoBuf$Constructor = ProtoBuf$Constructor.a;
        JvmProtoBuf$JvmMethodSignature jvmProtoBuf$JvmMethodSignature = JvmProtoBuf$JvmMethodSignature.a;
        WireFormat$FieldType wireFormat$FieldType = WireFormat$FieldType.MESSAGE;
        // Field number 100 recurs on several messages below; protobuf extension numbers need be
        // unique only within the message they extend, so constructor and function signatures can
        // both use it.
        constructorSignature = GeneratedMessageLite.c(protoBuf$Constructor, jvmProtoBuf$JvmMethodSignature, jvmProtoBuf$JvmMethodSignature, 100, wireFormat$FieldType, JvmProtoBuf$JvmMethodSignature.class);
        ProtoBuf$Function protoBuf$Function = ProtoBuf$Function.a;
        functionSignature = GeneratedMessageLite.c(protoBuf$Function, jvmProtoBuf$JvmMethodSignature, jvmProtoBuf$JvmMethodSignature, 100, wireFormat$FieldType, JvmProtoBuf$JvmMethodSignature.class);
        WireFormat$FieldType wireFormat$FieldType2 = WireFormat$FieldType.INT32;
        // Flag fields use INT32 with Integer values, and every message that has flags puts them at
        // 101.
        functionFlags = GeneratedMessageLite.c(protoBuf$Function, 0, null, 101, wireFormat$FieldType2, Integer.class);
        ProtoBuf$Property protoBuf$Property = ProtoBuf$Property.a;
        JvmProtoBuf$JvmPropertySignature jvmProtoBuf$JvmPropertySignature = JvmProtoBuf$JvmPropertySignature.a;
        propertySignature = GeneratedMessageLite.c(protoBuf$Property, jvmProtoBuf$JvmPropertySignature, jvmProtoBuf$JvmPropertySignature, 100, wireFormat$FieldType, JvmProtoBuf$JvmPropertySignature.class);
        propertyFlags = GeneratedMessageLite.c(protoBuf$Property, 0, null, 101, wireFormat$FieldType2, Integer.class);
        // Annotation fields are built through b with five arguments rather than c with six; both
        // type and type parameter carry MESSAGE values of the annotation class at 100.
        typeAnnotation = GeneratedMessageLite.b(ProtoBuf$Type.a, ProtoBuf$Annotation.a, 100, wireFormat$FieldType, ProtoBuf$Annotation.class);
        // Unlike the other fields at 101, this one is BOOL and is given Boolean.FALSE.
        typeIsNullable = GeneratedMessageLite.c(ProtoBuf$Type.a, Boolean.FALSE, null, 101, WireFormat$FieldType.BOOL, Boolean.class);
        typeParameterAnnotation = GeneratedMessageLite.b(ProtoBuf$TypeParameter.a, ProtoBuf$Annotation.a, 100, wireFormat$FieldType, ProtoBuf$Annotation.class);
        ProtoBuf$Class protoBuf$Class = ProtoBuf$Class.a;
        classFlags = GeneratedMessageLite.c(protoBuf$Class, 0, null, 101, wireFormat$FieldType2, Integer.class);
        // The class message goes past 101 to 102, 103 and 104, so it carries more JVM fields than
        // any other message here.
        classLocalDelegatedProperty = GeneratedMessageLite.b(protoBuf$Class, ProtoBuf$Property.a, 102, wireFormat$FieldType, ProtoBuf$Property.class);
        classModuleName = GeneratedMessageLite.c(protoBuf$Class, 0, null, 103, wireFormat$FieldType2, Integer.class);
        classLocalDelegatedProperties = GeneratedMessageLite.c(protoBuf$Class, 0, null, 104, wireFormat$FieldType2, Integer.class);
        ProtoBuf$Package protoBuf$Package = ProtoBuf$Package.a;
        packageFlags = GeneratedMessageLite.c(protoBuf$Package, 0, null, 101, wireFormat$FieldType2, Integer.class);
        // Packages reuse 102 as classes do, with a MESSAGE value of the property class.
        packageLocalDelegatedProperties = GeneratedMessageLite.b(protoBuf$Package, ProtoBuf$Property.a, 102, wireFormat$FieldType, ProtoBuf$Property.class);
    }
}
