/*
 * Lets a value encoder write exactly one value for the field prepared by ProtobufEncoder. The
 * encoder sets field and skipDefaults and clears hasValue before each use, and this context
 * forwards the value back to the encoder's writers.
 */
package protobuf;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public final class ProtobufValueContext implements Z4.f_2 {
    public Z4.b_2 field;
    public boolean hasValue = false;
    public final ProtobufEncoder encoder;
    public boolean skipDefaults = false;

    public ProtobufValueContext(ProtobufEncoder protobufEncoder) {
        this.encoder = protobufEncoder;
    }

    @Override
    public final Z4.f_2 a(String str) throws IOException {
        // A second write during the same value encoder call throws EncodingException, because one
        // call maps to one field value.
        if (this.hasValue) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.hasValue = true;
        this.encoder.writeObject(this.field, str, this.skipDefaults);
        return this;
    }

    @Override
    public final Z4.f_2 f(boolean value) throws IOException {
        if (this.hasValue) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.hasValue = true;
        this.encoder.writeTaggedVarint(this.field, value ? 1 : 0, this.skipDefaults);
        return this;
    }
}
