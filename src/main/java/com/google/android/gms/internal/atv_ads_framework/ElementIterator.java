/*
 * Iterates over one of five kinds of source, chosen by which constructor is called and kept in
 * kind. Kinds 0 to 2 return d(index) for each index up to the count that f() gave at construction.
 * Kinds 3 and 4 walk the byte array b and return each byte boxed as a Byte. position starts at
 * zero and only goes up, size never changes after construction, and remove always throws.
 */
package com.google.android.gms.internal.atv_ads_framework;

import com.google.android.gms.internal.measurement.zzjb;
import com.google.android.gms.internal.pal.zzaby;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ElementIterator implements Iterator {
    /**
     * Set only by the constructors, 0 to 4. It picks the cast and the branch in next and nextByte,
     * so it must match the type of source.
     */
    public final int kind;
    public final Iterable source;
    public int position;
    /**
     * Read once at construction, from f() for kinds 0 to 2 or from b.length for kinds 3 and 4.
     * Later changes in the source's size are not seen.
     */
    public final int size;

    public ElementIterator(zzcn zzcnVar) {
        this.kind = 0;
        this.source = zzcnVar;
        this.position = 0;
        this.size = zzcnVar.f();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // Every kind compares position with size in the same way. For a 3-byte source, hasNext
        // turns false after the third next.
        switch (this.kind) {
            case 0:
                return this.position < this.size;
            case 1:
                return this.position < this.size;
            case 2:
                return this.position < this.size;
            case 3:
                return this.position < this.size;
            default:
                return this.position < this.size;
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.kind) {
            case 0:
                // The old position is the index passed to d, and position then moves one ahead.
                // Calls past size throw NoSuchElementException and leave position as it was.
                int i = this.position;
                if (i >= this.size) {
                    throw new NoSuchElementException();
                }
                this.position = i + 1;
                return ((zzcn) this.source).d(i);
            case 1:
                int i2 = this.position;
                if (i2 >= this.size) {
                    throw new NoSuchElementException();
                }
                this.position = i2 + 1;
                return ((zzjb) this.source).d(i2);
            case 2:
                int i3 = this.position;
                if (i3 >= this.size) {
                    throw new NoSuchElementException();
                }
                this.position = i3 + 1;
                return ((zzaby) this.source).d(i3);
            case 3:
                // The byte kinds do no size check here and rely on nextByte's array bounds.
                return Byte.valueOf(nextByte());
            default:
                return Byte.valueOf(nextByte());
        }
    }

    /**
     * Reads the byte at position and moves position forward before the array access. A read past
     * the end turns ArrayIndexOutOfBoundsException into NoSuchElementException, and position is
     * still one higher afterwards.
     */
    public byte nextByte() {
        switch (this.kind) {
            case 3:
                try {
                    dagger.spi.internal.shaded.androidx.room.jarjarred.kotlinx.metadata.internal.protobuf.p_2 byteString =
                            (dagger.spi.internal.shaded.androidx.room.jarjarred.kotlinx.metadata.internal.protobuf.p_2) this.source;
                    byte[] bArr = byteString.b;
                    int i = this.position;
                    this.position = i + 1;
                    return bArr[i];
                } catch (ArrayIndexOutOfBoundsException e) {
                    throw new NoSuchElementException(e.getMessage());
                }
            // Kind 4, and any kind other than 3, is read as a q_2.
            default:
                try {
                    kotlin.reflect.jvm.internal.impl.protobuf.q_2 byteString =
                            (kotlin.reflect.jvm.internal.impl.protobuf.q_2) this.source;
                    byte[] bArr2 = byteString.b;
                    int i2 = this.position;
                    this.position = i2 + 1;
                    return bArr2[i2];
                } catch (ArrayIndexOutOfBoundsException e2) {
                    throw new NoSuchElementException(e2.getMessage());
                }
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            case 2:
                throw new UnsupportedOperationException();
            case 3:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Kind 1 keeps a zzjb and takes its count from f().
     */
    public ElementIterator(zzjb zzjbVar) {
        this.kind = 1;
        this.source = zzjbVar;
        this.position = 0;
        this.size = zzjbVar.f();
    }

    /**
     * Kind 2 keeps a zzaby and takes its count from f().
     */
    public ElementIterator(zzaby zzabyVar) {
        this.kind = 2;
        this.source = zzabyVar;
        this.position = 0;
        this.size = zzabyVar.f();
    }

    /**
     * Kind 3 sets size to the length of the p_2 byte array.
     */
    public ElementIterator(dagger.spi.internal.shaded.androidx.room.jarjarred.kotlinx.metadata.internal.protobuf.p_2 byteString) {
        this.kind = 3;
        this.source = byteString;
        this.position = 0;
        this.size = byteString.b.length;
    }

    /**
     * Kind 4 sets size to the length of the q_2 byte array.
     */
    public ElementIterator(kotlin.reflect.jvm.internal.impl.protobuf.q_2 byteString) {
        this.kind = 4;
        this.source = byteString;
        this.position = 0;
        this.size = byteString.b.length;
    }
}
