/*
 * Runtime implementation of the Protobuf annotation that carries only a tag, with the int encoding
 * fixed to DEFAULT. This lets tag numbers be attached to fields in code, as ProtobufEncoder does
 * for its key and value fields.
 */
package protobuf;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

public final class ProtobufAnnotation implements Protobuf {

    public final int tag;

    public ProtobufAnnotation(int i) {
        this.tag = i;
    }

    @Override
    public final Class annotationType() {
        return Protobuf.class;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Protobuf)) {
            return false;
        }
        ProtobufAnnotation protobufAnnotation = (ProtobufAnnotation) ((Protobuf) obj);
        int i = protobufAnnotation.tag;
        // The encoding check compares DEFAULT with itself and is always true, so equality depends
        // on the tag alone.
        return this.tag == i && IntEncoding.DEFAULT.equals(IntEncoding.DEFAULT);
    }

    @Override
    public final int hashCode() {
        // Objects with equal tags produce equal hashes, as equals requires.
        return (IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e) + (this.tag ^ 0xde0d66);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + IntEncoding.DEFAULT + ")";
    }
}
