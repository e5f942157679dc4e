/*
 * Serializes values into protobuf wire format on the stream out. Each field is written as a key
 * varint, made from the tag in its Protobuf annotation shifted left three bits and ORed with the
 * wire type, followed by the payload. writeObject picks the encoding from the value's runtime type
 * and hands nested objects to writeNested. writeNested runs the object's encoder once into a
 * counting stream to learn the length, then again into out. The out field and the single value
 * context are mutable, so one instance can serve only one encoding at a time.
 */
package protobuf;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import util.Maps;

public final class ProtobufEncoder implements Z4.d_2 {

    public static final Z4.b_2 KEY_DESCRIPTOR;
    public static final b5.a_2 NO_CONFIG;
    public static final Z4.b_2 VALUE_DESCRIPTOR;
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public final b5.a_2 fallbackEncoder;
    public final HashMap objectEncoders;
    public OutputStream out;
    public final HashMap valueEncoders;
    public final ProtobufValueContext context = new ProtobufValueContext(this);

    static {
        // Tags 1 and 2 match the field numbers that protobuf uses for the key and value of a map
        // entry.
        HashMap hashMap = Maps.hashMapOf(Protobuf.class, new ProtobufAnnotation(1));
        KEY_DESCRIPTOR = new Z4.b_2("key", Maps.unmodifiable(hashMap));
        HashMap hashMap2 = Maps.hashMapOf(Protobuf.class, new ProtobufAnnotation(2));
        VALUE_DESCRIPTOR = new Z4.b_2("value", Maps.unmodifiable(hashMap2));
        NO_CONFIG = new b5.a_2(1);
    }

