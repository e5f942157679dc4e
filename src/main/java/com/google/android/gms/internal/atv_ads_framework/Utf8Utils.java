/*
 * Works with UTF-8 without going through java.nio. encodeUtf8 writes a string's bytes into part of
 * a caller's array, and encodedLength counts those bytes without writing them. partialCodePoint
 * packs the lead byte of a sequence and up to two bytes after it into one int. Unpaired surrogates
 * make both encodeUtf8 and encodedLength throw zzgc.
 */
package com.google.android.gms.internal.atv_ads_framework;

public abstract class Utf8Utils {
    /**
     * A single F_2 made in the static initializer and shared by all users of the class.
     */
    public static final F_2 instance;

    /**
     * Writes str into bArr from offset i, with at most i2 bytes available. Returns the index just
     * after the last byte written. For example, "aé" at offset 0 writes 61 C3 A9 and returns 3.
     */
    public static int encodeUtf8(String str, byte[] bArr, int i, int i2) {
        int i4;
        int length = str.length();
        // i5 is the exclusive end of the writable range.
        int i5 = i + i2;
        int i6 = 0;
        // The fast path copies leading ASCII chars one byte each, and stops at the first non-ASCII
        // char or when the range is full.
        while (i6 < length && (i4 = i6 + i) < i5) {
            char charAt = str.charAt(i6);
            if (charAt >= 128) {
                break;
            }
            bArr[i4] = (byte) charAt;
            i6++;
        }
        // The string was all ASCII and fit, so the end is simply offset plus char count.
        if (i6 == length) {
            return i + length;
        }
        int i7 = i + i6;
        while (i6 < length) {
            char charAt2 = str.charAt(i6);
            // A later ASCII char with no room left fails every branch below and reaches the
            // ArrayIndexOutOfBoundsException.
            if (charAt2 < 128 && i7 < i5) {
                bArr[i7] = (byte) charAt2;
                i7++;
            } else if (charAt2 < 2048 && i7 <= i5 - 2) {
                int i8 = i7 + 1;
                // The byte cast keeps only the low 8 bits, so OR with 960 sets the 110 lead bits.
                // For é (0xE9) this gives 3 | 0xC0 = 0xC3, and 0x29 | 0x80 = 0xA9 comes next.
                bArr[i7] = (byte) ((charAt2 >>> 6) | 960);
                i7 += 2;
                bArr[i8] = (byte) ((charAt2 & '?') | 128);
            } else if ((55296 <= charAt2 && charAt2 <= 57343) || i7 > i5 - 3) {
                // Surrogate pairs take four bytes; any other char reaching here has no room left
                if (i7 <= i5 - 4) {
                    // With four bytes of room, the next char must complete a surrogate pair. The
                    // pair is then written as a 4-byte sequence and both chars are used up.
                    int i9 = i6 + 1;
                    if (i9 != str.length()) {
                        i6 = i9;
                        char charAt3 = str.charAt(i6);
                        if (Character.isSurrogatePair(charAt2, charAt3)) {
                            int codePoint = Character.toCodePoint(charAt2, charAt3);
                            bArr[i7] = (byte) ((codePoint >>> 18) | 240);
                            bArr[i7 + 1] = (byte) (((codePoint >>> 12) & 63) | 128);
                            int i10 = i7 + 3;
                            bArr[i7 + 2] = (byte) (((codePoint >>> 6) & 63) | 128);
                            i7 += 4;
                            bArr[i10] = (byte) ((codePoint & 63) | 128);
                            i6++;
                            continue;
                        }
                    }
                    // A high surrogate at the end of the string, or one not followed by its low
                    // half, cannot be encoded and raises zzgc.
                    throw new zzgc(i6 - 1, length);
                }
                // When there is no room, an unpaired surrogate still reports zzgc. A valid char,
                // or a valid pair, that does not fit raises the bounds exception below.
                if (55296 <= charAt2 && charAt2 <= 57343) {
                    int i11 = i6 + 1;
                    if (i11 == str.length() || !Character.isSurrogatePair(charAt2, str.charAt(i11))) {
                        throw new zzgc(i6, length);
                    }
                }
                throw new ArrayIndexOutOfBoundsException("Failed writing " + charAt2 + " at index " + i7);
            } else {
                // A char from 0x800 up that is not a surrogate becomes three bytes. 480 keeps 0xE0
                // in the low byte, giving the 1110 lead bits.
                bArr[i7] = (byte) ((charAt2 >>> '\f') | 480);
                int i12 = i7 + 2;
                bArr[i7 + 1] = (byte) (((charAt2 >>> 6) & 63) | 128);
                i7 += 3;
                bArr[i12] = (byte) ((charAt2 & '?') | 128);
            }
            i6++;
        }
        return i7;
    }

    public static int partialCodePoint(byte[] bArr, int i, int i2) {
        // i3 is how many bytes follow the lead byte at i - 1 before i2. Only 0, 1 or 2 are
        // handled; any other count throws AssertionError.
        int i3 = i2 - i;
        byte b = bArr[i - 1];
        if (i3 == 0) {
            // Signed bytes are compared. A lead byte of -12 or less (0xF4 or below as unsigned),
            // and trailing bytes of -65 or less (at most 0xBF), pass the checks.
            if (b <= -12) {
                return b;
            }
        } else if (i3 != 1) {
            if (i3 == 2) {
                byte b2 = bArr[i];
                byte b3 = bArr[i + 1];
                if (b <= -12 && b2 <= -65 && b3 <= -65) {
                    // The bytes are packed with XOR of shifted values: lead byte at bit 0, then 8,
                    // then 16.
                    return (b3 << 16) ^ ((b2 << 8) ^ b);
                }
            } else {
                throw new AssertionError();
            }
        } else {
            byte b4 = bArr[i];
            if (b <= -12 && b4 <= -65) {
                return (b4 << 8) ^ b;
            }
        }
        // Bytes that fail the checks give -1.
        return -1;
    }

    /**
     * Returns the UTF-8 byte count of str. It starts from the char count and adds the extra bytes
     * each non-ASCII char needs. For example, "é€" gives 2 + 1 + 2 = 5.
     */
    public static int encodedLength(String str) {
        int length = str.length();
        int i3 = 0;
        // Leading ASCII chars add nothing beyond the starting count.
        while (i3 < length && str.charAt(i3) < 128) {
            i3++;
        }
        int i4 = length;
        while (true) {
            if (i3 >= length) {
                break;
            }
            char charAt2 = str.charAt(i3);
            if (charAt2 < 2048) {
                // Adds one extra byte for chars from 0x80 upwards
                i4 += (127 - charAt2) >>> 31;
                i3++;
            } else {
                // At the first char from 0x800 up, this inner loop counts the rest of the string.
                // After it, i3 has reached length and the outer loop ends.
                int length2 = str.length();
                int i5 = 0;
                while (i3 < length2) {
                    char charAt3 = str.charAt(i3);
                    if (charAt3 < 2048) {
                        i5 += (127 - charAt3) >>> 31;
                    } else {
                        // Two extra bytes make three for a char from 0x800 up. A valid surrogate
                        // pair also adds 2, and the low half is skipped, so the two chars give
                        // four bytes.
                        i5 += 2;
                        if (55296 <= charAt3 && charAt3 <= 57343) {
                            // codePointAt returns a value below 0x10000 here only for a surrogate
                            // that is not part of a valid pair, and that surrogate is reported
                            // through zzgc.
                            if (Character.codePointAt(str, i3) < 65536) {
                                throw new zzgc(i3, length2);
                            }
                            i3++;
                        }
                    }
                    i3++;
                }
                i4 += i5;
            }
        }
        // A total smaller than the char count means the int sum wrapped. The message shows the
        // unwrapped value by adding 2^32.
        if (i4 >= length) {
            return i4;
        }
        throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (i4 + 4294967296L));
    }

    static {
        if (k0_2.e && k0_2.d) {
            int sdkLevel = o_2.a;
        }
        // The shared F_2 is made when the class loads, after the k0_2 check.
        instance = new F_2();
    }
}