    public ProtobufEncoder(ByteArrayOutputStream byteArrayOutputStream, HashMap objectEncoders, HashMap valueEncoders, b5.a_2 fallbackEncoder) {
        this.out = byteArrayOutputStream;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Returns the field's tag, or throws EncodingException when the field carries no Protobuf
     * annotation.
     */
    public static int getTag(Z4.b_2 field) {
        Annotation annotation = (Annotation) field.b.get(Protobuf.class);
        if (annotation == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return ((ProtobufAnnotation) ((Protobuf) annotation)).tag;
    }

    /**
     * Writes an int as wire type 0. For tag 3 and value 150 the bytes are 0x18, then 0x96 0x01.
     * When skipDefaults is set, a zero writes nothing, not even the key.
     */
    public final void writeTaggedVarint(Z4.b_2 field, int value, boolean skipDefaults) throws IOException {
        if (skipDefaults && value == 0) {
            return;
        }
        Annotation annotation = (Annotation) field.b.get(Protobuf.class);
        if (annotation == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        ProtobufAnnotation protobufAnnotation = (ProtobufAnnotation) ((Protobuf) annotation);
        writeVarint32((protobufAnnotation.tag << 3) | 0);
        writeVarint32(value);
    }

    /**
     * Entry point for a value of any type. Zero, empty and default values are omitted.
     */
    @Override
    public final Z4.d_2 b(Z4.b_2 field, Object obj) throws IOException {
        writeObject(field, obj, true);
        return this;
    }

    /**
     * A long field drops zero unconditionally, then writes the key with wire type 0 and the value
     * as a 64-bit varint.
     */
    @Override
    public final Z4.d_2 c(Z4.b_2 field, long value) throws IOException {
        if (value == 0) {
            return this;
        }
        Annotation annotation = (Annotation) field.b.get(Protobuf.class);
        if (annotation == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        writeVarint32((((ProtobufAnnotation) ((Protobuf) annotation)).tag << 3) | 0);
        writeVarint64(value);
        return this;
    }

    /**
     * An int here, and a boolean in e as 1 or 0, both go through writeTaggedVarint with zero
     * skipped.
     */
    @Override
    public final Z4.d_2 d(Z4.b_2 field, int value) throws IOException {
        writeTaggedVarint(field, value, true);
        return this;
    }

    @Override
    public final Z4.d_2 e(Z4.b_2 field, boolean value) throws IOException {
        writeTaggedVarint(field, value ? 1 : 0, true);
        return this;
    }

    /**
     * Writes nothing for null. The type checks run in a fixed order. Double and Float come before
     * Number so they get the fixed-width wire types 1 and 5 rather than a varint. The built-in
     * types are all tried before the registered encoders.
     */
    public final void writeObject(Z4.b_2 field, Object obj, boolean skipDefaults) throws IOException {
        if (obj == null) {
            return;
        }
        if (obj instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) obj;
            if (skipDefaults && charSequence.length() == 0) {
                return;
            }
            // The length prefix counts UTF-8 bytes, not chars: "é" is one char but two bytes.
            writeVarint32((getTag(field) << 3) | 2);
            byte[] bytes = charSequence.toString().getBytes(UTF8);
            writeVarint32(bytes.length);
            this.out.write(bytes);
            return;
        }
        if (obj instanceof Collection) {
            Iterator it = ((Collection) obj).iterator();
            while (it.hasNext()) {
                // Elements of a repeated field pass false, so a zero or empty element is still
                // written and the element count is kept.
                writeObject(field, it.next(), false);
            }
            return;
        }
        if (obj instanceof Map) {
            Iterator it2 = ((Map) obj).entrySet().iterator();
            while (it2.hasNext()) {
                // Each map entry becomes its own nested message under the same field tag, and is
                // written even when empty.
                writeNested(NO_CONFIG, field, (Map.Entry) it2.next(), false);
            }
            return;
        }
        if (obj instanceof Double) {
            double doubleValue = ((Double) obj).doubleValue();
            if (skipDefaults && doubleValue == 0.0d) {
                return;
            }
            writeVarint32((getTag(field) << 3) | 1);
            // A double is written as 8 little-endian bytes, as wire type 1 requires.
            this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
            return;
        }
        if (obj instanceof Float) {
            float floatValue = ((Float) obj).floatValue();
            if (skipDefaults && floatValue == 0.0f) {
                return;
            }
            writeVarint32((getTag(field) << 3) | 5);
            this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            return;
        }
        if (obj instanceof Number) {
            // Integral numbers widen to long. A negative int therefore becomes a negative 64-bit
            // value and takes ten varint bytes: -1 is nine 0xFF bytes, then 0x01.
            long longValue = ((Number) obj).longValue();
            if (skipDefaults && longValue == 0) {
                return;
            }
            Protobuf protobuf = (Protobuf) field.b.get(Protobuf.class);
            if (protobuf == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            writeVarint32((((ProtobufAnnotation) protobuf).tag << 3) | 0);
            writeVarint64(longValue);
            return;
        }
        if (obj instanceof Boolean) {
            writeTaggedVarint(field, ((Boolean) obj).booleanValue() ? 1 : 0, skipDefaults);
            return;
        }
        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            if (skipDefaults && bytes.length == 0) {
                return;
            }
            writeVarint32(getTag(field) << 3 | 2);
            writeVarint32(bytes.length);
            this.out.write(bytes);
            return;
        }
        // The lookup uses the exact runtime class, so an unregistered subclass of a registered
        // type does not match here.
        Z4.c_2 objectEncoder = (Z4.c_2) this.objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            writeNested(objectEncoder, field, obj, skipDefaults);
            return;
        }
        Z4.a_2 valueEncoder = (Z4.e_2) this.valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            // The shared context is reset before each use so that hasValue from the previous value
            // does not block this one. It also takes this call's field and skipDefaults.
            ProtobufValueContext protobufValueContext = this.context;
            protobufValueContext.hasValue = false;
            protobufValueContext.field = field;
            protobufValueContext.skipDefaults = skipDefaults;
            valueEncoder.a(obj, protobufValueContext);
            return;
        }
        if (obj instanceof EmptyTabContent) {
            writeTaggedVarint(field, ((EmptyTabContent) obj).getNumber(), true);
            return;
        }
        // An enum writes its ordinal, and ordinal 0 is omitted here whatever skipDefaults says.
        if (obj instanceof Enum) {
            writeTaggedVarint(field, ((Enum) obj).ordinal(), true);
            return;
        }
        // Any value still unmatched is written as a nested message by the fallback encoder.
        writeNested(this.fallbackEncoder, field, obj, skipDefaults);
    }

    /**
     * The nested encoder runs twice, so it must write the same bytes both times or the length
     * prefix will not match the payload.
     */
    public final void writeNested(Z4.c_2 objectEncoder, Z4.b_2 field, Object value, boolean skipDefaults) throws IOException {
        // first pass only measures the encoded length of the nested message
        CountingOutputStream counter = new CountingOutputStream();
        counter.count = 0L;
        long length;
        try {
            OutputStream outputStream = this.out;
            this.out = counter;
            try {
                objectEncoder.a(value, this);
            } finally {
                // Restoring out in finally keeps later writes going to the real stream even if the
                // measuring pass throws.
                this.out = outputStream;
            }
            length = counter.count;
        } catch (Throwable error) {
            // A failure while closing is attached to the original error as a suppressed exception,
            // so the encoder's exception is the one rethrown.
            try {
                counter.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        counter.close();
        // With skipDefaults, an empty nested message is dropped entirely. With false, as for
        // collection and map elements, the key and a zero length are still written.
        if (skipDefaults && length == 0) {
            return;
        }
        writeVarint32((getTag(field) << 3) | 2);
        writeVarint64(length);
        objectEncoder.a(value, this);
    }

    /**
     * Emits seven bits per byte, low bits first, and sets the top bit on every byte but the last:
     * 300 becomes 0xAC 0x02. The unsigned shift makes a negative int end after five bytes.
     */
    public final void writeVarint32(int value) throws IOException {
        while ((value & ~0x7f) != 0) {
            this.out.write((value & 127) | 128);
            value >>>= 7;
        }
        this.out.write(value & 127);
    }

    public final void writeVarint64(long value) throws IOException {
        // -128 equals ~0x7f, so the loop stops once only the low seven bits remain. A long
        // therefore needs at most ten bytes.
        while (((-128) & value) != 0) {
            this.out.write((((int) value) & 127) | 128);
            value >>>= 7;
        }
        this.out.write(((int) value) & 127);
    }
}
